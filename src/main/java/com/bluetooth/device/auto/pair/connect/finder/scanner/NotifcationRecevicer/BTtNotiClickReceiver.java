/*
 * Reacts to a notification tap broadcast. Only a "whichNoti" extra of "boost" is handled: it opens
 * SplashScreen in a new task with a "name" extra taken from the stored "booster" preference,
 * collapses the system dialogs and cancels notification id 1; any other value does nothing.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.NotifcationRecevicer;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bluetooth.device.auto.pair.connect.finder.scanner.SharedPref.SharedPrefUtils;
import com.bluetooth.device.auto.pair.connect.finder.scanner.SplashScreen;

public class BTtNotiClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String whichNoti = intent.getStringExtra("whichNoti");
        if (whichNoti.equals("boost"))
        {
            String fromActivity = SharedPrefUtils.getphoneBt(context, "booster");

            Intent main = new Intent(context, SplashScreen.class);
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any stored value other than "yes" is passed on as "no".
            if (fromActivity.equals("yes")) {
                main.putExtra("name", "yes");
            } else {
                main.putExtra("name", "no");
            }
           context.startActivity(main);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            NotificationManager nManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nManager.cancel(1);

        }
    }
}
