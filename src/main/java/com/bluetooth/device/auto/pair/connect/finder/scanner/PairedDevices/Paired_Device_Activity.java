/*
 * Lists the phone's bonded Bluetooth devices and lets each one be unpaired. onCreate builds an
 * empty model list and adapter. listPairedDevices then fills two lists in step: mDeviceList with
 * BluetoothDevice objects for the adapter's icons, and list with name and address models for its
 * text, and it attaches the adapter. A row's unpair button comes back to onBtnClick, which removes
 * the bond and drops the row from both lists. An empty-list message is shown whenever no rows
 * remain.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.PairedDevices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan.Model_BT_Discover;
import com.bluetooth.device.auto.pair.connect.finder.scanner.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Paired_Device_Activity extends AppCompatActivity implements UnPair_BtnClickListner {
    /**
     * Text models; index i here and index i in mDeviceList refer to the same device.
     */
    public List<Model_BT_Discover> list;
    private BluetoothAdapter mBTAdapter;
    private ArrayList<BluetoothDevice> mDeviceList = new ArrayList<>();
    private Set<BluetoothDevice> mPairedDevices;
    private Adapter_Paired_device adapter;
    private RecyclerView recyclerView;
    private Model_BT_Discover md;
    private ImageView back_btn;
    private TextView no_pairdevice_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paired__device_);
        // When the activity is opened from a notification it is sized as a fixed window. Every
        // screen-size bucket, undefined included, maps to the same 600 by 1200 pixels.
        if (getIntent().getStringExtra("fromwhere").equals("fromNoti")) {
            int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            switch (size) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                    getWindow().setLayout(600, 1200);
                    break;
            }
        }
        no_pairdevice_text = findViewById(R.id.no_pairdevice_text);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mBTAdapter = BluetoothAdapter.getDefaultAdapter();
        recyclerView = findViewById(R.id.paird_rv);
        list = new ArrayList<>();
        // The method reference makes this activity's onBtnClick the adapter's row callback.
        adapter = new Adapter_Paired_device(list, this, this::onBtnClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listPairedDevices();

        // Checked right after listing, so Bluetooth being off also shows the empty message along
        // with its toast.
        if (list.size() == 0) {
            no_pairdevice_text.setVisibility(View.VISIBLE);
        } else {
            no_pairdevice_text.setVisibility(View.INVISIBLE);
        }
    }


    private void listPairedDevices() {

        // Bonded devices are read before checking whether Bluetooth is on, and they are used only
        // when it is.
        mPairedDevices = mBTAdapter.getBondedDevices();

        if (mBTAdapter.isEnabled()) {
            for (BluetoothDevice bt : mPairedDevices) {
                // The adapter is handed mDeviceList by reference. Both lists are appended in the
                // same iteration, so their indices stay aligned.
                adapter.setData(mDeviceList);
                mDeviceList.add(bt);
                md = new Model_BT_Discover(bt.getName(), bt.getAddress());
                Log.d("Paired_Device_Activity", "listPairedDevices: " + bt.getName());
                list.add(md);
                // The adapter is attached only inside the loop, so with no bonded devices, or with
                // Bluetooth off, the RecyclerView never gets one.
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Bluetooth not on", Toast.LENGTH_SHORT).show();
        }
    }

    // removeBond is a hidden API, so it is called through reflection
    // Returns whether the request was accepted.
    private boolean unpairDevice(BluetoothDevice device) {
        try {
            Method method = device.getClass().getMethod("removeBond");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBtnClick(int position) {
        // A row already being removed has no position. The device is looked up before it is
        // removed, and stays listed when the unpair fails. Both lists lose the same index to keep
        // them aligned, and only that row is animated out.
        if (position == RecyclerView.NO_POSITION || !unpairDevice(mDeviceList.get(position))) return;
        mDeviceList.remove(position);
        list.remove(position);
        adapter.notifyItemRemoved(position);
        // Uses the adapter's count, which is list's size after the removal; removing the last row
        // brings back the empty message.
        if (adapter.getItemCount() == 0) {
            no_pairdevice_text.setVisibility(View.VISIBLE);
        } else {
            no_pairdevice_text.setVisibility(View.INVISIBLE);
        }
    }
}
