/*
 * Builds the Room database named btHistory on the first call and caches it in a static field.
 * Later calls ignore their context and return that instance.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.RoomDB;

import android.content.Context;

import androidx.room.Room;

public class DatabaseClient {


    private static MyDatabase myDatabase;

    public static  MyDatabase getinstance(Context context){
        if(myDatabase == null){
            myDatabase = Room.databaseBuilder(context, MyDatabase.class, "btHistory")
                    .allowMainThreadQueries()
                    .build();
        }
        return myDatabase;
    }

}
