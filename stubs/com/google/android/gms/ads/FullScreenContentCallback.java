/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reached here): only the members that
 * MyApp and AdManager call. A load never delivers an ad.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
}
