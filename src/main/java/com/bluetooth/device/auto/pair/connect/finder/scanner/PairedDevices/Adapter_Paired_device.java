/*
 * Shows bonded Bluetooth devices as RecyclerView rows, each with a name, address, device-type icon
 * and unpair button. The text comes from the Model_BT_Discover list given to the constructor,
 * while the icon comes from a parallel BluetoothDevice list supplied later through setData. Both
 * lists are read at the same position, so they must hold the same devices in the same order, and
 * setData must run before the first bind. A button tap hands the row's adapter position to the
 * callback passed in.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.PairedDevices;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan.Model_BT_Discover;
import com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan.Pair_BtnClickListerner;
import com.bluetooth.device.auto.pair.connect.finder.scanner.R;

import java.util.List;

public class Adapter_Paired_device extends RecyclerView.Adapter<Adapter_Paired_device.ViewHolder> {
    List<Model_BT_Discover> bt_paired_list;
    Context context;
    private Pair_BtnClickListerner btnclick;
    /**
     * Set by setData and indexed alongside bt_paired_list, but getItemCount does not count it.
     */
    private List<BluetoothDevice> mData;

    public Adapter_Paired_device(List<Model_BT_Discover> bt_paired_list, Context context,Pair_BtnClickListerner btnClick) {
        this.bt_paired_list = bt_paired_list;
        this.context = context;
        this.btnclick = btnClick;
    }
    /**
     * Keeps the caller's list reference, so later additions to that list are seen on the next
     * bind.
     */
    public void setData(List<BluetoothDevice> mDeviceList) {
        this.mData = mDeviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view =inflater.inflate(R.layout.paired_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Model_BT_Discover obj = bt_paired_list.get(position);

        BluetoothDevice device =mData.get(position);
        BluetoothClass bluetoothClass= device.getBluetoothClass();
        // The icon is chosen by the device's class. For example, a device reporting
        // AUDIO_VIDEO_LOUDSPEAKER gets the headphone icon, and any class not named here gets the
        // generic Bluetooth icon.
        if (bluetoothClass.getDeviceClass()==BluetoothClass.Device.COMPUTER_LAPTOP)
        {
            holder.image_device_p.setImageResource(R.drawable.ic_laptop);
        }
        else if (bluetoothClass.getDeviceClass()==BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE || bluetoothClass.getDeviceClass()==BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES|| bluetoothClass.getDeviceClass()==BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER|| bluetoothClass.getDeviceClass()==BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE)
        {
            holder.image_device_p.setImageResource(R.drawable.ic_headphone_symbol);
        }
        else if (bluetoothClass.getDeviceClass()==BluetoothClass.Device.WEARABLE_WRIST_WATCH)
        {
            holder.image_device_p.setImageResource(R.drawable.ic_smart_watch);
        }
        else {
            holder.image_device_p.setImageResource(R.drawable.ic_bluetooth_close);
        }

        holder.name.setText(obj.getName());
        holder.address.setText(obj.getAddress());

        // A blank name is replaced with "Unknown Device".
        if (holder.name.getText().equals("")||holder.name.getText()==null)
        {
            holder.name.setText("Unknown Device");

        }


    }

    @Override
    public int getItemCount() {
        // Counts text rows only, so mData must be at least this long or binding a row past its end
        // throws.
        return bt_paired_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView address;
        ImageView image_device_p;
        Button unpair;
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_bt_pr);
            address = itemView.findViewById(R.id.address_bt_pr);
            unpair = itemView.findViewById(R.id.paired_devices);
            image_device_p = itemView.findViewById(R.id.image_device);

            unpair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after rows above are removed. It is NO_POSITION while the row
                    // is animating out.
                    int position = getAdapterPosition();
                   btnclick.onBtnClick(position);
                }
            });
        }
    }
}
