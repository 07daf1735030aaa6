/*
 * Supplies one shared settings block that RemoteConfigFetcher passes to remoteConfigSettings
 * before fetching; invoking it on a FirebaseRemoteConfigSettings builder sets the minimum fetch
 * interval to 3600 seconds, one hour.
 */
package com.dravitro.realmadrid.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Builder block applied to the remote config settings.
final class RemoteConfigSettings extends Lambda<Unit> implements Function1<FirebaseRemoteConfigSettings.Builder, Unit> {

    public static final RemoteConfigSettings Instance = new RemoteConfigSettings();

    RemoteConfigSettings() {
        super(1);
    }

    public final void configure(FirebaseRemoteConfigSettings.Builder remoteConfigSettings) {
        Intrinsics.checkNotNullParameter(remoteConfigSettings, "$this$remoteConfigSettings");
        remoteConfigSettings.setMinimumFetchIntervalInSeconds(3600L);
    }

    @Override
    public Unit invoke(FirebaseRemoteConfigSettings.Builder obj) {
        // invoke only delegates to configure and returns Unit, as Function1 needs for a Kotlin
        // builder lambda.
        configure(obj);
        return Unit.INSTANCE;
    }
}
