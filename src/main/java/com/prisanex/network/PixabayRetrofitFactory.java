/*
 * Builds the Retrofit instance behind PixabayClient the first time the lazy value is read. Its
 * OkHttp client uses the shared disk cache, forces a 60-second max-age on network responses and
 * serves only cached data while offline. It also adds a projectID header to requests that reach
 * the network, and a lenient Gson parses the responses.
 */
package com.prisanex.network;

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

final class PixabayRetrofitFactory extends Lambda<Retrofit> implements Function0<Retrofit> {
    public static final PixabayRetrofitFactory INSTANCE = new PixabayRetrofitFactory();

    PixabayRetrofitFactory() {
        super(0);
    }

    /**
     * As a network interceptor, this rewrites Cache-Control on responses before they are cached,
     * so each is stored as fresh for 60 seconds whatever the server sent.
     */
    private static final Response maxAgeInterceptor(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().header("Cache-Control", "public, max-age=" + 60)
            .removeHeader("Pragma").build();
    }

    // Without a connection, requests are answered from the cache only.
    private static final Response offlineInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // max-stale is 60 × 60 × 24 × 30 = 2,592,000 seconds, or 30 days; if nothing cached fits,
        // OkHttp answers with a 504 instead of using the network.
        if (!PixabayClient.isOnline()) {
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
        // Order matters: the offline interceptor is an application interceptor and runs before the
        // cache, while projectID and max-age run only on requests that go to the network.
        OkHttpClient client = new OkHttpClient.Builder()
            .cache(PixabayClient.getCache())
            .addNetworkInterceptor(PixabayRetrofitFactory::projectIdInterceptor)
            .addInterceptor(PixabayRetrofitFactory::offlineInterceptor)
            .addNetworkInterceptor(PixabayRetrofitFactory::maxAgeInterceptor)
            .build();

        Gson gson = new GsonBuilder().setLenient().create();
        // The app.server system property, when set, replaces the default host; Retrofit requires
        // the base URL to end with a slash.
        return new Retrofit.Builder().baseUrl(System.getProperty("app.server", "https://pixabay.com/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build();
    }
}
