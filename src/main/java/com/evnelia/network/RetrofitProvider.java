package com.evnelia.network;

import app.common.ConnectivityChecker;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import okhttp3.Cache;

import retrofit2.Retrofit;

/**
 * Shared network state; init supplies the cache the client is built with, so call it before
 * getApi.
 */
public final class RetrofitProvider {
    private static Cache cache;
    private static boolean networkAvailable;
    private static Context appContext;
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    private static final Lazy retrofitLazy = LazyKt.lazy(RetrofitProvider$RetrofitFactory.INSTANCE);
    private static final Lazy apiLazy = LazyKt.lazy(RetrofitProvider$ApiFactory.INSTANCE);

    private RetrofitProvider() {
    }

    public static final Cache getCache() {
        return cache;
    }

    /**
     * Lets the factory class reach the private getRetrofit.
     */
    public static final Retrofit getRetrofitOf(RetrofitProvider retrofitProvider) {
        return retrofitProvider.getRetrofit();
    }

    public static final boolean isNetworkAvailable() {
        networkAvailable = ConnectivityChecker.INSTANCE.isOnline(appContext);
        return networkAvailable;
    }

    private final Retrofit getRetrofit() {
        return (Retrofit) retrofitLazy.getValue();
    }

    public static final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "c");
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "c.cacheDir");
        // 10485760 bytes = 10 * 1024 * 1024, a 10 MiB cache.
        cache = new Cache(cacheDir, 10485760L);
        // Sampled here, and again by isNetworkAvailable for each request.
        networkAvailable = ConnectivityChecker.INSTANCE.isOnline(context);
        appContext = context.getApplicationContext();
    }

    public final RingtoneApi getApi() {
        return (RingtoneApi) apiLazy.getValue();
    }
}
