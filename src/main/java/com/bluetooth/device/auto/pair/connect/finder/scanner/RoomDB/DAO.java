/*
 * Declares the Room operations on the Bluetooth history table: insert a row, set the connection
 * date on every row sharing a name, and list all rows.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table.BtHistory_table;

import java.util.List;

@Dao
public interface DAO {
    /**
     * A key conflict makes the insert fail rather than overwrite the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insertRecord(BtHistory_table btHistory);
    @Query("Update BtHistory_table set date_connected = :date WHERE bt_name = :bt_name")
    void update_date(String date, String bt_name);
    @Query("Select * from BtHistory_table")
    public List<BtHistory_table> getAllRecords();


}
