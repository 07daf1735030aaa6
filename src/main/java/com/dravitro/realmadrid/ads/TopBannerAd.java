package com.dravitro.realmadrid.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.i_2;

import com.dravitro.realmadrid.resource.AppLogger;

/**
 * Banner placed in the given container. Each loadBanner call registers callbacks that destroy it
 * with the owning activity class.
 */
public final class TopBannerAd extends AdLoader {

    private final Activity activity;
    private final LinearLayout container;
    private final String bannerId;
    private final i_2 adView;

    public TopBannerAd(Activity activity, LinearLayout container, String bannerId) {
        super(activity);
        this.activity = activity;
        this.container = container;
        this.bannerId = bannerId;
        this.adView = new i_2(activity);
    }

    @Override
    public void onDestroy() {
        AppLogger.d("AdMobBannerLoader destroy");
        adView.a();
    }

    @Override
    public void onPause() {
        AppLogger.d("AdMobBannerLoader pause");
        adView.c();
    }

    @Override
    public void onResume(Activity activity) {
        AppLogger.d("AdMobBannerLoader resume");
        adView.d();
    }

    public final void loadBanner() {
        // Cleared first, so the banner ends up as the container's only child.
        container.removeAllViews();
        container.addView(adView);
        adView.setAdSize(g_2.a);
        // Debuggable builds use the test ad unit.
        adView.setAdUnitId(isDebuggable() ? "ca-app-pub-3940256099942544/6300978111" : bannerId);
        f_2 adRequest =
                new f_2.a().c();
        adView.b(adRequest);
        adView.setAdListener(new BannerAdListener());
        // Registered last. The callback removes itself once the owning activity class is
        // destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(createLifecycleCallbacks());
    }

}
