/*
 * Shows the stored connection history and uses a live Bluetooth scan to mark which past devices
 * are in range and which are bonded, so the user can pair or unpair them. onCreate loads every
 * history row from the Room database, clears both flags on each row, shows a dialog that outside
 * taps do not dismiss, and starts discovery. blReceiver matches each found device to rows by
 * address and dismisses the dialog when discovery ends, while mPairReceiver reacts to bond
 * changes. A button tap reaches onBtnClick, which can act only on a device already found in this
 * scan, because the BluetoothDevice is taken from mDeviceList. onDestroy cancels discovery and
 * unregisters both receivers.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.PreviousConnected;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.auto.pair.connect.finder.scanner.R;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.DatabaseClient;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.MyDatabase;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table.BtHistory_table;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Previous_Connected_Activity extends AppCompatActivity implements Btn_pair_unpair {
    private static final String TAG = "myTag";
    Adpater_Previous_Devices adpater;
    List<BtHistory_table> mylist;
    RecyclerView pre_rv;
    MyDatabase database;
    ProgressDialog pd;
    private Dialog c_dialog;
    /**
     * The last device reported by ACTION_FOUND.
     */
    BluetoothDevice device;
    /**
     * Every device reported in this session, in arrival order, with no check for repeats.
     * onBtnClick looks devices up here by address.
     */
    private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<>();
    private BluetoothAdapter mBTAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous__connected_);

        // The dialog stays up while discovery runs and is dismissed when ACTION_DISCOVERY_FINISHED
        // arrives or the activity is destroyed.
        c_dialog = new Dialog(this);
        c_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        c_dialog.setContentView(R.layout.custom_dialog_pre);
        c_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        c_dialog.show();
        c_dialog.setCanceledOnTouchOutside(false);

        database = DatabaseClient.getinstance(Previous_Connected_Activity.this);
        pd = new ProgressDialog(this);
        pre_rv = findViewById(R.id.pre_rv);
        // The same list object backs the adapter, so flag changes made here and in the receivers
        // appear after a notify call.
        mylist = database.dao().getAllRecords();

        // availability and pair state are only known after a fresh scan
        if (mylist.size() > 0) {
            for (int i = 0; i < mylist.size(); i++) {
                mylist.get(i).setStates_available(false);
                mylist.get(i).setStates_pair(false);
            }
        }
        adpater = new Adpater_Previous_Devices(mylist, Previous_Connected_Activity.this, this::onBtnClick);
        pre_rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        pre_rv.setAdapter(adpater);

        database.dao().getAllRecords();

        mBTAdapter = BluetoothAdapter.getDefaultAdapter();

        mBTAdapter.startDiscovery();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // blReceiver handles found devices and the end of discovery. mPairReceiver handles bond
        // changes for any device, not only for devices in history rows.
        registerReceiver(blReceiver, filter);
        registerReceiver(mPairReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

    }

    final BroadcastReceiver blReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Added before matching, so a found device is available to onBtnClick even if it
                // has no history row.
                mDeviceList.add(device);


                // Every row with the same address is updated. For example, a found bonded device
                // whose address appears in two rows marks both rows available and paired.
                for (int i = 0; i < mylist.size(); i++) {
                    if (device.getAddress().equals(mylist.get(i).getBt_address())) {

                        // A history row is marked available whenever its address is found, and
                        // marked paired only if already bonded.
                        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            mylist.get(i).setStates_available(true);
                            mylist.get(i).setStates_pair(true);
                        } else {
                            mylist.get(i).setStates_available(true);
                            mylist.get(i).setStates_pair(false);
                        }
                    }
                    adpater.notifyDataSetChanged();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    // Ends the waiting dialog; rows found so far keep their flags.
                    Toast.makeText(context,"Done Scanning",Toast.LENGTH_SHORT).show();
                    c_dialog.dismiss();
            }
        }
    };

    /**
     * Shows progress on a NONE to BONDING change. It dismisses on BONDING to BONDED or on a change
     * to NONE, which also marks the device's rows unpaired; other changes leave the dialog as it is.
     */
    private final BroadcastReceiver mPairReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();


            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // A missing extra yields ERROR, which matches none of the branches below.
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                final int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);


                if (state == BluetoothDevice.BOND_BONDING && prevState == BluetoothDevice.BOND_NONE) {

                    pd.setTitle("Connecting");
                    pd.show();

                }
                if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                    Toast.makeText(context, "Paired", Toast.LENGTH_SHORT).show();
                    pd.dismiss();

                } else if (state == BluetoothDevice.BOND_NONE && (prevState == BluetoothDevice.BOND_BONDED || prevState == BluetoothDevice.BOND_BONDING)) {
                    Toast.makeText(context, "Not Paired", Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    BluetoothDevice unbonded = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    for (int i = 0; i < mylist.size(); i++) {
                        if (unbonded.getAddress().equals(mylist.get(i).getBt_address())) mylist.get(i).setStates_pair(false);
                    }

                }
                // Redraws after every bond change, whichever device it concerns.
                adpater.notifyDataSetChanged();
            }
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery runs on the adapter, so it is cancelled here rather than left running after
        // the screen closes.
        mBTAdapter.cancelDiscovery();
        c_dialog.dismiss();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is logged instead of crashing the activity.
        try {
            unregisterReceiver(blReceiver);
            unregisterReceiver(mPairReceiver);
        }catch (IllegalArgumentException exp)
        {
            Log.d(TAG, "onDestroy: "+exp);
        }

    }

    @Override
    public void onBtnClick(int position) {

        // The paired flag picks the action: a paired row is unpaired, and any other row is paired.
        boolean fromDb = mylist.get(position).isStates_pair();

        if (fromDb) {

            // Only the first discovered entry with the row's address is unpaired; if the device
            // was not found in this scan, nothing happens.
            for (int i = 0; i < mDeviceList.size(); i++) {

                if (mylist.get(position).getBt_address().equals(mDeviceList.get(i).getAddress())) {
                    unpairDevice(mDeviceList.get(i), position);
                    return;
                }

            }
        } else {

            // Unlike the unpair branch, this keeps looping, so pairDevice runs once for every
            // entry in mDeviceList with the row's address.
            for (int i = 0; i < mDeviceList.size(); i++) {

                if (mylist.get(position).getBt_address().equals(mDeviceList.get(i).getAddress())) {
                    pairDevice(mDeviceList.get(i), position);
                }

            }
        }

    }

    // createBond and removeBond are called through reflection
    private void pairDevice(BluetoothDevice device, int position) {
        // The row's flag flips as soon as the call returns without throwing, before any bond-state
        // broadcast arrives; mPairReceiver clears it again if the bond fails. If it throws, the
        // flag is left unchanged.
        try {
            Method method = device.getClass().getMethod("createBond");
            method.invoke(device);
            mylist.get(position).setStates_pair(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the call threw.
        adpater.notifyDataSetChanged();
    }

    /**
     * Clears the row's paired flag as soon as removeBond returns without throwing. mPairReceiver
     * also clears it when the change to BOND_NONE arrives. A thrown exception leaves the flag as
     * it was.
     */
    private void unpairDevice(BluetoothDevice device, int position) {
        try {
            Method method = device.getClass().getMethod("removeBond");
            method.invoke(device);
            mylist.get(position).setStates_pair(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        adpater.notifyDataSetChanged();

    }
}
