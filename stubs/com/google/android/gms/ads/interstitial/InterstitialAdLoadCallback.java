/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reached here): only the members that
 * MyApp and AdManager call. A load never delivers an ad.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
