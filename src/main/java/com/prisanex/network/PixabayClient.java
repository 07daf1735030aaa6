/*
 * Holds process-wide state for the Pixabay client. init creates a 10 MB disk cache and records
 * connectivity, and the Retrofit and PixabayApi are built lazily on first use by
 * PixabayRetrofitFactory and PixabayServiceFactory. init must run before getPixabayService is
 * first called, because the Retrofit client reads the cache only once, when it is built.
 */
package com.prisanex.network;

import android.content.Context;

import app.common.ConnectivityChecker;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class PixabayClient {

    /**
     * Null until init runs.
     */
    private static Cache cache;

    /**
     * Set by init and asked for again at each isOnline call, so it follows later changes.
     */
    private static boolean online;

    private static Context context;

    public static final PixabayClient INSTANCE = new PixabayClient();

    private static final Lazy<Retrofit> retrofit = LazyKt.lazy(PixabayRetrofitFactory.INSTANCE);

    private static final Lazy<PixabayApi> pixabayService = LazyKt.lazy(PixabayServiceFactory.INSTANCE);

    private PixabayClient() {}

    public static final Cache getCache() {
        return cache;
    }

    public static final Retrofit retrofitOf(PixabayClient client) {
        return client.getRetrofit();
    }

    /**
     * Before init there is no context, so this returns false, the field's default.
     */
    public static final boolean isOnline() {
        if (context != null) {
            online = ConnectivityChecker.INSTANCE.isOnline(context);
        }
        return online;
    }

    private final Retrofit getRetrofit() {
        return retrofit.getValue();
    }

    public static final void init(Context context) {
        File cacheDir = context.getCacheDir();
        // 10 × 1024 × 1024 = 10,485,760 bytes.
        long cacheSize = 10 * 1024 * 1024L; // 10 MB
        cache = new Cache(cacheDir, cacheSize);
        PixabayClient.context = context.getApplicationContext();
        online = ConnectivityChecker.INSTANCE.isOnline(context);
    }

    public final PixabayApi getPixabayService() {
        return pixabayService.getValue();
    }
}
