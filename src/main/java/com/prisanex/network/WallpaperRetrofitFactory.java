/*
 * Builds the Retrofit behind WallpaperClient on first use, with the same cache and interceptor
 * setup as the Pixabay factory. That setup is a shared disk cache, a forced 60-second max-age on
 * network responses, cache-only requests while offline, and a projectID header on requests sent to
 * the network. Its base URL is put together at build time from a host and WallpaperClient's base
 * path.
 */
package com.prisanex.network;

import app.common.UrlComposer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class WallpaperRetrofitFactory extends Lambda<Retrofit> implements Function0<Retrofit> {
    public static final WallpaperRetrofitFactory INSTANCE = new WallpaperRetrofitFactory();

    WallpaperRetrofitFactory() {
        super(0);
    }

    /**
     * Runs between the network and the cache, so the rewritten header decides how long each
     * response is stored as fresh: 60 seconds.
     */
    private static final Response maxAgeInterceptor(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().header("Cache-Control", "public, max-age=" + 60)
            .removeHeader("Pragma").build();
    }

    // Without a connection, requests are answered from the cache only.
    private static final Response offlineInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Reads connectivity at this request, not only as it was at init.
        if (!WallpaperClient.isOnline()) {
            // A max-stale of 2,592,000 seconds lets cached responses be used up to 30 days past
            // expiry; if no such response is cached, OkHttp returns 504.
            request = request.newBuilder().header(
                "Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 30
            ).removeHeader("Pragma").build();
        }
        return chain.proceed(request);
    }

    private static final Response projectIdInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = request.newBuilder().addHeader(
            "projectID",
            "YOUR_PROJECT_ID"
        ).build();
        return chain.proceed(newRequest);
    }

    @Override
    public final Retrofit invoke() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.level(HttpLoggingInterceptor.Level.BODY);
        // The offline interceptor is added as an application interceptor, so it runs before the
        // cache lookup; the projectID and max-age interceptors run only on requests that go to the
        // network.
        OkHttpClient client = new OkHttpClient.Builder()
            .cache(WallpaperClient.getCache())
            .addNetworkInterceptor(WallpaperRetrofitFactory::projectIdInterceptor)
            .addInterceptor(WallpaperRetrofitFactory::offlineInterceptor)
            .addNetworkInterceptor(WallpaperRetrofitFactory::maxAgeInterceptor)
            .build();

        Gson gson = new GsonBuilder().setLenient().create();
        // The host is the app.server system property or UrlComposer's result, with the base path
        // appended: a host ending in "x/" and the path "api/" give "x/api/". The result must end
        // with a slash for Retrofit.
        return new Retrofit.Builder().baseUrl(System.getProperty("app.server", UrlComposer.instance.buildUrl()) + WallpaperClient.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build();
    }
}
