/*
 * Maps the "mm" string extra of a notification-button broadcast to one of four screens and starts
 * that screen in a new task. Any other value, including a missing extra, starts nothing. The scan
 * and paired screens are told they came "fromNoti". Unlike Main_Screen, this path does not go
 * through the ad gate.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan.AutoScanActivity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.PairedDevices.Paired_Device_Activity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.PreviousConnected.Previous_Connected_Activity;

/**
 * Receives the toolbar notification's buttons (SplashScreen.genNotify, SettingActivity.genNotify)
 * and opens the screen that the "mm" extra names.
 */
public class Notification_Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra returns null when the extra is absent. Calling equals on the constant,
        // rather than on which, keeps that null from throwing and lets it fall through to the
        // final return.
        String which = intent.getStringExtra("mm");
        Intent open;
        if ("mm".equals(which)) {
            open = new Intent(context, AutoScanActivity.class).putExtra("fromwhere", "fromNoti");
        } else if ("m6".equals(which)) {
            open = new Intent(context, Paired_Device_Activity.class).putExtra("fromwhere", "fromNoti");
        } else if ("m4".equals(which)) {
            open = new Intent(context, Previous_Connected_Activity.class);
        } else if ("m5".equals(which)) {
            open = new Intent(context, SettingActivity.class);
        } else {
            return;
        }
        // A receiver has no activity task of its own.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
