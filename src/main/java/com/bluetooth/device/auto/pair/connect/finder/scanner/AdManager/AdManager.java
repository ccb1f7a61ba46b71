package com.bluetooth.device.auto.pair.connect.finder.scanner.AdManager;

import android.app.Activity;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bluetooth.device.auto.pair.connect.finder.scanner.MyApp;
import com.bluetooth.device.auto.pair.connect.finder.scanner.R;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The ad gate: shows a loaded interstitial and starts the intent when it closes, or starts the
 * intent at once when no ad is loaded. isloadFbAd false picks showInterAd, true
 * showMaxInterstitial.
 */
public class AdManager {
    public static boolean isloadFbAd = false;
    static MaxInterstitialAd maxInterstitialAd;

    public static void showInterAd(Activity activity, Intent intent, int i) {
        if (MyApp.mInterstitialAd != null) {
            MyApp.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // An ad is shown once; the next gate waits for a new load.
                    MyApp.mInterstitialAd = null;
                    activity.startActivity(intent);
                    MyApp.loadInterAd(activity);
                }
            });
            MyApp.mInterstitialAd.show(activity);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void showMaxInterstitial(Activity activity, Intent intent, int i) {
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdHidden(MaxAd ad) {
                    activity.startActivity(intent);
                    maxInterstitialAd.loadAd();
                }
            });
            maxInterstitialAd.showAd();
        } else {
            activity.startActivity(intent);
            // loads one for the next gate
            maxInterstitialAd = new MaxInterstitialAd(activity.getString(R.string.max_interstitial), activity);
            maxInterstitialAd.loadAd();
        }
    }
}
