package com.google.firebase.n;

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
public class d_2Test {
    @Test
    public void componentBuildsItAndItAnswersFromTheStoredHeartbeatTimes() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), d_2.b());
        f_2 heartbeats = runtime.get(f_2.class);

        assertEquals(f_2.a.COMBINED, heartbeats.a("fire-a"));
        assertEquals(f_2.a.NONE, heartbeats.a("fire-a"));
        assertEquals(f_2.a.SDK, heartbeats.a("fire-b"));

        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
        context.getSharedPreferences(g_2.PREFERENCES, Context.MODE_PRIVATE).edit().putLong(g_2.GLOBAL, twoDaysAgo).commit();
        assertEquals(f_2.a.GLOBAL, heartbeats.a("fire-a"));
    }
}
