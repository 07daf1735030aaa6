/*
 * Runs a two-step tutorial screen, then opens MainActivity and finishes itself. onCreate inflates
 * the layout, starts Mobile Ads initialization and builds an interstitial loader. It loads a
 * native banner only when the app-wide ad flag is on, then shows step one. The first tap on next
 * moves tutorStep from FIRST_POINT to SECOND_POINT and swaps in the second image and text. Any
 * later tap leaves through the interstitial, whose completion callback starts the main screen.
 */
package com.dravitro.realmadrid.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.admob.InterstitialAdLoader;
import com.admob.NativeAdBanner;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.dravitro.realmadrid.MyApp;
import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.databinding.TutorActivityBinding;

import kotlin.Unit;

public final class TutorActivity extends AppCompatActivity {

    private static final int FIRST_POINT = 1;
    private static final int SECOND_POINT = 2;

    private TutorActivityBinding binding;
    private InterstitialAdLoader interstitialAd;
    private boolean isDebuggable;
    /**
     * Starts at FIRST_POINT, so the first tap on next shows step two rather than leaving the
     * screen.
     */
    private int tutorStep = FIRST_POINT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TutorActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The completion callback does nothing, so the loaders below are created without waiting
        // for initialization to finish.
        MobileAds.initialize(this, TutorActivity::onAdsInitialized);
        isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interstitialAd = new InterstitialAdLoader(this, "ca-app-pub-0000000000000000/0000000000");
        // The native banner is loaded into layoutNative only when the app-wide ad flag is on,
        // while the interstitial loader is built either way.
        if (MyApp.Companion.getEnableAd()) {
            NativeAdBanner nativeAdLoader = new NativeAdBanner(this, binding.layoutNative, "ca-app-pub-0000000000000000/1111111111", false);
            nativeAdLoader.load();
        }

        showFirstTutorial();
        binding.nextButton.setOnClickListener(view -> onNextClicked(TutorActivity.this, view));
    }

    // The initialization result is not used.
    private static final void onAdsInitialized(InitializationStatus status) {}

    private static final void onNextClicked(TutorActivity activity, View view) {
        // Any tap while step two is showing, repeated taps included, takes the else branch and
        // tries to leave the screen.
        if (activity.tutorStep == FIRST_POINT) {
            activity.tutorStep = SECOND_POINT;
            activity.showSecondTutorial();
        } else {
            InterstitialAdLoader interstitialAd = activity.interstitialAd;
            Unit result;
            if (interstitialAd == null) {
                result = null;
            } else {
                // The main screen is opened from the ad's callback.
                interstitialAd.showAd(MyApp.Companion.getIntersFreq(), () -> {
                    activity.startMainActivity();
                    return Unit.INSTANCE;
                });
                // A non-null result skips the direct start below, so leaving the screen then
                // depends on showAd() invoking its callback.
                result = Unit.INSTANCE;
            }
            if (result == null) {
                activity.startMainActivity();
            }
        }
    }

    private final void startMainActivity() {
        startActivity(new Intent(TutorActivity.this, MainActivity.class));
        // Finishing here keeps the tutorial off the back stack, so pressing back in MainActivity
        // does not return to it.
        finish();
    }

    private final void showFirstTutorial() {
        binding.imageView.setImageResource(R.drawable.tut_1);
        binding.textView.setText(getString(R.string.tut_text_1));
        binding.nextButton.setText(getString(R.string.next));
    }

    private final void showSecondTutorial() {
        binding.imageView.setImageResource(R.drawable.tut_2);
        binding.textView.setText(getString(R.string.tut_text_2));
        binding.nextButton.setText(getString(R.string.start));

    }

}
