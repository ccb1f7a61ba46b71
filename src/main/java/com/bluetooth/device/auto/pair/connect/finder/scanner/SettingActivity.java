/*
 * Settings screen that stores two toggles and offers rate and share links. The notification switch
 * saves its state under "noti_check" in the "switches" preferences, the same pair SplashScreen
 * reads at start-up, and posts or cancels the ongoing notification with id 1122 through genNotify.
 * The second switch keeps a "yes"/"no" string through SharedPrefUtils. genNotify must run before
 * the cancel path, because it is what assigns the builder and notificationManagerCompat fields.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bluetooth.device.auto.pair.connect.finder.scanner.SharedPref.SharedPrefUtils;
import com.google.android.material.snackbar.Snackbar;

public class SettingActivity extends AppCompatActivity {
    ImageView back_arrow_not;
    Switch switch_noti,switch_quick_noti;

    /**
     * Assigned only inside genNotify, so these stay null until it has run at least once.
     */
    NotificationCompat.Builder builder;
    NotificationManagerCompat notificationManagerCompat;
    RelativeLayout shareus,rateus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The editor and the preferences both point at the "switches" file. The switch listener
        // below captures the editor, and apply() writes each change asynchronously.
        SharedPreferences.Editor editor=getSharedPreferences("switches",MODE_PRIVATE).edit();
        SharedPreferences sharedPreferences = getSharedPreferences("switches",MODE_PRIVATE);
        back_arrow_not = findViewById(R.id.back_arrow_not);
        back_arrow_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        switch_noti=findViewById(R.id.switch_noti);
        // The switch_quick_noti field is bound to the R.id.switch_garb view.
        switch_quick_noti=findViewById(R.id.switch_garb);
        shareus=findViewById(R.id.shareus);
        rateus=findViewById(R.id.rateus);
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for this app's own package id.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
            }
        });

        // With a default of true, a fresh install shows the switch on. This matches SplashScreen,
        // which posts the notification when the key is absent.
        boolean value=sharedPreferences.getBoolean("noti_check",true);
        switch_noti.setChecked(value);
        switch_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The 2000 passed to Snackbar.make is a custom duration in milliseconds.
                Snackbar.make(compoundButton,"Effects may take some time",2000).setAction("Effects may take some time",null).show();
               if (isChecked){
                   editor.putBoolean("noti_check",true);
                   editor.apply();
                   // Posting again under id 1122 replaces any copy already shown rather than
                   // adding another.
                   genNotify();
               }
               else if (!isChecked){
                   editor.putBoolean("noti_check",false);
                   editor.apply();
                   // genNotify runs even when switching off because it assigns
                   // notificationManagerCompat and builder. Without it, the cancel below would hit
                   // null fields on a freshly opened screen. Posting and then cancelling id 1122
                   // leaves no notification.
                   genNotify();
                   notificationManagerCompat.cancel(1122);
                   builder.setAutoCancel(true);
               }

            }
        });

        // Any stored value other than exactly "yes" leaves this switch off.
        boolean quicknotification=SharedPrefUtils.getquciknoti(this,"quicknoti").equals("yes");
        if (quicknotification){
            switch_quick_noti.setChecked(true);
        }
       else {
            switch_quick_noti.setChecked(false);
        }

        switch_quick_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked){
                    // Only the strings "yes" and "no" are written; this screen reads them back
                    // only once, in onCreate.
                    SharedPrefUtils.quicknoti(getApplicationContext(),"yes");
                }
                else if (!isChecked){
                    SharedPrefUtils.quicknoti(getApplicationContext(),"no");

                }
            }
        });

        shareus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // labelRes is the resource id of the app label; getString turns it into the
                // subject text.
                final int appName = getApplicationInfo().labelRes;
                final String packageName = getPackageName();
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(appName));
                String link = "https://play.google.com/store/apps/details?id=" + packageName;
                i.putExtra(android.content.Intent.EXTRA_TEXT, "Install this cool application:  " + link);
                // createChooser makes the system picker appear every time instead of using a
                // remembered default app.
                startActivity(Intent.createChooser(i, "Share link:"));
            }
        });



    }




    /**
     * Builds and posts an ongoing, silent notification with a custom layout whose buttons
     * broadcast to Notification_Receiver with an "mm" extra. On Android O and later, a channel
     * must exist before posting. Creating "Btnotification" again with the same id is allowed and
     * keeps the existing channel.
     */
    public void genNotify() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Btnotification", "Btnotification", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // VISIBILITY_SECRET hides the notification on the lock screen, and setSound(null,
            // null) makes the channel silent.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews mRemoteView=new RemoteViews(getPackageName(),R.layout.notification_layout);

        // The button intents differ only in their "mm" extra. Android ignores extras when matching
        // PendingIntents, so the distinct request codes 100, 200, 400, 500 and 800 are what keep
        // them separate. A reused code would return the earlier PendingIntent with its old extra.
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
        // setOngoing(true) with setAutoCancel(false) keeps the notification in place when it is
        // tapped or swiped; cancel(1122) removes it.
        builder.setOngoing(true);
        builder.setNotificationSilent();

        notificationManagerCompat = NotificationManagerCompat.from(this);
        // SplashScreen posts with the same id 1122, so either screen replaces the other's
        // notification instead of adding a second one.
        notificationManagerCompat.notify(1122, builder.build());

    }




}
