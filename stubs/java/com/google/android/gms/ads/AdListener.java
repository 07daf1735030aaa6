/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members this app calls.
 * No request ever fills, so every "show the ad, then continue" path of the app continues.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
