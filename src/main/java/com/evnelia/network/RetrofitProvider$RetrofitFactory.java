package com.evnelia.network;

import app.common.UrlComposer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class RetrofitProvider$RetrofitFactory extends Lambda<Retrofit> implements Function0<Retrofit> {
    public static final RetrofitProvider$RetrofitFactory INSTANCE = new RetrofitProvider$RetrofitFactory();

    RetrofitProvider$RetrofitFactory() {
        super(0);
    }

    // Marks network responses as cacheable for 60 seconds
    private static final Response addCacheHeaders(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return chain.proceed(chain.request()).newBuilder().header("Cache-Control", Intrinsics.stringPlus("public, max-age=", 60)).removeHeader("Pragma").build();
    }

    // Without a connection, requests are answered from the cache only
    private static final Response useCacheWhenOffline(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // Offline requests accept cached responses up to 2592000 s = 30 days old; networkAvailable
        // is checked again for each request.
        return chain.proceed(!RetrofitProvider.isNetworkAvailable()
                ? request.newBuilder().header("Cache-Control", Intrinsics.stringPlus("public, only-if-cached, max-stale=", Integer.valueOf(2592000)))
                .removeHeader("Pragma").build() : request);
    }

    /**
     * Adds a projectID header with a fixed value to every request.
     */
    private static final Response addProjectHeader(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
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
        // If init has not stored a cache, cache stays null and the client is built with that null.
        if (storedCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myCache");
        } else {
            cache = storedCache;
        }
        OkHttpClient client = clientBuilder.cache(cache).addNetworkInterceptor(chain -> addProjectHeader(chain)).addInterceptor(offlineInterceptor).addNetworkInterceptor(networkInterceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        // The base URL ends in ringtones/, so relative endpoint paths resolve beneath it.
        return new Retrofit.Builder().baseUrl(Intrinsics.stringPlus(System.getProperty("app.server", UrlComposer.instance.buildUrl()), "ringtones/")).addConverterFactory(GsonConverterFactory.create(gson)).client(client).build();
    }
}
