/*
 * Static helpers that read and write string values in one private preferences file, reopening it
 * by name on each call. Each reader supplies its own default for an absent key, and callers
 * compare against these defaults: "notrunning", "yes" or "no".
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

    private static final String PREF_APP = "pref_app";

    /**
     * The throw also blocks instantiation through reflection.
     */
    private SharedPrefUtils() {
        // private constructor so that util can not be instantiated
        throw new UnsupportedOperationException("Should not create instance of Util class. Please use as static..");
    }

    public static void saveData(Context context,String key,String val){
        SharedPreferences.Editor myPref = context.getSharedPreferences(PREF_APP,Context.MODE_PRIVATE).edit();
        // apply writes to disk asynchronously, but reads in the same process see the new value at
        // once.
        myPref.putString(key,val).apply();
    }
    public static String getStringData(Context context,String key){
        return context.getSharedPreferences(PREF_APP,Context.MODE_PRIVATE).getString(key,"notrunning");
    }
    public static void quicknoti(Context context,String val){
        SharedPreferences.Editor myPref = context.getSharedPreferences(PREF_APP,Context.MODE_PRIVATE).edit();
        // Always writes under the fixed key "quicknoti", whatever key getquciknoti is later asked
        // to read.
        myPref.putString("quicknoti",val).apply();
    }
    public static String getquciknoti(Context context,String key){
        // An absent key reads as "yes", so BT_Noti_Worker treats the notification as enabled until
        // another value is stored.
        return context.getSharedPreferences(PREF_APP,Context.MODE_PRIVATE).getString(key,"yes");
    }
    public static void phoneboosted(Context context, String key, String val){
        SharedPreferences.Editor myPref = context.getSharedPreferences(PREF_APP,Context.MODE_PRIVATE).edit();
        myPref.putString(key,val).apply();
    }
    public static String getphoneBt(Context context,String key){
        return context.getSharedPreferences(PREF_APP,Context.MODE_PRIVATE).getString(key,"no");
    }

}
