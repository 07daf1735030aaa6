package com.dravitro.realmadrid.remoteconfig;

import android.app.Activity;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.dravitro.realmadrid.MyApp;
import app.common.ConnectivityChecker;
import app.extensions.ToastUtilsKt;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigFetcher {

    private final Activity activity;

    private final Callback listener;

    public RemoteConfigFetcher(Activity activity, Callback firebaseConfigListener) {
        this.activity = activity;
        this.listener = firebaseConfigListener;
    }

    /**
     * onDone is called once: on the no-network path, or when the fetch task completes, whether or
     * not it succeeded, so callers should not assume it fires only after fresh values arrive.
     */
    public final void fetchConfig() {

        // With no network there is no fetch; MyApp keeps its current values and the caller is
        // released at once.
        if (!ConnectivityChecker.INSTANCE.isOnline(activity)) {
            ToastUtilsKt.logMessage("no internet connection", false);
            listener.onDone();
            return;
        }

        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);

        FirebaseRemoteConfigSettings setting = RemoteConfigKt.remoteConfigSettings(RemoteConfigSettings.Instance);

        remoteConfig.setConfigSettingsAsync(setting);

        Map<String, Object> defaultValues = new HashMap<>();

        // Defaults, used while no fetched value exists: ads on, interstitial frequency 3.
        defaultValues.put("enable_madrid_ad", true);
        defaultValues.put("madrid_inters_freq", 3);

        remoteConfig.setDefaultsAsync(defaultValues);

        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                MyApp.Companion.setEnableAd(remoteConfig.getBoolean("enable_madrid_ad"));
                // getLong is narrowed to int, so a value outside the int range wraps.
                MyApp.Companion.setIntersFreq((int) remoteConfig.getLong("madrid_inters_freq"));
            }

            // This runs whether or not the task succeeded; without it, the logged values are the old
            // MyApp ones.
            ToastUtilsKt.logMessage("MyApp.enableAd:" + MyApp.Companion.getEnableAd(), false);
            ToastUtilsKt.logMessage("MyApp.intersFreq:" + MyApp.Companion.getIntersFreq(), false);

            listener.onDone();
        }).addOnFailureListener(e -> {
            ToastUtilsKt.logMessage("addOnFailureListener", false);
        });
    }

    public interface Callback {
        void onDone();
    }
}
