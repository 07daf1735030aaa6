/*
 * Builds the Retrofit client behind ApiClient's lazy: an OkHttp client with ApiClient's disk
 * cache, logging and cache-control interceptors, plus a lenient Gson converter. Application
 * interceptors run before the cache, and network interceptors run only on real network calls. So
 * the online rule shapes what is stored, and the offline rule forces cache reads.
 */
package com.lantavel.network;

import app.common.UrlComposer;
import app.extensions.ToastUtilsKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class ClientFactory implements Function0<Retrofit> {
    public static final ClientFactory INSTANCE = new ClientFactory();

    ClientFactory() {}

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // This interceptor is added first, so it logs requests before the offline interceptor
        // rewrites them.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);

        Interceptor onlineInterceptor = chain -> chain.proceed(chain.request()).newBuilder().header(
                "Cache-Control", "public, max-age=" + 60
        ).removeHeader("Pragma").build();

        // Interceptor for offline caching
        Interceptor offlineInterceptor = chain -> {
            Request request = chain.request();
            // When ApiClient.isOnline() is false, requests are served only from cache, up to
            // 30 * 24 * 60 * 60 = 2,592,000 seconds stale.
            return chain.proceed(!ApiClient.isOnline()
                    ? request.newBuilder()
                            .header(
                                    "Cache-Control",
                                    "public, only-if-cached, max-stale=" + 30 * 24 * 60 * 60
                            ).removeHeader("Pragma").build()
                    : request);
        };

        // As a network interceptor, it adds projectID only to requests that reach the network.
        Interceptor projectIdInterceptor = chain -> chain.proceed(
                chain.request().newBuilder().addHeader("projectID", "YOUR_PROJECT_ID").build()
        );

        OkHttpClient client = new OkHttpClient.Builder().cache(ApiClient.getMyCache())
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(projectIdInterceptor)
                .addInterceptor(offlineInterceptor)
                .addNetworkInterceptor(onlineInterceptor)
                .build();

        ToastUtilsKt.logMessage("baseUrl:" + ApiClient.getBaseUrl(), false);

        // The base URL is the app.server system property, or UrlComposer's URL when that is unset,
        // followed by ApiClient's base path; Retrofit requires it to end with a slash.
        Gson gson = new GsonBuilder().setLenient().create();

        // Retrofit instance
        return new Retrofit.Builder().baseUrl(System.getProperty("app.server", UrlComposer.instance.buildUrl()) + ApiClient.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }
}
