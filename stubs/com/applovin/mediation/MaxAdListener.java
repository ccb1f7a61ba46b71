/*
 * Stand-in for the AppLovin MAX SDK (no ad network is reached here): only the members that
 * AdManager calls. An ad never becomes ready.
 */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdHidden(MaxAd ad);
}
