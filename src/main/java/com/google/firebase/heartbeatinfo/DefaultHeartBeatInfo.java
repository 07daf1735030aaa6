/*
 * Decides which heartbeats are due for an SDK tag by asking HeartBeatInfoStorage about the SDK's
 * own and the global heartbeat, then folding the two answers into one HeartBeat value. The
 * component registration builds it from the container's Context and set of HeartBeatConsumer
 * instances. Storage is reached through a provider rather than built in the constructor.
 */
package com.google.firebase.heartbeatinfo;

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

public class DefaultHeartBeatInfo implements HeartBeatInfo {
    /**
     * Names every executor thread so it can be told apart in thread dumps.
     */
    private static final ThreadFactory THREAD_FACTORY = runnable -> new Thread(runnable, "heartbeat-information-executor");
    private final Set<HeartBeatConsumer> consumers;
    private Provider<HeartBeatInfoStorage> storageProvider;
    private final Executor backgroundExecutor;

    private DefaultHeartBeatInfo(final Context context, Set<HeartBeatConsumer> set) {
        // Executor has no core threads and at most one thread, so queued tasks run one at a time.
        // An idle thread ends after 30 seconds. The HeartBeatInfoStorage instance is not built here; its creation
        // is passed to Lazy as a lambda.
        this(new Lazy<>(()-> HeartBeatInfoStorage.getInstance(context)), set, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY));
    }

    /**
     * Package-private, so a provider and executor other than the defaults can be passed in.
     */
    DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> provider, Set<HeartBeatConsumer> dependencies, Executor executor) {
        this.storageProvider = provider;
        this.consumers = dependencies;
        this.backgroundExecutor = executor;
    }

    public static Component<HeartBeatInfo> component() {
        // Context is a required dependency; Dependency.setOf yields whatever consumers the
        // container holds.
        return Component.builder(HeartBeatInfo.class).add(Dependency.required(Context.class)).add(Dependency.setOf(HeartBeatConsumer.class)).factory(container -> new DefaultHeartBeatInfo(container.get(Context.class), container.setOf(HeartBeatConsumer.class))).build();
    }

    @Override
    public HeartBeatInfo.HeartBeat getHeartBeatCode(String heartBeatTag) {
        boolean combined;
        // One timestamp serves both checks so they judge the same instant.
        final long currentTimeMillis = System.currentTimeMillis();
        // Both calls always run, even when the first returns false.
        final boolean sdk = this.storageProvider.get().shouldSendSdkHeartBeat(heartBeatTag, currentTimeMillis);
        final boolean global = this.storageProvider.get().shouldSendGlobalHeartBeat(currentTimeMillis);
        if (sdk && global) {
            combined = true;
        }
        else {
            combined = false;
        }
        // This must be tested before the single flags. After it, at most one of them is true, so
        // the order of the next two checks does not matter.
        if (combined) {
            // For example, on the first call for a tag, with neither key stored, both checks
            // return true and COMBINED comes back; the same tag again within a day gives NONE.
            return HeartBeatInfo.HeartBeat.COMBINED;
        }
        if (global) {
            return HeartBeatInfo.HeartBeat.GLOBAL;
        }
        if (sdk) {
            return HeartBeatInfo.HeartBeat.SDK;
        }
        return HeartBeatInfo.HeartBeat.NONE;
    }

}
