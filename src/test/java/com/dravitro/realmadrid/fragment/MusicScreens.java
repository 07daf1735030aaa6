/*
 * Lets the music tests run MusicService under Robolectric as the system would. bindService
 * prepares one service controller and registers its binder for the app's bind. startedService
 * later waits for the app's start request and runs create and the start command on that same
 * controller, so the bound service and the started service are one object. bindService must
 * therefore be called first in every test, and current finds the fragment the navigation host is
 * showing.
 */
package com.dravitro.realmadrid.fragment;

import android.app.Application;
import android.content.ComponentName;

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

/**
 * Robolectric runs no service by itself, so MusicService is run here as the system would: its
 * binder answers the app's bind, and it is created and started once the app starts it. The
 * screens themselves are opened with MainScreenTest.open.
 */
final class MusicScreens {
    /**
     * Shared by bindService and startedService. Each bindService call replaces it, so every test
     * gets a fresh service; it is null until the first call.
     */
    private static ServiceController<MusicService> service;

    private MusicScreens() {
    }

    /** Makes a MusicService whose binder answers the app's next bind. */
    static void bindService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MusicService.class);
        // onBind is called on the not-yet-created service to get its binder, and Robolectric hands
        // that binder to any bind for this component.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.get().onBind(null));
    }

    static Fragment current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The NavHostFragment's primary navigation fragment is the destination currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the app starts MusicService, then creates it and runs its start command. */
    static MusicService startedService() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Peeks so the intent stays queued, then takes it with getNextStartedService, so the
        // service receives the very intent the app sent.
        MainScreenTest.waitFor(() -> app.peekNextStartedService() != null);
        // Start command with no flags and start id 1; idling afterwards lets the work the service
        // posted to the main thread run before the service is returned.
        service.withIntent(app.getNextStartedService()).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return service.get();
    }
}
