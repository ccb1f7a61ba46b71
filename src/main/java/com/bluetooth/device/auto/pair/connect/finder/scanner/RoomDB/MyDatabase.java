/*
 * Room database at schema version 1 that holds only the history table and exposes its DAO.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB.Table.BtHistory_table;

@Database(entities = {BtHistory_table.class},version = 1)
public abstract  class MyDatabase extends RoomDatabase {

    public  abstract  DAO dao();

}
