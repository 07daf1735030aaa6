package com.evnelia.network;

import app.common.UrlComposer;

import d.f.d.g_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import k.b0;
import k.c_2;
import k.d0;
import k.w;
import k.z;

import n.u;

final class RetrofitProvider$RetrofitFactory extends Lambda<u> implements a<u> {
    public static final RetrofitProvider$RetrofitFactory INSTANCE = new RetrofitProvider$RetrofitFactory();

    RetrofitProvider$RetrofitFactory() {
        super(0);
    }

    // Marks network responses as cacheable for 60 seconds
    private static final d0 addCacheHeaders(w.a chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return chain.a(chain.c()).T().j("Cache-Control", Intrinsics.stringPlus("public, max-age=", 60)).r("Pragma").c();
    }

    // Without a connection, requests are answered from the cache only
    private static final d0 useCacheWhenOffline(w.a chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        b0 request = chain.c();
        // Offline requests accept cached responses up to 2592000 s = 30 days old; networkAvailable
        // is only the value from init.
        return chain.a(!RetrofitProvider.isNetworkAvailable()
                ? request.i().c("Cache-Control", Intrinsics.stringPlus("public, only-if-cached, max-stale=", Integer.valueOf(2592000)))
                .f("Pragma").b() : request);
    }

    /**
     * Adds a projectID header with a fixed value to every request.
     */
    private static final d0 addProjectHeader(w.a chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return chain.a(chain.c().i().a("projectID", "YOUR_PROJECT_ID").b());
    }

    @Override
    public final u c() {
        c_2 cache = null;
        new k.i0.a(null, 1, null).d(k.i0.a.a_2.BODY);
        w networkInterceptor = chain -> addCacheHeaders(chain);
        w offlineInterceptor = chain -> useCacheWhenOffline(chain);
        z.a clientBuilder = new z.a();
        c_2 storedCache = RetrofitProvider.getCache();
        // If init has not stored a cache, cache stays null and the client is built with that null.
        if (storedCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myCache");
        } else {
            cache = storedCache;
        }
        z client = clientBuilder.d(cache).b(chain -> addProjectHeader(chain)).a(offlineInterceptor).b(networkInterceptor).c();
        d.f.d.f_2 gson = new g_2().c().b();
        // The base URL ends in ringtones/, so relative endpoint paths resolve beneath it.
        return new u.b_2().b(Intrinsics.stringPlus(System.getProperty("app.server", UrlComposer.instance.buildUrl()), "ringtones/")).a(n.z.a.a.g(gson)).f(client).d();
    }
}
