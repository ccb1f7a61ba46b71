/*
 * Launch screen that starts an interstitial ad load, animates the icon and runs two timed steps.
 * After one second it posts the ongoing notification if "noti_check" (default true) allows it.
 * After four seconds it opens Main_Screen when storage and both location permissions are granted,
 * or PermissionActivity otherwise, and then finishes. It also enqueues a 30-minute periodic
 * BT_Noti_Worker unless the stored "notification" value is "running". genNotify posts the same
 * channel and id 1122 as the settings screen.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bluetooth.device.auto.pair.connect.finder.scanner.SharedPref.SharedPrefUtils;
import com.bluetooth.device.auto.pair.connect.finder.scanner.WorkManager.BT_Noti_Worker;

import java.util.concurrent.TimeUnit;

public class SplashScreen extends AppCompatActivity {

    ImageView mainicon;
    NotificationCompat.Builder builder;
    NotificationManagerCompat notificationManagerCompat;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashmain);

        // The load is skipped when MyApp.mInterstitialAd already holds a value.
        if (MyApp.mInterstitialAd == null) {
            MyApp.loadInterAd(this);
        }

        mainicon=findViewById(R.id.mainicon);
        // Animates alpha and both scales to 1 over 1000 ms, ending when the first delayed task
        // fires.
        mainicon.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000).start();

        // Handler() with no argument binds to the current thread's Looper. In onCreate that is the
        // main looper, so both delayed runnables run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the "switches"/"noti_check" pair that SettingActivity writes; a missing
                // key counts as enabled.
                boolean notificationstatus = getSharedPreferences("switches",MODE_PRIVATE).getBoolean("noti_check", true);
                if (notificationstatus) {
                    genNotify();
                }
            }
        },1000);


        String value= SharedPrefUtils.getStringData(SplashScreen.this,"notification");
        // Only a stored value of exactly "running" skips this step. Any other value leads to a new
        // enqueue() each time this screen is created.
        if (!value.equals("running")) {
            // Thirty minutes is above WorkManager's 15-minute minimum repeat interval, so the
            // period is used as given.
            PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(BT_Noti_Worker.class, 30, TimeUnit.MINUTES).build();
            WorkManager.getInstance(this).enqueue(periodicWorkRequest);
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both branches call finish(), which removes the splash from the back stack so
                // that pressing back from the next screen does not return here.
                if(CheckingPermissionIsEnabledOrNot()){
                    Intent intent = new Intent(SplashScreen.this, Main_Screen.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Intent intent = new Intent(SplashScreen.this, PermissionActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        },4000);

    }




    /**
     * Returns true only when all three permissions are granted. For example, fine and coarse
     * location granted but storage denied gives false, which routes to PermissionActivity.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {

        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION);
        int ThirdPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_COARSE_LOCATION);

        return  FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ThirdPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Posts the ongoing notification under id 1122. The distinct request codes keep the five
     * button PendingIntents separate, because their intents differ only in the "mm" extra.
     */
    public void genNotify() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Btnotification", "Btnotification", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews mRemoteView=new RemoteViews(getPackageName(),R.layout.notification_layout);

        Intent intentbtn1=new Intent(this,Notification_Receiver.class);
        intentbtn1.putExtra("mm","mm");
        PendingIntent pendingIntentbtn1=PendingIntent.getBroadcast(this,100,intentbtn1,PendingIntent.FLAG_IMMUTABLE);
        mRemoteView.setOnClickPendingIntent(R.id.rock,pendingIntentbtn1);

        Intent intentbtn2=new Intent(this,Notification_Receiver.class);
        intentbtn2.putExtra("mm","m3");
        PendingIntent pendingIntentbtn2=PendingIntent.getBroadcast(this,200,intentbtn2,PendingIntent.FLAG_IMMUTABLE);
        mRemoteView.setOnClickPendingIntent(R.id.cooler,pendingIntentbtn2);

        Intent intentbtn3=new Intent(this,Notification_Receiver.class);
        intentbtn3.putExtra("mm","m4");
        PendingIntent pendingIntentbtn3=PendingIntent.getBroadcast(this,400,intentbtn3,PendingIntent.FLAG_IMMUTABLE);
        mRemoteView.setOnClickPendingIntent(R.id.torch,pendingIntentbtn3);

        Intent intentbtn4=new Intent(this,Notification_Receiver.class);
        intentbtn4.putExtra("mm","m5");
        PendingIntent pendingIntentbtn4=PendingIntent.getBroadcast(this,500,intentbtn4,PendingIntent.FLAG_IMMUTABLE);
        mRemoteView.setOnClickPendingIntent(R.id.clean,pendingIntentbtn4);

        Intent intentbtn5=new Intent(this,Notification_Receiver.class);
        intentbtn5.putExtra("mm","m6");
        PendingIntent pendingIntentbtn5=PendingIntent.getBroadcast(this,800,intentbtn5,PendingIntent.FLAG_IMMUTABLE);
        mRemoteView.setOnClickPendingIntent(R.id.cooler,pendingIntentbtn5);


        builder = new NotificationCompat.Builder(this, "Btnotification")
                .setSmallIcon(R.drawable.bluetooth_img)
                .setAutoCancel(false)
                .setCustomContentView(mRemoteView)
                .setSound(null);
        builder.setVisibility(Notification.VISIBILITY_SECRET);
        // Ongoing and silent, so the notification stays until it is cancelled by id and posts
        // without sound.
        builder.setOngoing(true);
        builder.setNotificationSilent();

        notificationManagerCompat = NotificationManagerCompat.from(this);
        notificationManagerCompat.notify(1122, builder.build());

    }





}
