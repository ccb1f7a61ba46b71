/*
 * Drives the paired-devices and history screens through Robolectric. The paired test bonds two
 * shadow devices, lists them, and taps a row to unpair it. It checks that a second tap on that
 * same row removes nothing more, and that the empty text appears only when the last row goes. The
 * history test seeds two records through the DAO and sends a found broadcast that marks one of
 * them as in range. It then checks that row's button toggles between pair and unpair, and that a
 * failed bond closes the progress dialog.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.auto.pair.connect.finder.scanner.PairedDevices.Paired_Device_Activity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.PreviousConnected.Previous_Connected_Activity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.DAO;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.DatabaseClient;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table.BtHistory_table;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashSet;

public class PairedAndHistoryTest extends AppTestBase {

    @Test
    public void pairedDevicesAreListedAndUnpairingRemovesTheirRows() {
        BluetoothDevice speaker = device("00:00:00:00:00:01", "Speaker", BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER);
        BluetoothDevice laptop = device("00:00:00:00:00:02", "Laptop", BluetoothClass.Device.COMPUTER_LAPTOP);
        // Both devices are bonded before the adapter reports them, so unpairing later has a bond
        // to remove.
        speaker.createBond();
        laptop.createBond();
        shadowOf(bluetooth(true)).setBondedDevices(new HashSet<>(Arrays.asList(speaker, laptop)));
        Intent intent = new Intent(app, Paired_Device_Activity.class).putExtra("fromwhere", "fromMain");
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // list is filled before the assertions.
        Paired_Device_Activity activity = Robolectric.buildActivity(Paired_Device_Activity.class, intent).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.paird_rv));
        assertEquals(2, list.getChildCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_pairdevice_text).getVisibility());

        View row = list.getChildAt(0);
        String name = text(row, R.id.name_bt_pr);
        // The bonded devices come from a HashSet, so row order is not fixed. The test reads the
        // first row's name to learn which device it is about to unpair.
        BluetoothDevice unpaired = name.equals("Speaker") ? speaker : laptop;
        // The tap unpairs that device and drops it from the adapter at once. The tapped view stays
        // attached until the looper runs.
        row.findViewById(R.id.paired_devices).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, unpaired.getBondState());
        assertEquals(1, list.getAdapter().getItemCount());
        // a second tap on the row while it is being removed
        row.findViewById(R.id.paired_devices).performClick();
        // The stale view must not remove a second device, so the count stays at 1 and the empty
        // text stays hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_pairdevice_text).getVisibility());

        // Idling lets the removal finish, and a fresh layout gives the remaining row's view.
        idle();
        laidOut(list).getChildAt(0).findViewById(R.id.paired_devices).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // With the last row gone, the empty text turns visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_pairdevice_text).getVisibility());
    }

    @Test
    public void pairedScreenShowsEmptyTextWhenBluetoothIsOff() {
        BluetoothDevice speaker = device("00:00:00:00:00:01", "Speaker", BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER);
        // A bonded device exists but the adapter is off. The screen must show its empty text
        // rather than list the speaker, here on the "fromNoti" path.
        shadowOf(bluetooth(false)).setBondedDevices(new HashSet<>(Arrays.asList(speaker)));
        Intent intent = new Intent(app, Paired_Device_Activity.class).putExtra("fromwhere", "fromNoti");
        Paired_Device_Activity activity = Robolectric.buildActivity(Paired_Device_Activity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_pairdevice_text).getVisibility());
    }

    @Test
    public void historyMarksDevicesFoundInRangeAndPairsOrUnpairsThem() {
        // The records go in before the screen opens, so its first load reads both.
        DAO dao = DatabaseClient.getinstance(app).dao();
        dao.insertRecord(new BtHistory_table("Headset", "00:00:00:00:00:0A", "2024/05/01  10:00:00", "headphone"));
        dao.insertRecord(new BtHistory_table("Laptop", "00:00:00:00:00:0B", "2024/05/02  11:00:00", "laptop"));
        // Bluetooth is on, but no record is in range until a found broadcast names its address.
        bluetooth(true);
        Previous_Connected_Activity activity = Robolectric.buildActivity(Previous_Connected_Activity.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.pre_rv));
        assertEquals(2, list.getChildCount());
        // Rows follow insertion order, Headset then Laptop, each with its stored date text.
        assertEquals("Headset", text(list.getChildAt(0), R.id.name_bt_pr));
        assertEquals("2024/05/01  10:00:00", text(list.getChildAt(0), R.id.date_time));
        assertEquals("Laptop", text(list.getChildAt(1), R.id.name_bt_pr));
        assertEquals("2024/05/02  11:00:00", text(list.getChildAt(1), R.id.date_time));

        BluetoothDevice headset = device("00:00:00:00:00:0A", "Headset", BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES);
        // The found address matches the Headset record only, which makes that row in range. The
        // Laptop record gets no broadcast.
        found(headset);
        // The list is laid out again so the views reflect the rebinding.
        laidOut(list);
        View inRange = list.getChildAt(0);
        View away = list.getChildAt(1);
        // An in-range row shows the marker view and a "pair" button. An out-of-range row has both
        // set to GONE, not INVISIBLE, so they take no space.
        assertEquals(View.VISIBLE, inRange.findViewById(R.id.my_view).getVisibility());
        assertEquals(View.VISIBLE, inRange.findViewById(R.id.pair_btn_pr).getVisibility());
        assertEquals("pair", text(inRange, R.id.pair_btn_pr));
        assertEquals(View.GONE, away.findViewById(R.id.my_view).getVisibility());
        assertEquals(View.GONE, away.findViewById(R.id.pair_btn_pr).getVisibility());

        // The shadow bonds the device at once, so the next layout shows "unpair".
        inRange.findViewById(R.id.pair_btn_pr).performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, headset.getBondState());
        laidOut(list);
        assertEquals("unpair", text(list.getChildAt(0), R.id.pair_btn_pr));

        // A second tap on the same button now unpairs the device, and the label goes back to
        // "pair".
        list.getChildAt(0).findViewById(R.id.pair_btn_pr).performClick();
        assertEquals(BluetoothDevice.BOND_NONE, headset.getBondState());
        laidOut(list);
        assertEquals("pair", text(list.getChildAt(0), R.id.pair_btn_pr));

        // a pairing that fails takes its progress dialog down
        list.getChildAt(0).findViewById(R.id.pair_btn_pr).performClick();
        // The change from BOND_NONE to BOND_BONDING puts up the progress dialog. The change back
        // to BOND_NONE, a failed attempt, must take it down.
        bondChanged(headset, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        assertTrue(progressShowing());
        bondChanged(headset, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        assertFalse(progressShowing());
    }
}
