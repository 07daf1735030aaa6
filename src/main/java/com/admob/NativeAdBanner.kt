package com.admob

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Shows at most one native ad inside container. When compact is true, the smaller layout is used
 * and no video options are requested.
 */
class NativeAdBanner(val activity: Activity, val container: LinearLayout, private val nativeAdId: String, val compact: Boolean) : AdViewBase(activity) {

    /**
     * The ad currently shown in container. It stays null until the first load succeeds and is
     * replaced by each later one.
     */
    var other: NativeAd? = null

    /**
     * Does nothing when no ad has been loaded yet.
     */
    override fun destroy() {
        other?.a()
    }

    private fun handleLoadedAd(ad: NativeAd) {
        // A result that arrives while the activity is finishing, destroyed or being recreated gets
        // a() and is dropped. Neither container nor other is touched.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            ad.a();
            return
        }
        // The previous ad gets the same a() call before it is replaced, so only one ad is held at
        // a time.
        other?.a()
        other = ad
        // Both layouts must have a NativeAdView as their root, or the casts below throw
        // ClassCastException.
        val inflater = if (compact) activity.layoutInflater.inflate(
            NativeAdLayouts.compact, null
        ) else activity.layoutInflater.inflate(NativeAdLayouts.full, null)
        when (compact) {
            true -> populateSimpleAd(ad, inflater as NativeAdView)
            else -> populateFullAd(ad, inflater as NativeAdView)
        }
        // The old views are removed only after the new view is fully filled in, so container ends
        // up holding exactly one ad view.
        container.removeAllViews()
        container.addView(inflater)
    }

    private fun populateFullAd(ad: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(NativeAdIds.media)
        adView.headlineView = adView.findViewById(NativeAdIds.headline)
        adView.bodyView = adView.findViewById(NativeAdIds.body)
        adView.callToActionView = adView.findViewById(NativeAdIds.callToAction)
        adView.iconView = adView.findViewById(NativeAdIds.icon)

        (adView.headlineView as TextView).text = ad.d()
        adView.mediaView.mediaContent = ad.f()

        // A missing body or call-to-action is made INVISIBLE so it keeps its space and the layout
        // does not shift. A missing icon is GONE, which collapses its slot.
        if (ad.b() == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.b()
        }

        if (ad.c() == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = ad.c()
        }

        if (ad.e() == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                ad.e().a()
            )
            adView.iconView.visibility = View.VISIBLE
        }

        // Called after every asset view is registered and filled, so the NativeAdView is given the
        // final set of views.
        adView.setNativeAd(ad)

        val vc = ad.f().videoController
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun a() {
                    super.a()
                }
            })
        }
    }

    /**
     * Same steps as populateFullAd, but without a media view or video controller handling.
     */
    private fun populateSimpleAd(ad: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(NativeAdIds.headline)
        adView.bodyView = adView.findViewById(NativeAdIds.body)
        adView.callToActionView = adView.findViewById(NativeAdIds.callToAction)
        adView.iconView = adView.findViewById(NativeAdIds.icon)

        (adView.headlineView as TextView).text = ad.d()

        if (ad.b() == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.b()
        }

        if (ad.c() == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = ad.c()
        }

        if (ad.e() == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                ad.e().a()
            )
            adView.iconView.visibility = View.VISIBLE
        }

        adView.setNativeAd(ad)
    }

    /**
     * Each call registers another lifecycle callback object with the application and starts a
     * fresh request.
     */
    fun load() {
        activity.application.registerActivityLifecycleCallbacks(
            lifecycleCallbacks()
        )
        // In test mode the public sample ad unit is requested instead of the configured one.
        val id = if (isTestMode()) "ca-app-pub-3940256099942544/2247696110"
        else nativeAdId
        val builder = AdLoader.Builder(activity, id)
        builder.c { nativeAd -> handleLoadedAd(nativeAd) }
        // Video options are only set for the full layout, since the compact layout has no media
        // view.
        if (!compact) {
            val videoOptions = VideoOptions.Builder().b(true).a()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).a()
            builder.withNativeAdOptions(adOptions)
        }
        // The listener only logs. After a failed load, container keeps whatever it showed before.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                logAdEvent("native onAdFailedToLoad loadAdError:${loadAdError.c()}")
            }

            override fun s() {
                logAdEvent("native onAdLoaded")
            }

            override fun z0() {
                logAdEvent("native onAdClicked")
            }

            override fun t() {
                logAdEvent("native onAdOpened")
            }
        }).a()
        adLoader.loadAd(AdRequest.Builder().c())
    }

}
