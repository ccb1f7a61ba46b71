/*
 * Tests the scan screen opened from Main_Screen. Found broadcasts fill its list, and a completed
 * bond writes one history record holding the device type and a timestamp. Pairing a device whose
 * name is already in history updates that record's date instead of adding a second record. Failed
 * bonds record nothing and leave no progress dialog behind. Discovery starts only after the
 * location grant, and with Bluetooth off the list never gets an adapter.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan.AutoScanActivity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.DAO;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.DatabaseClient;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table.BtHistory_table;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ScanTest extends AppTestBase {

    /** The user has granted location; Android 12+ grants BLUETOOTH_CONNECT to an app targeting 30. */
    private AutoScanActivity scan() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        return open();
    }

    /**
     * open() grants nothing, so the screen starts without location permission.
     * discoveryWaitsForTheLocationGrant relies on that.
     */
    private AutoScanActivity open() {
        Intent intent = new Intent(app, AutoScanActivity.class).putExtra("fromwhere", "fromMain");
        return Robolectric.buildActivity(AutoScanActivity.class, intent).setup().get();
    }

    @Test
    public void scanListsFoundDevicesAndRecordsACompletedPairing() {
        bluetooth(true);
        BluetoothDevice headset = device("00:11:22:33:44:55", "Headset", BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES);
        BluetoothDevice laptop = device("66:77:88:99:AA:BB", "Laptop", BluetoothClass.Device.COMPUTER_LAPTOP);
        AutoScanActivity activity = scan();
        // Each found broadcast adds one row, in the order the broadcasts arrive.
        found(headset);
        found(laptop);

        RecyclerView list = laidOut(activity.findViewById(R.id.myrecycler));
        assertEquals(2, list.getChildCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nodevicetext).getVisibility());
        View first = list.getChildAt(0);
        assertEquals("Headset", text(first, R.id.name_bt_pr));
        assertEquals("00:11:22:33:44:55", text(first, R.id.address_bt_pr));
        // Neither device is bonded yet, so both rows offer "Pair".
        assertEquals("Pair", text(first, R.id.pair_btn));
        assertEquals("Laptop", text(list.getChildAt(1), R.id.name_bt_pr));
        assertEquals("Pair", text(list.getChildAt(1), R.id.pair_btn));

        // The tap calls createBond, which the shadow completes at once. The two bond-state
        // broadcasts that follow take the screen from BONDING to BONDED, and that change is what
        // writes history.
        first.findViewById(R.id.pair_btn).performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, headset.getBondState());
        bondChanged(headset, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        bondChanged(headset, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED);

        List<BtHistory_table> history = DatabaseClient.getinstance(app).dao().getAllRecords();
        assertEquals(1, history.size());
        assertEquals("Headset", history.get(0).getBt_name());
        assertEquals("00:11:22:33:44:55", history.get(0).getBt_address());
        // The AUDIO_VIDEO_HEADPHONES class is stored as the type "headphone".
        assertEquals("headphone", history.get(0).getDevice_type());
        // The date has the form year/month/day, two spaces, then hour:minute:second, e.g.
        // "2024/05/01  10:00:00".
        assertTrue(history.get(0).getDate_connected().matches("\\d{4}/\\d{2}/\\d{2}  \\d{2}:\\d{2}:\\d{2}"));

        // bound again after the bond change, the row now offers to unpair
        assertEquals("Unpair", text(laidOut(list).getChildAt(0), R.id.pair_btn));
    }

    @Test
    public void pairingADeviceAlreadyInHistoryUpdatesItsDate_andAFailedBondRecordsNothing() {
        bluetooth(true);
        DAO dao = DatabaseClient.getinstance(app).dao();
        // This record's address differs from the found Watch's address, and only the name matches.
        dao.insertRecord(new BtHistory_table("Watch", "11:11:11:11:11:11", "2020/01/01  00:00:00", "watch"));
        BluetoothDevice watch = device("22:22:22:22:22:22", "Watch", BluetoothClass.Device.WEARABLE_WRIST_WATCH);
        BluetoothDevice phone = device("33:33:33:33:33:33", "Phone", BluetoothClass.Device.PHONE_SMART);
        // A device with a null name still gets a row, the third one, and can be paired.
        BluetoothDevice nameless = device("44:44:44:44:44:44", null, BluetoothClass.Device.PHONE_SMART);
        AutoScanActivity activity = scan();
        found(watch);
        found(phone);
        found(nameless);
        RecyclerView list = laidOut(activity.findViewById(R.id.myrecycler));

        // two attempts overlap and both fail: no progress dialog is left up, nothing is recorded
        list.getChildAt(1).findViewById(R.id.pair_btn).performClick();
        bondChanged(phone, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        // Phone is still BONDING when nameless starts, so two pairings are in flight and a
        // progress dialog shows.
        list.getChildAt(2).findViewById(R.id.pair_btn).performClick();
        bondChanged(nameless, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        assertTrue(progressShowing());
        bondChanged(phone, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        bondChanged(nameless, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        // Both attempts went back to BOND_NONE, so no dialog is left up. History still holds only
        // the seeded Watch.
        assertFalse(progressShowing());
        assertEquals(1, dao.getAllRecords().size());

        list.getChildAt(0).findViewById(R.id.pair_btn).performClick();
        bondChanged(watch, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        bondChanged(watch, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED);
        List<BtHistory_table> history = dao.getAllRecords();
        assertEquals(1, history.size());
        // The seeded record is kept with its own address, and only its date changed.
        assertEquals("11:11:11:11:11:11", history.get(0).getBt_address());
        assertNotEquals("2020/01/01  00:00:00", history.get(0).getDate_connected());
    }

    @Test
    public void discoveryWaitsForTheLocationGrant() {
        BluetoothAdapter adapter = bluetooth(true);
        AutoScanActivity activity = open();
        // Without the coarse location grant, the screen has not started discovery.
        assertFalse(adapter.isDiscovering());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric shows no permission dialog, so the callback is called directly. Request code
        // 1 with a grant then starts discovery.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void withBluetoothOffNothingIsListed() {
        bluetooth(false);
        // Permissions are granted, so the adapter being off is the only reason the list stays
        // empty.
        AutoScanActivity activity = scan();
        found(device("00:11:22:33:44:55", "Headset", BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES));
        RecyclerView list = activity.findViewById(R.id.myrecycler);
        // The list never gets an adapter, even after a found broadcast, and the empty text shows.
        assertNull(list.getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodevicetext).getVisibility());
    }
}
