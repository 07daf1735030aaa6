/*
 * Keeps process-wide HTTP state and builds the ringtone API client lazily. init must run first: it
 * stores a disk cache, an initial connectivity reading and the application context. The first
 * getApi call runs ApiFactory, which forces RetrofitFactory to build the single Retrofit over an
 * OkHttp client that uses that cache. If init has not run, that build throws. Offline requests are
 * rewritten to be answered from the cache, and network responses are rewritten to be cacheable for
 * 60 seconds.
 */
package com.evnelia.network;

import app.common.ConnectivityChecker;
import app.common.UrlComposer;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {
    /**
     * Null until init. RetrofitFactory reads it only once, when the Retrofit is first built, so a
     * later init does not change the client's cache.
     */
    private static Cache cache;
    private static boolean networkAvailable;
    private static Context appContext;
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    /**
     * LazyKt.lazy uses synchronized mode by default, so each value is built at most once even when
     * several threads request it at the same time.
     */
    private static final Lazy<Retrofit> retrofitLazy = LazyKt.lazy(RetrofitFactory.INSTANCE);
    private static final Lazy<RingtoneApi> apiLazy = LazyKt.lazy(ApiFactory.INSTANCE);

    private RetrofitProvider() {
    }

    public static final Cache getCache() {
        return cache;
    }

    /**
     * Static bridge to the private getRetrofit, used by ApiFactory.
     */
    public static final Retrofit getRetrofitOf(RetrofitProvider retrofitProvider) {
        return retrofitProvider.getRetrofit();
    }

    public static final boolean isNetworkAvailable() {
        // Queried again on each call and written back to the field. appContext is still null if
        // init has not run.
        networkAvailable = ConnectivityChecker.INSTANCE.isOnline(appContext);
        return networkAvailable;
    }

    private final Retrofit getRetrofit() {
        return retrofitLazy.getValue();
    }

    public static final void init(Context context) {
        File cacheDir = context.getCacheDir();
        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB cache in the app's cache directory.
        cache = new Cache(cacheDir, 10485760L);
        // Sampled here, and again by isNetworkAvailable for each request.
        networkAvailable = ConnectivityChecker.INSTANCE.isOnline(context);
        appContext = context.getApplicationContext();
    }

    public final RingtoneApi getApi() {
        return apiLazy.getValue();
    }

    static final class RetrofitFactory extends Lambda<Retrofit> implements Function0<Retrofit> {
        public static final RetrofitFactory INSTANCE = new RetrofitFactory();

        RetrofitFactory() {
            super(0);
        }

        // Marks network responses as cacheable for 60 seconds
        private static final Response addCacheHeaders(Interceptor.Chain chain) throws IOException {
            return chain.proceed(chain.request()).newBuilder().header("Cache-Control", "public, max-age=" + 60).removeHeader("Pragma").build();
        }

        // Without a connection, requests are answered from the cache only
        private static final Response useCacheWhenOffline(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Offline requests accept cached responses up to 2592000 s = 30 days old; networkAvailable
            // is checked again for each request.
            return chain.proceed(!RetrofitProvider.isNetworkAvailable()
                    ? request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 2592000)
                    .removeHeader("Pragma").build() : request);
        }

        private static final Response addProjectHeader(Interceptor.Chain chain) throws IOException {
            // As a network interceptor, this runs only for requests that reach the network, not
            // for responses served from the cache.
            return chain.proceed(chain.request().newBuilder().addHeader("projectID", "YOUR_PROJECT_ID").build());
        }

        @Override
        public final Retrofit invoke() {
            Cache cache = null;
            new HttpLoggingInterceptor().level(HttpLoggingInterceptor.Level.BODY);
            Interceptor networkInterceptor = chain -> addCacheHeaders(chain);
            Interceptor offlineInterceptor = chain -> useCacheWhenOffline(chain);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            Cache storedCache = RetrofitProvider.getCache();
            // If init has not stored a cache, this throws and no client is built.
            if (storedCache == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myCache");
            } else {
                cache = storedCache;
            }
            // The offline interceptor is an application interceptor, so the cache lookup sees its
            // only-if-cached header; if nothing is cached, OkHttp answers with a 504. Network
            // interceptors run in the order they are added. The cache stores the response they
            // rewrite, so stored entries carry max-age 60.
            OkHttpClient client = clientBuilder.cache(cache).addNetworkInterceptor(chain -> addProjectHeader(chain)).addInterceptor(offlineInterceptor).addNetworkInterceptor(networkInterceptor).build();
            // Lenient mode lets Gson accept JSON that strict parsing would reject.
            Gson gson = new GsonBuilder().setLenient().create();
            // The app.server system property overrides the composed URL. Appending ringtones/
            // supplies the trailing slash that Retrofit requires of a base URL.
            return new Retrofit.Builder().baseUrl(System.getProperty("app.server", UrlComposer.instance.buildUrl()) + "ringtones/").addConverterFactory(GsonConverterFactory.create(gson)).client(client).build();
        }
    }

    static final class ApiFactory extends Lambda<RingtoneApi> implements Function0<RingtoneApi> {
        public static final ApiFactory INSTANCE = new ApiFactory();

        ApiFactory() {
            super(0);
        }

        @Override
        public final RingtoneApi invoke() {
            // The first call here triggers the Retrofit build, so init must already have run.
            return RetrofitProvider.getRetrofitOf(RetrofitProvider.INSTANCE).create(RingtoneApi.class);
        }
    }
}
