/*
 * Runs a classic Bluetooth discovery when opened, lists the devices it finds, and pairs or unpairs
 * a device when its row button is tapped, logging successful pairings in the Room history table.
 * onCreate shows a searching dialog, loads the existing history, registers the bond receiver and
 * starts discovery once coarse location is granted. blReceiver appends each found device to
 * parallel lists that the adapter reads by position. onBtnClick stores the tapped device's name,
 * address, type and history flag in fields that mPairReceiver reads when the bond completes, so
 * those fields must be set before createBond runs.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.auto.pair.connect.finder.scanner.AdManager.AdManager;
import com.bluetooth.device.auto.pair.connect.finder.scanner.R;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.DatabaseClient;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.MyDatabase;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table.BtHistory_table;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AutoScanActivity extends AppCompatActivity implements Pair_BtnClickListerner {
    /**
     * History rows loaded once in onCreate; onBtnClick matches the tapped device's name against
     * them to choose between updating the date and inserting a new row.
     */
    List<BtHistory_table> is_contain_list;
    private BluetoothAdapter mBTAdapter;
    private RecyclerView recyclerView;
    private ArrayList<Model_BT_Discover> list;
    private RecyclerAdapterBT adapter;
    private Model_BT_Discover md;
    private ArrayAdapter<String> mBTArrayAdapter;
    private ListView mDevicesListView;
    private ImageView back_btn;
    BluetoothDevice device;
    private Dialog c_dialog;
    private Button cancle;
    /**
     * Found devices in discovery order, shared with the adapter through setData; index i here
     * matches index i in list, which lets onBtnClick and onBindViewHolder use one position for
     * both.
     */
    private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();
    private TextView nodevicetext;
    public static final int MESSAGE_READ = 2;
    /**
     * Details of the device last tapped, written by onBtnClick and read by mPairReceiver when that
     * bond finishes.
     */
    String bt_address;
    String bt_name;
    String bt_device_type;
    MyDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classic_scan);

        String fromwhere = getIntent().getStringExtra("fromwhere");
        // When opened from a notification, the window is resized, and every listed screen size
        // gets the same 600 by 1200 pixel layout.
        if (fromwhere.equals("fromNoti")) {
            int screenLayout = getResources().getConfiguration().screenLayout;
            // Masking keeps only the size bits of screenLayout so the value can be compared with
            // the size constants.
            screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
            switch (screenLayout) {
                case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    getWindow().setLayout(600, 1200);
                    break;
            }
        }

        database = DatabaseClient.getinstance(this);
       // Read once; rows inserted later by mPairReceiver are not added to this list.
       is_contain_list = database.dao().getAllRecords();


        nodevicetext = findViewById(R.id.nodevicetext);
        back_btn = findViewById(R.id.back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //classic BT

        c_dialog = new Dialog(this);
        // The searching dialog has no title and cannot be closed by tapping outside; its cancel
        // button stops discovery, and blReceiver dismisses it when discovery finishes.
        c_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        c_dialog.setContentView(R.layout.custom_dialog_searchign);

        cancle = c_dialog.findViewById(R.id.mycancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBTAdapter.isDiscovering()) {
                    mBTAdapter.cancelDiscovery();
                    Toast.makeText(AutoScanActivity.this, "Scanning Stoped", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AutoScanActivity.this, "Not Scanning", Toast.LENGTH_SHORT).show();
                }
                c_dialog.dismiss();
            }
        });

        c_dialog.setCanceledOnTouchOutside(false);
        // A transparent background (color 0) leaves only the custom layout visible.
        c_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        c_dialog.show();


        recyclerView = findViewById(R.id.myrecycler);
        list = new ArrayList<>();
        // The adapter shares list by reference, so additions made by blReceiver appear after
        // notifyDataSetChanged.
        adapter = new RecyclerAdapterBT(list, AutoScanActivity.this, this::onBtnClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Feeds a plain text ListView with name and address lines alongside the RecyclerView.
        mBTArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        mBTAdapter = BluetoothAdapter.getDefaultAdapter();
        mDevicesListView = findViewById(R.id.devices_list_view);
        mDevicesListView.setAdapter(mBTArrayAdapter); // assign model to view
        // Registered for the whole life of the activity, unlike blReceiver, which is registered
        // only when discover starts a scan.
        registerReceiver(mPairReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Request code 1 is the one onRequestPermissionsResult checks before starting
            // discovery.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

        }
        // list was just created, so at this point the no-devices text is always shown; blReceiver
        // updates it as devices arrive.
        if (list.size() == 0) {
            nodevicetext.setVisibility(View.VISIBLE);
        } else {
            nodevicetext.setVisibility(View.INVISIBLE);
        }

        if (mBTArrayAdapter == null) {
            Toast.makeText(getApplicationContext(), "Bluetooth device not found!", Toast.LENGTH_SHORT).show();
        }
        // Without the location permission discovery finds nothing, so it waits for the grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            discover();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request code 1 starts the scan; a denial or an empty result starts
        // nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            discover();
        }
    }

    //classic BT
    private void discover() {
        // Acts as a toggle: a call while a scan is running cancels it instead of starting a new
        // one.
        if (mBTAdapter.isDiscovering()) {
            mBTAdapter.cancelDiscovery();
        } else {
            if (mBTAdapter.isEnabled()) {
                // Only the text list is cleared here; list and mDeviceList keep any earlier
                // entries.
                mBTArrayAdapter.clear();
                mBTAdapter.startDiscovery();

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
                intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

                // Registered after startDiscovery; onDestroy unregisters it.
                registerReceiver(blReceiver, intentFilter);
            } else {
                Toast.makeText(getApplicationContext(), "Bluetooth not on", Toast.LENGTH_SHORT).show();
            }
        }
    }

    final BroadcastReceiver blReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Each found device is appended to mDeviceList, the text list and list in the same
            // call, which keeps them in the same order.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Passes the same mDeviceList reference each time, so the adapter also sees the
                // device added on the next line.
                adapter.setData(mDeviceList);

                mDeviceList.add(device);

                Log.d("Mylogger", "onReceive: " + device.getName() + "\n" + device.getAddress() + "\n" + device.getType());
                mBTArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                md = new Model_BT_Discover(device.getName(),
                        device.getAddress());
                list.add(md);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                if (list.size() == 0) {
                    nodevicetext.setVisibility(View.VISIBLE);
                } else {
                    nodevicetext.setVisibility(View.INVISIBLE);
                }

                mBTArrayAdapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Discovery ending on its own closes the searching dialog.
                c_dialog.dismiss();
            }
        }
    };


    @Override
    public void onBtnClick(int position) {

        // position comes from the adapter and indexes both mDeviceList and list, which blReceiver
        // fills in step.
        BluetoothDevice device = mDeviceList.get(position);

        // Reset first so a previous tap's result does not carry over; the match is by name only,
        // and a null name never matches.
        isInHistory = false;
        for (int i = 0; i < is_contain_list.size(); i++) {
            if (list.get(position).getName() != null && list.get(position).getName().equals(is_contain_list.get(i).getBt_name())) {
                isInHistory = true;
                break;
            }
        }



        // The device class maps to the stored type string: a laptop gives laptop; handsfree,
        // headphones, loudspeaker or microphone give headphone; a wrist watch gives watch; any
        // other class gives unknown.
        BluetoothClass bclass = device.getBluetoothClass();
        if (bclass.getDeviceClass() == BluetoothClass.Device.COMPUTER_LAPTOP) {
            bt_device_type = "laptop";
        } else if (bclass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                || bclass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                || bclass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER
                || bclass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE) {
            bt_device_type = "headphone";
        } else if (bclass.getDeviceClass() == BluetoothClass.Device.WEARABLE_WRIST_WATCH) {
            bt_device_type = "watch";
        } else {
            bt_device_type = "unknown";
        }

        // These fields must be set before pairDevice, because mPairReceiver reads them when the
        // bond-state broadcast for this request arrives.
        bt_name = device.getName();
        bt_address = device.getAddress();

        // A bonded device is unpaired and any other state starts pairing; mPairReceiver refreshes
        // the list again when the bond state changes.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {

            unpairDevice(device);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "Paring...", Toast.LENGTH_SHORT).show();
            pairDevice(device);
            adapter.notifyDataSetChanged();
        }
    }


    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which is the case for blReceiver when discover never started a scan;
        // mPairReceiver is unregistered first so that case cannot skip it.
        try {
            if (mBTAdapter.isDiscovering()) {
                mBTAdapter.cancelDiscovery();
            }
            unregisterReceiver(mPairReceiver);
            unregisterReceiver(blReceiver);
        } catch (IllegalArgumentException e) {
        }
        super.onDestroy();
    }

    private final BroadcastReceiver mPairReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // ERROR is the fallback when the extra is absent, so such a broadcast matches none
                // of the branches below.
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                final int prevState = intent
                        .getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);


                // One progress dialog at a time. It is dismissed when bonding completes or fails.
                if (state == BluetoothDevice.BOND_BONDING && (pd == null || !pd.isShowing())) {
                    pd = new ProgressDialog(AutoScanActivity.this);
                    pd.setTitle("Pairing...");
                    pd.show();
                }
                // Only a change from BONDING to BONDED counts as a new pairing and writes history;
                // the type and address come from the fields set in onBtnClick.
                if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                    // Bonded...
                    showToast("Paired");
                    pd.dismiss();


                    // The pattern gives year/month/day, two spaces, then 24-hour time.
                    String currentDateTime = new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss", Locale.getDefault()).format(new Date());

                    BtHistory_table history_table = new BtHistory_table(bt_name, bt_address, currentDateTime, bt_device_type);
                    // An existing row is updated by name with the new date; otherwise a full row
                    // is inserted.
                    if (isInHistory){
                        database.dao().update_date(currentDateTime, bt_name);
                    } else {
                        database.dao().insertRecord(history_table);
                    }


                } else if (state == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDED) {
                    // A change from BONDED to NONE follows an unpair request and only shows a
                    // toast.
                    showToast("Unpaired");
                } else if (state == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDING && pd != null) {
                    // A change from BONDING to NONE is a failed or cancelled pairing, so only the
                    // progress dialog is closed and no history is written.
                    pd.dismiss();
                }
                // Every bond-state change refreshes the rows so the Pair/Unpair label follows the
                // device's bond state.
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Progress dialog for the bond in progress; created on BONDING and dismissed on success or
     * failure.
     */
    ProgressDialog pd;
    /**
     * Set by onBtnClick and read by mPairReceiver to choose between update and insert.
     */
    boolean isInHistory =false;

    private void pairDevice(BluetoothDevice device) {
        try {
            // createBond is looked up and called by reflection; any exception is only printed.
            Method method = device.getClass().getMethod("createBond");
            method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void unpairDevice(BluetoothDevice device) {
        try {
            // removeBond is not part of the public BluetoothDevice API, so it is reached by
            // reflection; failures are only printed.
            Method method = device.getClass().getMethod("removeBond");
            method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Discovery is cancelled when leaving with the back key as well as in onDestroy.
        mBTAdapter.cancelDiscovery();
        if (mBTAdapter.isDiscovering()) {
            mBTAdapter.cancelDiscovery();
        }
    }



    void startActivityes(Intent intent) {
        // Picks one of two AdManager interstitial calls based on the isloadFbAd flag; both receive
        // the intent and 0.
        if (!AdManager.isloadFbAd) {
            AdManager.showInterAd(this,intent,0);
        } else {
            AdManager.showMaxInterstitial(this,intent,0);
        }
    }


}
