/*
 * Drives the wallpaper grid and the viewer it opens, against a StubServer whose three wallpaper
 * images are listed in urls in the order the grid should show them. Each test builds MainActivity,
 * navigates with the NavController, then steps the main looper with idle, or with await where work
 * runs on download threads. The viewer's state is read back from the Glide request on its image
 * view, from Robolectric's WallpaperManager, DownloadManager and started-activity shadows, and
 * from analytics events logged under FA. Failure tests stop the server and set it to null, so
 * tearDown does not stop it twice.
 */
package com.dravitro.realmadrid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.data.SwipeTouchListener;
import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.activity.MainActivity;
import com.dravitro.realmadrid.adapter.WallpaperAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.dravitro.realmadrid.FileProviderReset;

import stubs.server.StubServer;

/** The main app's wallpapers: the grid, and the viewer that a tap in it opens. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    private StubServer server;
    private MainActivity activity;
    private NavController nav;
    /**
     * Filled in setUp for every test; assertShown and the save test compare against it by
     * position.
     */
    private final List<String> urls = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Called before the server starts and the activity is built, so each test begins from the
        // reset state.
        FileProviderReset.reset();
        server = StubServer.start(0);
        System.setProperty("app.server", server.url());
        for (int i = 1; i <= 3; i++) {
            urls.add(server.mediaUrl("wallpapers_main/wallpaper_" + i + ".png"));
        }
        // setup() takes the activity through create, start and resume, so the navigation host
        // exists for findNavController.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        // Null when a test has already stopped the server.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theGridShowsTheServersImagesAndATapOpensTheViewerOnThatImage() {
        nav.navigate(R.id.wallpaperFragment);
        idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The grid is counted by attached children, which appear only after the list has been
        // fetched and laid out.
        await(() -> grid.getChildCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(R.id.wallpaperDetailFragment, nav.getCurrentDestination().getId());
        // The viewer receives the whole list and the tapped position, and shows the image at that
        // position.
        assertEquals(urls, nav.getCurrentBackStackEntry().getArguments().getStringArrayList("curUrlList"));
        assertEquals(1, nav.getCurrentBackStackEntry().getArguments().getInt("position"));
        assertShown(1);
    }

    @Test
    public void aTileMovedByANewListOpensTheViewerOnItsOwnImage() {
        nav.navigate(R.id.wallpaperFragment);
        idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        await(() -> grid.getChildCount() == 3);
        WallpaperAdapter adapter = (WallpaperAdapter) grid.getAdapter();
        // Removing the first image shifts the tiles up, so position 0 now holds wallpaper_2. The
        // viewer must receive position 0 and show urls index 1, which proves the tap uses the
        // tile's current position, not the one it was first bound at. The one-second idle lets the
        // diff and its animations finish.
        adapter.submitList(adapter.getCurrentList().subList(1, 3));
        await(() -> adapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(0, nav.getCurrentBackStackEntry().getArguments().getInt("position"));
        assertShown(1);
    }

    @Test
    public void aFailedFetchLeavesTheGridEmptyWithoutTheSpinner() {
        server.stop();
        server = null;
        nav.navigate(R.id.wallpaperFragment);
        idle();
        View spinner = activity.findViewById(R.id.progress_bar);
        await(() -> spinner.getVisibility() == View.GONE);
        // No tiles are shown after the failed fetch.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void theViewerMovesBySwipesAndArrowsAndLogsEachMove() {
        openViewer(1);
        // The swipe listener is pulled off the image view and its callbacks are called directly,
        // so no touch events need to be built.
        SwipeTouchListener swipes = (SwipeTouchListener) shadowOf((View) activity.findViewById(R.id.image)).getOnTouchListener();
        swipes.onSwipeLeft();
        assertShown(2);
        swipes.onSwipeRight();
        assertShown(1);
        activity.findViewById(R.id.previous_image).performClick();
        assertShown(0);
        activity.findViewById(R.id.next_image).performClick();
        assertShown(1);
        // Each move logs its own event in this exact order; assertEvents also fails if any extra
        // wp event was logged.
        assertEvents("real_wp_left_swiped", "real_wp_right_swiped", "real_wp_left_clicked", "real_wp_right_clicked");
    }

    @Test
    public void browsingStopsAtTheFirstAndTheLastImage() {
        openViewer(0);
        // At position 0 the previous arrow does nothing. From 0, the first two next clicks reach 1
        // and then 2, and the third stays at 2.
        activity.findViewById(R.id.previous_image).performClick();
        assertShown(0);
        activity.findViewById(R.id.next_image).performClick();
        activity.findViewById(R.id.next_image).performClick();
        activity.findViewById(R.id.next_image).performClick();
        assertShown(2);
    }

    /**
     * xhdpi doubles the dp sizes, so this 360 by 640 dp screen is 720 by 1280 pixels, and the
     * bitmap given to WallpaperManager must match the screen's pixel size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void setAsWallpaperOnBothScreens() {
        openViewer(2);
        activity.findViewById(R.id.image_wallpaper).performClick();
        idle();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the options dialog is the both-screens choice; its label is checked first so
        // the click is known to pick that choice.
        assertEquals(activity.getString(R.string.both), shadowOf(options).getItems()[2].toString());
        shadowOf(options).clickOnItem(2);
        View spinner = activity.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, spinner.getVisibility());

        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // Waits on the lock-screen bitmap, then checks the home-screen one, since choosing both
        // must set each of them.
        await(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        Bitmap set = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, set.getWidth());
        assertEquals(screen.heightPixels, set.getHeight());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(activity.getString(R.string.wp_changed), ShadowToast.getTextOfLatestToast());
        assertEvents("real_wp_set_clicked");
    }

    @Test
    public void aFailedSetHidesTheSpinnerAndSaysSo() {
        openViewer(0);
        // Stopped only after the viewer is open, so the failure comes from the set's own download.
        server.stop();
        server = null;
        assertTheSetFails();
    }

    /**
     * Native graphics mode decodes the real bytes, so the audio file served here fails to decode,
     * and the set must fail the same way a failed download does.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageThatCannotBeDecodedIsNotSetAndTheFailureIsShown() {
        Bundle args = new Bundle();
        // A one-entry list holding a non-image URL; no position argument is passed.
        args.putStringArrayList("curUrlList", new ArrayList<>(List.of(server.mediaUrl("music/Goal_Song.wav"))));
        nav.navigate(R.id.wallpaperDetailFragment, args);
        idle();
        assertTheSetFails();
    }

    /** Sets the shown image as the home screen's wallpaper and checks that nothing is set and the failure is shown. */
    private void assertTheSetFails() {
        activity.findViewById(R.id.image_wallpaper).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        View spinner = activity.findViewById(R.id.progress_bar);
        await(() -> spinner.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.set_as_wallpaper_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void shareDownloadsTheImageThenOpensTheShareSheet() {
        openViewer(1);
        activity.findViewById(R.id.image_share).performClick();
        // Sharing downloads the image first, so the chooser starts only after the file has been
        // written.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The stream is a FileProvider content URI for real_madrid.jpg in the files directory. Its
        // length must equal the source PNG's, which shows the whole image was copied even though
        // the saved name ends in jpg.
        assertEquals(Uri.parse("content://com.dravitro.realmadrid.fileProvider/files/real_madrid.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(new File(System.getProperty("stubs.dir"), "media/wallpapers_main/wallpaper_2.png").length(),
                new File(activity.getFilesDir(), "real_madrid.jpg").length());
        assertEvents("real_wp_share_clicked");
    }

    @Test
    public void saveDownloadsToDownloadsAndSaysWhenDone() {
        openViewer(1);
        activity.findViewById(R.id.image_save).performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // Saving queues a DownloadManager request for the tapped image's URL, aimed at the public
        // Download directory under the image's own file name.
        assertEquals(Uri.parse(urls.get(1)), shadowOf(request).getUri());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/wallpaper_2.png"));

        // The completion broadcast is what closes the popup and shows the success toast.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertFalse(popup.isShowing());
        assertEquals(activity.getString(R.string.downloaded_successfully), ShadowToast.getTextOfLatestToast());
        assertEvents("real_wp_save_clicked");
    }

    /** Opens the grid, then taps the image at this position. */
    private void openViewer(int position) {
        nav.navigate(R.id.wallpaperFragment);
        idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        await(() -> grid.getChildCount() == 3);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The viewer's image view shows (loads) the image at this position of the list. */
    private void assertShown(int position) {
        idle();
        // Glide keeps its request in this view tag. The request's text contains "[model=<url>,"
        // for the image being loaded, even if loading has not finished. The same text is used as
        // the failure message.
        Object request = activity.findViewById(R.id.image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request), String.valueOf(request).contains("[model=" + urls.get(position) + ","));
    }

    private static void assertEvents(String... names) {
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            // Messages matching "Logging event: real_wp_…," are cut down to the event name; other
            // messages stay whole and are dropped by the prefix check.
            String name = item.msg.replaceAll("^Logging event: (real_wp_[a-z_]+),.*", "$1");
            if (name.startsWith("real_wp_")) {
                logged.add(name);
            }
        }
        // Both order and count matter, since List equality compares element by element.
        assertEquals(List.of(names), logged);
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms and runs whatever falls due, so both posted
        // and delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main thread until the condition holds; downloads run on other threads. */
    private static void await(BooleanSupplier condition) {
        // Allows 15 seconds of wall time. The deadline is checked before each pass, so a condition
        // that never holds fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                // Gives the download threads time to run between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure, since BooleanSupplier and the callers
                // declare no checked exception.
                throw new AssertionError(e);
            }
        }
    }
}
