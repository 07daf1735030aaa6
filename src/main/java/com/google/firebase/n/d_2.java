package com.google.firebase.n;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {
    private static final ThreadFactory a_4 = runnable -> new Thread(runnable, "heartbeat-information-executor");
    private final Set<e_2> c;
    private Provider<g_2> b;
    private final Executor d;

    private d_2(final Context context, Set<e_2> set) {
        // Executor has no core threads and at most one thread, so queued tasks run one at a time.
        // An idle thread ends after 30 seconds. The g_2 instance is not built here; its creation
        // is passed to Lazy as a lambda.
        this((Provider<g_2>)new Lazy(()-> g_2.a(context)), set, (Executor)new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), a_4));
    }

    d_2(Provider<g_2> provider, Set<e_2> dependencies, Executor executor) {
        this.b = provider;
        this.c = dependencies;
        this.d = executor;
    }

    public static Component<f_2> b() {
        return Component.builder(f_2.class).add(Dependency.required(Context.class)).add(Dependency.setOf(e_2.class)).factory(container -> new d_2((Context)container.get(Context.class), container.setOf(e_2.class))).build();
    }

    @Override
    public f_2.a a(String s) {
        boolean combined;
        // One timestamp serves both checks so they judge the same instant.
        final long currentTimeMillis = System.currentTimeMillis();
        // Both calls always run, even when the first returns false.
        final boolean sdk = this.b.get().d(s, currentTimeMillis);
        final boolean global = this.b.get().c(currentTimeMillis);
        if (sdk && global) {
            combined = true;
        }
        else {
            combined = false;
        }
        // This must be tested before the single flags. After it, at most one of them is true, so
        // the order of the next two checks does not matter.
        if (combined) {
            return f_2.a.COMBINED;
        }
        if (global) {
            return f_2.a.GLOBAL;
        }
        if (sdk) {
            return f_2.a.SDK;
        }
        return f_2.a.NONE;
    }

}
