/*
 * Shows a standard-size banner in a given container and ties the ad view's pause, resume and
 * destroy to the host activity's lifecycle. Nothing appears until loadBanner is called. That
 * method puts the ad view into the container, picks the ad unit, starts the request and registers
 * the lifecycle callbacks inherited from AdLoader.
 */
package com.dravitro.realmadrid.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.extensions.ToastUtilsKt;

public final class TopBannerAd extends AdLoader {

    private final Activity activity;
    private final LinearLayout container;
    private final String bannerId;
    private final AdView adView;

    public TopBannerAd(Activity activity, LinearLayout container, String bannerId) {
        super(activity);
        this.activity = activity;
        this.container = container;
        this.bannerId = bannerId;
        // The ad view is created once here and reused by every loadBanner call.
        this.adView = new AdView(activity);
    }

    @Override
    public void onDestroy() {
        ToastUtilsKt.logMessage("AdMobBannerLoader destroy", false);
        adView.destroy();
    }

    @Override
    public void onPause() {
        ToastUtilsKt.logMessage("AdMobBannerLoader pause", false);
        adView.pause();
    }

    @Override
    public void onResume(Activity activity) {
        ToastUtilsKt.logMessage("AdMobBannerLoader resume", false);
        adView.resume();
    }

    public final void loadBanner() {
        // Clearing the container first also removes this same ad view if an earlier call added it;
        // addView would reject a view that already has a parent.
        container.removeAllViews();
        container.addView(adView);
        adView.setAdSize(AdSize.BANNER);
        // Debuggable builds use the test ad unit.
        adView.setAdUnitId(isDebuggable() ? "ca-app-pub-3940256099942544/6300978111" : bannerId);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener());
        // This step comes last, so pause, resume and destroy reach the ad view only after loading
        // has started.
        activity.getApplication().registerActivityLifecycleCallbacks(createLifecycleCallbacks());
    }

}
