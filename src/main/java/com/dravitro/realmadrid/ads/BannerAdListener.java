/*
 * Logs each banner event (load, failure with its error, open, click and close) through logMessage
 * with false as the second argument and changes no ad state. TopBannerAd attaches it right after
 * starting the load.
 */
package com.dravitro.realmadrid.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.extensions.ToastUtilsKt;

public final class BannerAdListener extends AdListener {

    BannerAdListener() {
    }

    @Override
    public void onAdClosed() {
        ToastUtilsKt.logMessage(" configureBannerAd onAdClosed", false);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        ToastUtilsKt.logMessage(" configureBannerAd onAdFailedToLoad adError: " + adError, false);
    }

    @Override
    public void onAdLoaded() {
        ToastUtilsKt.logMessage(" configureBannerAd onAdLoaded", false);
    }

    @Override
    public void onAdOpened() {
        ToastUtilsKt.logMessage(" configureBannerAd onAdOpened", false);
    }

    @Override
    public void onAdClicked() {
        ToastUtilsKt.logMessage(" configureBannerAd onAdClicked", false);
    }
}
