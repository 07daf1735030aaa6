/*
 * Requests one native ad from the Google Mobile Ads loader and shows it inside the given
 * LinearLayout, in a compact or a full layout chosen by compact. load() builds the request, and
 * the loader's forNativeAd callback passes each ad to handleLoadedAd. That method fills a fresh
 * view through populateSimpleAd or populateFullAd and swaps it into container. currentAd keeps the
 * shown ad so it can be destroyed when replaced or in onDestroy.
 */
package com.admob

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.extensions.logMessage
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdBanner(val activity: Activity, val container: LinearLayout, private val nativeAdId: String, val compact: Boolean) : com.dravitro.realmadrid.ads.AdLoader(activity) {

    /**
     * The ad now shown in container, or null until the first one arrives.
     */
    var currentAd: NativeAd? = null

    override fun onDestroy() {
        currentAd?.destroy()
    }

    private fun handleLoadedAd(ad: NativeAd) {
        // A result that arrives while the activity is finishing, destroyed or being recreated gets
        // destroy() and is dropped. Neither container nor currentAd is touched.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            ad.destroy();
            return
        }
        // The previous ad gets the same destroy() call before it is replaced, so only one ad is held at
        // a time.
        currentAd?.destroy()
        currentAd = ad
        // The view is inflated with a null parent because it is attached to container only after
        // it has been filled.
        val adView = if (compact) activity.layoutInflater.inflate(
            NativeAdLayouts.compact, null
        ) else activity.layoutInflater.inflate(NativeAdLayouts.full, null)
        // The casts assume both layouts have a NativeAdView root. The same flag picks the layout
        // and the populate method, so media views are looked up only in the full layout.
        when (compact) {
            true -> populateSimpleAd(ad, adView as NativeAdView)
            else -> populateFullAd(ad, adView as NativeAdView)
        }
        // Clearing first keeps one ad view in container, so a later ad replaces the earlier one
        // instead of stacking under it.
        container.removeAllViews()
        container.addView(adView)
    }

    private fun populateFullAd(ad: NativeAd, adView: NativeAdView) {
        // Asset views are registered before setNativeAd so the ad can be bound to them.
        adView.mediaView = adView.findViewById(NativeAdIds.media)
        adView.headlineView = adView.findViewById(NativeAdIds.headline)
        adView.bodyView = adView.findViewById(NativeAdIds.body)
        adView.callToActionView = adView.findViewById(NativeAdIds.callToAction)
        adView.iconView = adView.findViewById(NativeAdIds.icon)

        (adView.headlineView as TextView).text = ad.headline
        adView.mediaView.mediaContent = ad.mediaContent

        // A null body or call to action becomes INVISIBLE, which keeps its space in the layout. A
        // null icon becomes GONE, which collapses its space.
        if (ad.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.body
        }

        if (ad.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = ad.callToAction
        }

        if (ad.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                ad.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }

        // Binding comes last, after every asset view has been assigned and filled.
        adView.setNativeAd(ad)

        // Video callbacks are attached only when the media has video, and the onVideoEnd override
        // only forwards to the base class.
        val vc = ad.mediaContent.videoController
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }

    /**
     * Same steps as populateFullAd, but no mediaView is registered, no media content is set and no
     * video callback is attached.
     */
    private fun populateSimpleAd(ad: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(NativeAdIds.headline)
        adView.bodyView = adView.findViewById(NativeAdIds.body)
        adView.callToActionView = adView.findViewById(NativeAdIds.callToAction)
        adView.iconView = adView.findViewById(NativeAdIds.icon)

        (adView.headlineView as TextView).text = ad.headline

        if (ad.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.body
        }

        if (ad.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = ad.callToAction
        }

        if (ad.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                ad.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }

        adView.setNativeAd(ad)
    }

    /**
     * Each call registers another set of lifecycle callbacks and sends one request. The ad arrives
     * later through forNativeAd, not as a return value.
     */
    fun load() {
        activity.application.registerActivityLifecycleCallbacks(
            createLifecycleCallbacks()
        )
        // In test mode the public sample ad unit is requested instead of the configured one.
        val id = if (isDebuggable) "ca-app-pub-3940256099942544/2247696110"
        else nativeAdId
        val builder = AdLoader.Builder(activity, id)
        builder.forNativeAd { nativeAd -> handleLoadedAd(nativeAd) }
        // Video options that start muted are set only for the full layout. Compact requests use
        // the default native options.
        if (!compact) {
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
        }
        // The listener only logs, so a failed load leaves container unchanged and is not retried.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                logMessage("native onAdFailedToLoad loadAdError:${loadAdError.message}")
            }

            override fun onAdLoaded() {
                logMessage("native onAdLoaded")
            }

            override fun onAdClicked() {
                logMessage("native onAdClicked")
            }

            override fun onAdOpened() {
                logMessage("native onAdOpened")
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

}
