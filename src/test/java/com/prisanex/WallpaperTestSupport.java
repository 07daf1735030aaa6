/*
 * Opens WallpaperMainActivity through its companion start method under Robolectric, then pumps the
 * main looper until the screen, list or row a test needs is ready. launch starts one shared
 * StubServer, puts its url in the app.server system property and builds the activity from the
 * Intent a throwaway caller starts. waitFor is the polling loop behind screen, list, favourite and
 * row.
 */
package com.prisanex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.realmadrid.FileProviderReset;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Starts the sub-app the way its start(...) does, against the stand-in server, and waits for its background work. */
final class WallpaperTestSupport {
    /** One server for the run: the sub-app's Retrofit clients keep the first base URL they are built with. */
    private static StubServer server;

    private WallpaperTestSupport() {
    }

    static WallpaperMainActivity launch(boolean images, boolean videos, String[] titles, String[] queries) throws Exception {
        // The class lock keeps tests on parallel threads from starting two servers; every later
        // call reuses the first one.
        synchronized (WallpaperTestSupport.class) {
            if (server == null) {
                server = StubServer.start(0);
            }
        }
        System.setProperty("app.server", server.url());
        FileProviderReset.reset();
        // Robolectric records the Intent a caller starts instead of launching it, so
        // getNextStartedActivity returns what start built, and setup then runs create, start and
        // resume on it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperMainActivity.Companion.start(caller, images, videos, "", titles, queries, true,
                "YOUR_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_4", 2, "YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_3");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WallpaperMainActivity.class, intent).setup().get();
    }

    static void waitFor(String what, BooleanSupplier done) {
        // Each of up to 500 rounds runs 20 ms of queued main-looper work, tests the condition,
        // then sleeps 10 ms of real time so other threads can advance; a condition never met costs
        // about 5 s of sleep before fail throws.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    static NavHostFragment navHost(WallpaperMainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static int destination(WallpaperMainActivity activity) {
        return navHost(activity).getNavController().getCurrentDestination().getId();
    }

    /** The fragment the navigation host shows now, once its view is up. */
    static Fragment screen(WallpaperMainActivity activity) {
        // navHost is looked up afresh on each poll and a view is required too, so a screen still
        // being created is not returned.
        waitFor("a screen", () -> navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment() != null
                && navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        return navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list of a screen (or of a page of the classic screen) once it shows count rows. */
    static RecyclerView list(Fragment fragment, int count) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // The count must match exactly, and a non-empty list must also have its first row bound,
        // which shows layout has run; 0 is met by any attached empty adapter.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(0) != null));
        return list;
    }

    /** Taps a row's heart, once it shows filled. */
    static void favourite(RecyclerView list, int position) {
        row(list, position, R.id.wp_image_fav).performClick();
        // The row is found again on each poll because the list may rebind the holder after the
        // click; the check reads which drawable resource the background came from.
        waitFor("the filled heart", () -> shadowOf(row(list, position, R.id.wp_image_fav).getBackground()).getCreatedFromResId()
                == R.drawable.wallpaper_fav_on);
    }

    /** A view of a list's row, found by its id. */
    static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
