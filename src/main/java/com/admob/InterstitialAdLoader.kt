/*
 * Keeps at most one loaded interstitial in ad: load fills it on success and clears it on failure,
 * and showAd consumes it, then reloads once it closes or fails to show. load must run first; until
 * an ad arrives showAd just runs its action.
 */
package com.admob

import android.app.Activity
import app.extensions.logMessage
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads one interstitial at a time and shows it on every freq-th request. Whatever happens to
 * the ad, the given action runs once: after the ad is closed, or at once when none is shown.
 */
class InterstitialAdLoader(private val activity: Activity, private val adUnitId: String) {
    private var ad: InterstitialAd? = null
    private var counter = 0

    fun load() {
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(loaded: InterstitialAd) {
                ad = loaded
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                logMessage("interstitial onAdFailedToLoad: ${error.message}")
                ad = null
            }
        })
    }

    fun showAd(freq: Int, onDone: () -> Unit) {
        counter++
        val current = ad
        // With freq 3, requests 1 and 2 just run onDone and request 3 shows a loaded ad; counter
        // rises even with no ad, so if none was ready the next try is request 6. A freq of 0 or
        // less never shows and avoids a modulo by zero.
        if (current == null || freq <= 0 || counter % freq != 0) {
            onDone()
            return
        }
        ad = null
        current.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                load()
                onDone()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                load()
                onDone()
            }
        })
        current.show(activity)
    }
}
