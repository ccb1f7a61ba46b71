/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reached here): only the members that
 * MyApp and AdManager call. A load never delivers an ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
