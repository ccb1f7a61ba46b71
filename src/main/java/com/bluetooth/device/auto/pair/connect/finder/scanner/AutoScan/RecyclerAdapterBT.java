/*
 * Binds discovered Bluetooth devices to list rows, reading a name/address model and the matching
 * BluetoothDevice at the same position from two lists. The model list sets the row count, while
 * the device list, supplied later through setData, gives the icon and bond state, so setData must
 * run before the first bind. Each row's button reports its position to the Pair_BtnClickListerner
 * passed to the constructor.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan;

import android.Manifest;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.auto.pair.connect.finder.scanner.R;

import java.util.List;

public class RecyclerAdapterBT extends RecyclerView.Adapter<RecyclerAdapterBT.ViewHolder> {
    /**
     * Sets the row count; the caller keeps adding to this same list and then notifies.
     */
    List<Model_BT_Discover> bt_discover_list;
    Context context;
    private Pair_BtnClickListerner btnclick;
    /**
     * Must hold at least as many entries as bt_discover_list, because onBindViewHolder indexes
     * both with one position.
     */
    private List<BluetoothDevice> mData;

    public  RecyclerAdapterBT(List<Model_BT_Discover> bt_discover_list, Context context, Pair_BtnClickListerner btnclick) {
        this.bt_discover_list = bt_discover_list;
        this.context = context;
        this.btnclick = btnclick;
    }

    public  void setData(List<BluetoothDevice> list){
        this.mData = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.discover_bt_holder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Model_BT_Discover discover_obj = bt_discover_list.get(position);
        BluetoothDevice device= mData.get(position);


        // BLUETOOTH_CONNECT exists from Android 12; before that the device calls need no runtime grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            BluetoothClass bclass = device.getBluetoothClass();

            if (!holder.name.getText().equals("") || holder.name.getText() != null) {

                // Laptop, the four audio classes, wrist watch and smartphone each get their own
                // drawable; any other class gets the Bluetooth icon.
                if (bclass.getDeviceClass() == BluetoothClass.Device.COMPUTER_LAPTOP) {
                    holder.device_pic.setImageResource(R.drawable.ic_laptop);
                } else if (bclass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                        || bclass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                        || bclass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER
                        || bclass.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE) {
                    holder.device_pic.setImageResource(R.drawable.ic_headphone_symbol);
                } else if (bclass.getDeviceClass() == BluetoothClass.Device.WEARABLE_WRIST_WATCH) {
                    holder.device_pic.setImageResource(R.drawable.ic_smart_watch);
                } else if (bclass.getDeviceClass() == BluetoothClass.Device.PHONE_SMART) {
                    holder.device_pic.setImageResource(R.drawable.smart_phone);
                } else {
                    holder.device_pic.setImageResource(R.drawable.ic_bluetooth_close);
                }
                // The label reflects the current bond state, which is read again on each rebind
                // after a bond change.
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    holder.pair_btn.setText("Unpair");
                } else {
                    holder.pair_btn.setText("Pair");
                }

                holder.name.setText(discover_obj.getName());
                holder.address.setText(discover_obj.getAddress());
            }

            holder.pair_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time; the activity uses it to index its own
                    // parallel lists.
                    btnclick.onBtnClick(position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The row count comes from the model list, not from mData.
        return bt_discover_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, address;
        Button pair_btn;
        ImageView device_pic;

        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name_bt_pr);
            address = v.findViewById(R.id.address_bt_pr);
            pair_btn = v.findViewById(R.id.pair_btn);
            device_pic = v.findViewById(R.id.image_device);
        }
    }

}
