package com.bluetooth.device.auto.pair.connect.finder.scanner;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Application class. Holds the one interstitial that the ad gate shows; null while none is loaded.
 */
public class MyApp extends Application {
    public static InterstitialAd mInterstitialAd;

    /**
     * Loads one interstitial and keeps it in mInterstitialAd. A failed load leaves it null, so the
     * ad gate starts its screen at once.
     */
    public static void loadInterAd(Context context) {
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("MyApp", "onAdFailedToLoad: " + loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }
}
