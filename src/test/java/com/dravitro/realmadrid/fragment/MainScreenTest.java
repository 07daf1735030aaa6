/*
 * Base class for tests of one MainActivity screen. Before each test it clears FileProvider's root
 * cache and starts a StubServer on port 0. It then publishes the server URL in the "app.server"
 * system property; after each test it clears the property and stops the server. The static helpers
 * need no instance, so tests that do not extend this class also use `open` and `waitFor`.
 */
package com.dravitro.realmadrid.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavDeepLinkBuilder;

import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.dravitro.realmadrid.FileProviderReset;

import stubs.server.StubServer;

/**
 * Tests of a screen of MainActivity with the stand-in server up: opens MainActivity on one
 * destination of its graph through a deep link.
 */
abstract class MainScreenTest {
    /**
     * Package-private so subclasses can ask the server for its media files.
     */
    StubServer server;

    @Before
    public void startServer() throws IOException {
        // Cleared before anything runs, so shared-file roots resolve against this test's app
        // folders.
        FileProviderReset.reset();
        server = StubServer.start(0);
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    static MainActivity open(int destination, Bundle args) {
        // `editIntentAt(0)` takes the builder's intent that carries the graph, destination and
        // arguments to MainActivity.
        Intent intent = new NavDeepLinkBuilder(RuntimeEnvironment.getApplication())
                .setComponentName(MainActivity.class)
                .setGraph(R.navigation.main_nav)
                .setDestination(destination)
                .setArguments(args)
                .createTaskStackBuilder()
                .editIntentAt(0);
        // Within the app's own task, the graph's start destination is not put under the deep link.
        intent.setFlags(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the main looper, with real time for the background threads (such as HTTP), until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Gives the condition 10 s of real time. Each round sleeps 20 ms for background threads,
        // then advances the main looper 20 ms so delayed posts come due. That makes at most about
        // 500 rounds before the AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        // One idle before the first check lets work already posted count.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep ends the wait as an unchecked exception.
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
