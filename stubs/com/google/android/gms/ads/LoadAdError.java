/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reached here): only the members that
 * MyApp and AdManager call. A load never delivers an ad.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
