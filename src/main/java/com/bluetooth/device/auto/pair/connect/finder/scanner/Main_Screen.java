/*
 * Home screen whose four buttons each build an intent for another screen and pass it to
 * startActivityes, which hands it to AdManager. AdManager either shows a loaded interstitial and
 * starts the screen when that ad closes, or starts the screen at once when none is loaded. The
 * static flag AdManager.isloadFbAd is shared with the rest of the app and picks which of its two
 * ad paths runs. The scan and paired screens get "fromwhere" set to "fromMain", while the history
 * and settings screens get no extra.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bluetooth.device.auto.pair.connect.finder.scanner.AdManager.AdManager;
import com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan.AutoScanActivity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.PairedDevices.Paired_Device_Activity;
import com.bluetooth.device.auto.pair.connect.finder.scanner.PreviousConnected.Previous_Connected_Activity;

/**
 * Home screen: opens the scan, paired devices, history and settings screens, each through the ad
 * gate.
 */
public class Main_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_layout);

        // The scan and paired screens read "fromwhere"; only "fromNoti" resizes their window.
        findViewById(R.id.classic_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityes(new Intent(Main_Screen.this, AutoScanActivity.class).putExtra("fromwhere", "fromMain"));
            }
        });
        findViewById(R.id.paired_devices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityes(new Intent(Main_Screen.this, Paired_Device_Activity.class).putExtra("fromwhere", "fromMain"));
            }
        });
        findViewById(R.id.history_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityes(new Intent(Main_Screen.this, Previous_Connected_Activity.class));
            }
        });
        findViewById(R.id.setting_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityes(new Intent(Main_Screen.this, SettingActivity.class));
            }
        });
    }

    /**
     * Every button goes through here. While isloadFbAd is false, which is its initial value and
     * what the tests reset it to, the interstitial held in MyApp.mInterstitialAd is used. When the
     * flag is true, the MAX interstitial is used. The 0 is passed through as is.
     */
    void startActivityes(Intent intent) {
        if (!AdManager.isloadFbAd) {
            AdManager.showInterAd(this, intent, 0);
        } else {
            AdManager.showMaxInterstitial(this, intent, 0);
        }
    }
}
