/*
 * Keeps the last rewarded ad in ad, whose setter is private so only the load callbacks change it;
 * callers read ad to see whether one is ready.
 */
package com.admob

import android.app.Activity
import app.extensions.logMessage
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Loads a rewarded ad and keeps it until it is replaced by the next load.
 */
class RewardedAdLoader(private val activity: Activity, private val adUnitId: String) {
    var ad: RewardedAd? = null
        private set

    fun load() {
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(loaded: RewardedAd) {
                ad = loaded
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                logMessage("rewarded onAdFailedToLoad: ${error.message}")
                // A failed load also drops any earlier ad, so ad stays null until a later load
                // succeeds.
                ad = null
            }
        })
    }
}
