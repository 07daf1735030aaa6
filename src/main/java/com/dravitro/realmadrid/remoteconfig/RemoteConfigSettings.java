package com.dravitro.realmadrid.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import i.g0;
import i.o0.c.l_2;
import i.o0.d.r;
import i.o0.d.s;

// Builder block applied to the remote config settings.
final class RemoteConfigSettings extends s implements l_2 {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final RemoteConfigSettings Instance = new RemoteConfigSettings();

    RemoteConfigSettings() {
        super(1);
    }

    public final void configure(FirebaseRemoteConfigSettings.Builder remoteConfigSettings) {
        r.e(remoteConfigSettings, "$this$remoteConfigSettings");
        remoteConfigSettings.d(3600L);
    }

    @Override
    public Object b(Object obj) {
        // Any argument that is not a FirebaseRemoteConfigSettings.Builder fails the cast with
        // ClassCastException.
        configure((FirebaseRemoteConfigSettings.Builder) obj);
        return g0.a;
    }
}
