package com.evnelia.network;

import app.common.ConnectivityChecker;

import android.content.Context;

import i.l_2;
import i.n_2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import k.c_2;

import n.u;

/**
 * Shared network state; init supplies the cache the client is built with, so call it before
 * getApi.
 */
public final class RetrofitProvider {
    private static c_2 cache;
    private static boolean networkAvailable;
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    private static final l_2 retrofitLazy = n_2.b(RetrofitProvider$RetrofitFactory.INSTANCE);
    private static final l_2 apiLazy = n_2.b(RetrofitProvider$ApiFactory.INSTANCE);

    private RetrofitProvider() {
    }

    public static final c_2 getCache() {
        return cache;
    }

    /**
     * Lets the factory class reach the private getRetrofit.
     */
    public static final u getRetrofitOf(RetrofitProvider retrofitProvider) {
        return retrofitProvider.getRetrofit();
    }

    public static final boolean isNetworkAvailable() {
        return networkAvailable;
    }

    private final u getRetrofit() {
        return (u) retrofitLazy.getValue();
    }

    public static final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "c");
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "c.cacheDir");
        // 10485760 bytes = 10 * 1024 * 1024, a 10 MiB cache.
        cache = new c_2(cacheDir, 10485760L);
        // Sampled once here; only init assigns it, so later connectivity changes go unseen.
        networkAvailable = ConnectivityChecker.INSTANCE.isOnline(context);
    }

    public final RingtoneApi getApi() {
        return (RingtoneApi) apiLazy.getValue();
    }
}
