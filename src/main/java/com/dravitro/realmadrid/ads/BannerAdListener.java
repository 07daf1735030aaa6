package com.dravitro.realmadrid.ads;

import com.google.android.gms.ads.m_2;

import com.dravitro.realmadrid.resource.AppLogger;

/**
 * Only logs each banner event. Nothing here retries a load or changes the UI.
 */
public final class BannerAdListener extends com.google.android.gms.ads.c_2 {

    BannerAdListener() {
    }

    @Override
    public void n() {
        AppLogger.d(" configureBannerAd onAdClosed");
    }

    @Override
    public void o(m_2 adError) {
        AppLogger.d(" configureBannerAd onAdFailedToLoad adError: " + adError);
    }

    @Override
    public void s() {
        AppLogger.d(" configureBannerAd onAdLoaded");
    }

    @Override
    public void t() {
        AppLogger.d(" configureBannerAd onAdOpened");
    }

    @Override
    public void z0() {
        AppLogger.d(" configureBannerAd onAdClicked");
    }
}
