/*
 * Holds process-wide network settings (base path, response cache and connectivity flag) and lazily
 * supplies the Retrofit client and the KeyboardApi service. Call init before the first getService
 * or clientOf call. The client is built once, on first use, from baseUrl and myCache as they stand
 * then, and later init calls do not rebuild it.
 */
package com.lantavel.network;

import android.content.Context;

import app.common.ConnectivityChecker;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.Cache;
import retrofit2.Retrofit;

public final class ApiClient {
    private static Cache myCache;
    private static boolean online;
    public static final ApiClient INSTANCE = new ApiClient();
    private static String baseUrl = "";
    private static final Lazy<Retrofit> clientLazy = LazyKt.lazy(ClientFactory.INSTANCE);
    private static final Lazy<KeyboardApi> serviceLazy = LazyKt.lazy(ServiceFactory.INSTANCE);

    private ApiClient() {}

    public static final String getBaseUrl() {
        return baseUrl;
    }

    public static final Cache getMyCache() {
        return myCache;
    }

    public static final Retrofit clientOf(ApiClient apiClient) {
        return apiClient.getClient();
    }

    public static final boolean isOnline() {
        return online;
    }

    private Retrofit getClient() {
        return clientLazy.getValue();
    }

    public static final void init(Context context, String baseUrl) {
        ApiClient.baseUrl = baseUrl;
        File cacheDir = context.getCacheDir();
        myCache = new Cache(cacheDir, 10L * 1024 * 1024);
        // online is sampled once here. The offline interceptor reads it on every request, so it
        // changes only when init runs again.
        online = ConnectivityChecker.INSTANCE.isOnline(context);
    }

    public final KeyboardApi getService() {
        return serviceLazy.getValue();
    }
}
