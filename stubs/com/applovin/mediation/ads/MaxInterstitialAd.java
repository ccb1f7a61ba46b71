/*
 * Stand-in for the AppLovin MAX SDK (no ad network is reached here): only the members that
 * AdManager calls. An ad never becomes ready.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    /** No ad is ever shown, so the listener is never called. */
    public void setListener(MaxAdListener listener) {
    }

    /** No ad network here: nothing is loaded, so the ad never becomes ready. */
    public void loadAd() {
    }

    public boolean isReady() {
        return false;
    }

    /** Shows nothing: only a ready ad is shown, and none ever is. */
    public void showAd() {
    }
}
