package com.dravitro.realmadrid.fragment;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.activity.MainActivity;
import com.dravitro.realmadrid.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Opens a screen of the main graph in MainActivity the way the app's own navigation does: the
 * intent carries the graph's deep-link path to the destination, which MainActivity's NavController
 * follows in place of its start destination. Robolectric runs no service by itself, so MusicService
 * is run here as the system would: its binder answers the app's bind, and it is created and started
 * once the app starts it.
 */
final class MusicScreens {
    private static ServiceController<MusicService> service;

    private MusicScreens() {
    }

    static MainActivity open(int destinationId, Bundle args) {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MusicService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.get().onBind(null));
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("android-support-nav:controller:deepLinkIds", new int[]{R.id.main_nav, destinationId})
                .putExtra("android-support-nav:controller:deepLinkExtras", args);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the app starts MusicService, then creates it and runs its start command. */
    static MusicService startedService() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedService() != null);
        service.withIntent(app.getNextStartedService()).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return service.get();
    }

    /** Runs the main looper, with real time for the background threads, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
