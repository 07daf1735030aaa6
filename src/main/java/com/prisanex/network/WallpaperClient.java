/*
 * Holds process-wide state for the wallpaper client. init stores a base path, creates a 10 MB disk
 * cache and records connectivity, and the two factories build the Retrofit and WallpaperApi lazily
 * on first use. Because the Retrofit reads the cache and base path only when first built, init has
 * to come before the first getWallpaperService call; a later init does not change a client already
 * built.
 */
package com.prisanex.network;

import android.content.Context;

import app.common.ConnectivityChecker;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class WallpaperClient {

    private static Cache cache;

    private static boolean online;

    private static Context context;

    public static final WallpaperClient INSTANCE = new WallpaperClient();

    /**
     * Empty until init; appended to the host when the Retrofit is built.
     */
    private static String baseUrl = "";

    private static final Lazy<Retrofit> retrofit = LazyKt.lazy(WallpaperRetrofitFactory.INSTANCE);

    private static final Lazy<WallpaperApi> wallpaperService = LazyKt.lazy(WallpaperApiFactory.INSTANCE);

    private WallpaperClient() {}

    public static final String getBaseUrl() {
        return baseUrl;
    }

    public static final Cache getCache() {
        return cache;
    }

    public static final Retrofit retrofitOf(WallpaperClient client) {
        return client.getRetrofit();
    }

    /**
     * Without a stored context, before init, the last value stays, and it starts as false.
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

    public static final void init(Context context, String baseUrl) {
        WallpaperClient.baseUrl = baseUrl;
        File cacheDir = context.getCacheDir();
        long cacheSize = 10 * 1024 * 1024L;
        cache = new Cache(cacheDir, cacheSize);
        // Connectivity is sampled here and again at each isOnline call, which the offline
        // interceptor makes for each request.
        WallpaperClient.context = context.getApplicationContext();
        online = ConnectivityChecker.INSTANCE.isOnline(context);
    }

    public final WallpaperApi getWallpaperService() {
        return wallpaperService.getValue();
    }
}
