/*
 * Shows the stored connection history as RecyclerView rows of BtHistory_table records: name,
 * address, stored connection date, a type icon and a pair or unpair button. What each row shows
 * depends on the record's pair and availability flags, which the hosting activity changes as a
 * scan finds devices. A button tap passes the bound position to the Btn_pair_unpair callback, and
 * the host uses that position to index the same list.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.PreviousConnected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.auto.pair.connect.finder.scanner.R;
import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table.BtHistory_table;

import java.util.List;

public class Adpater_Previous_Devices extends RecyclerView.Adapter<Adpater_Previous_Devices.ViewHolder> {
    List<BtHistory_table> bt_discover_list;
    Context context;
    private Btn_pair_unpair btnclick;

    public Adpater_Previous_Devices(List<BtHistory_table> bt_discover_list, Context context, Btn_pair_unpair btnclick) {
        this.bt_discover_list = bt_discover_list;
        this.context = context;
        this.btnclick = btnclick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.previous_devices_holder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BtHistory_table obj = bt_discover_list.get(position);

        holder.bt_name.setText(obj.getBt_name());
        holder.bt_address.setText(obj.getBt_address());
        holder.time_added.setText(obj.getDate_connected());
        // Hidden first so a recycled view never keeps a button from an earlier row.
        holder.pair_unpair.setVisibility(View.GONE);

        String dev_type = obj.getDevice_type();

        // The paired flag wins over availability. A record that is both paired and available shows
        // "unpair", one that is only available shows "pair", and one with neither flag shows no
        // button.
        if(obj.isStates_pair()){

            holder.pair_unpair.setText("unpair");
            holder.pair_unpair.setVisibility(View.VISIBLE);
        }
        else if(obj.isStates_available()){
            holder.pair_unpair.setText("pair");

            holder.pair_unpair.setVisibility(View.VISIBLE);
        }

        else{
            holder.pair_unpair.setVisibility(View.GONE);
        }

        // The extra view depends on availability alone, so a paired but unavailable record shows
        // "unpair" with that view hidden.
        if(obj.isStates_available()){
            holder.view.setVisibility(View.VISIBLE);
        }
        else{
            holder.view.setVisibility(View.GONE);
        }

        // Only the type "laptop" gets its own icon; every other type gets the watch icon.
        if(dev_type.equals("laptop")){
            holder.device_image.setImageResource(R.drawable.ic_laptop);
        }
        else{
            holder.device_image.setImageResource(R.drawable.ic_smart_watch);
        }

        // The listener is reset on every bind and captures the position the row was bound at.
        holder.pair_unpair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnclick.onBtnClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return bt_discover_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView bt_name;
        TextView bt_address;
        TextView time_added;
        ImageView device_image;
        Button pair_unpair;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            bt_name = itemView.findViewById(R.id.name_bt_pr);
            bt_address = itemView.findViewById(R.id.address_bt_pr);
            time_added = itemView.findViewById(R.id.date_time);
            device_image = itemView.findViewById(R.id.image_device_pr);
            pair_unpair = itemView.findViewById(R.id.pair_btn_pr);
            view = itemView.findViewById(R.id.my_view);

        }
    }
}
