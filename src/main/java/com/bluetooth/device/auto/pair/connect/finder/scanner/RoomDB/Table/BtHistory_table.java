package com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class BtHistory_table {
     /**
      * Stored as 0 or 1; both flags start false on a new entity.
      */
     boolean states_available = false;
     boolean states_pair = false;
    /**
     * Left at 0 for new rows. The insert maps 0 to NULL, and SQLite then assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
     int id;
     String bt_name;
     String bt_address;
     String date_connected;
     String device_type;

    /**
     * DAO_Impl passes the columns to this constructor by position, so reordering these parameters
     * would swap the stored values.
     */
    public BtHistory_table(String bt_name, String bt_address, String date_connected, String device_type){

        this.bt_name = bt_name;
        this.bt_address = bt_address;
        this.date_connected = date_connected;
        this.device_type = device_type;
        this.states_available = false;
        this.states_pair = false;
    }

    public void setStates_available(boolean states_available) {
        this.states_available = states_available;
    }

    public void setStates_pair(boolean states_pair) {
        this.states_pair = states_pair;
    }

    public boolean isStates_available() {
        return states_available;
    }

    public boolean isStates_pair() {
        return states_pair;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBt_name() {
        return bt_name;
    }

    public void setBt_name(String bt_name) {
        this.bt_name = bt_name;
    }

    public String getBt_address() {
        return bt_address;
    }

    public void setBt_address(String bt_address) {
        this.bt_address = bt_address;
    }

    public String getDate_connected() {
        return date_connected;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDate_connected(String date_connected) {
        this.date_connected = date_connected;
    }
}
