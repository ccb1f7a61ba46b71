/*
 * WorkManager job that may post a silent custom notification and then records that it ran. It
 * reads two values through SharedPrefUtils. The notification is shown only when "quicknoti" reads
 * "yes" and "booster" reads "no", and these are also the defaults for absent keys, so it shows
 * when neither key has been stored. Tapping its view sends a broadcast to BTtNotiClickReceiver
 * with the extra "whichNoti" set to "boost".
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.WorkManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bluetooth.device.auto.pair.connect.finder.scanner.NotifcationRecevicer.BTtNotiClickReceiver;
import com.bluetooth.device.auto.pair.connect.finder.scanner.R;
import com.bluetooth.device.auto.pair.connect.finder.scanner.SharedPref.SharedPrefUtils;

public class BT_Noti_Worker extends Worker {

    public BT_Noti_Worker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @NonNull
    @Override
    public Result doWork() {

        String boostercheck = SharedPrefUtils.getphoneBt(getApplicationContext(), "booster");

            if (SharedPrefUtils.getquciknoti(getApplicationContext(),"quicknoti").equals("yes")){
                if (boostercheck.equals("no")){
                    notification();
                }
            }

            // Written whether or not a notification was posted. The job always returns success, so
            // WorkManager does not retry it.
            SharedPrefUtils.saveData(getApplicationContext(),"notification","running");
            return Result.success();

    }

    private void notification() {

        String NOTI_MY = "Mynoti";
        // Notification channels exist only from Android 8.0 (API 26). Creating a channel with an
        // id that already exists does not duplicate it, so repeating this on every run does no
        // harm.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(
                    NOTI_MY,
                    NOTI_MY,
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager notificationManager = getApplicationContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        RemoteViews PhoneBoost = new RemoteViews(getApplicationContext().getPackageName(), R.layout.boost_notification_layout);
        Intent intent =new Intent(getApplicationContext(), BTtNotiClickReceiver.class);
        intent.putExtra("whichNoti","boost");
        // Request code 100 and the same intent give back the same PendingIntent on every run.
        // FLAG_IMMUTABLE keeps the receiver from altering the intent.
        PhoneBoost.setOnClickPendingIntent(R.id.boost_click, PendingIntent.getBroadcast(getApplicationContext(), 100, intent, PendingIntent.FLAG_IMMUTABLE));

        // Silent, hidden from the lock screen, and dismissed when tapped.
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), NOTI_MY)
                .setSmallIcon(R.drawable.inappicon)
                .setAutoCancel(true)
                .setCustomContentView(PhoneBoost)
                .setSound(null)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)

                .setNotificationSilent()

                .build();
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(getApplicationContext());
        // The fixed id 1 replaces any earlier notification from this worker instead of stacking a
        // new one.
        managerCompat.notify(1, notification);

    }
}
