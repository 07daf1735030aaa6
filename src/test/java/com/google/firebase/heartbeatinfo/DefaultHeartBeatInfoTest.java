/*
 * Builds DefaultHeartBeatInfo through its component in a ComponentRuntime that supplies the
 * application Context and uses Runnable::run as its executor. The test then checks the codes it
 * derives from heartbeat times kept in shared preferences. The first call for fire-a owes both the
 * SDK and the global beat, a repeat on the same day owes none, and another SDK owes only its own.
 * Moving the stored global time back makes only the global beat due again.
 */
package com.google.firebase.heartbeatinfo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DefaultHeartBeatInfoTest {
    @Test
    public void componentBuildsItAndItAnswersFromTheStoredHeartbeatTimes() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), DefaultHeartBeatInfo.component());
        HeartBeatInfo heartbeats = runtime.get(HeartBeatInfo.class);

        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartbeats.getHeartBeatCode("fire-a"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartbeats.getHeartBeatCode("fire-a"));
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartbeats.getHeartBeatCode("fire-b"));

        // Two days in milliseconds; commit writes it at once, so the next call reads it.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
        context.getSharedPreferences(HeartBeatInfoStorage.PREFERENCES, Context.MODE_PRIVATE).edit().putLong(HeartBeatInfoStorage.GLOBAL, twoDaysAgo).commit();
        assertEquals(HeartBeatInfo.HeartBeat.GLOBAL, heartbeats.getHeartBeatCode("fire-a"));
    }
}
