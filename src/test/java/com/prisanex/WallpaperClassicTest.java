/*
 * Robolectric tests of the classic wallpaper flow. WallpaperTestSupport.launch starts
 * WallpaperMainActivity with two mode flags and parallel tab titles and queries. screen and
 * destination give the current fragment and navigation destination, while list, row and favourite
 * are used to reach a fragment's RecyclerView, a view in one of its rows and a row's heart. The
 * tests walk from the tab grid to the favourites and to the fullscreen viewer, then exercise the
 * viewer's save, share and set-wallpaper actions, its failure toasts, and a client started
 * offline. Names such as gold-crest and white-stadium are the wallpapers each query returns here.
 */
package com.prisanex;

import static com.prisanex.WallpaperTestSupport.destination;
import static com.prisanex.WallpaperTestSupport.favourite;
import static com.prisanex.WallpaperTestSupport.launch;
import static com.prisanex.WallpaperTestSupport.list;
import static com.prisanex.WallpaperTestSupport.row;
import static com.prisanex.WallpaperTestSupport.screen;
import static com.prisanex.WallpaperTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;
import com.prisanex.network.WallpaperClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class WallpaperClassicTest {
    /**
     * Parallel arrays: tab i is titled TITLES[i] and loads QUERIES[i], so the popular tab's urls
     * contain /wallpapers/popular/.
     */
    static final String[] TITLES = {"Popular", "New", "Legend"};
    static final String[] QUERIES = {"popular", "new", "legend"};

    /** The classic screen: a tab per launch title, the grid of the tab's wallpapers, a tap opens the viewer on it. */
    @Test
    public void tabsShowTheirWallpapersAndATapOpensTheViewer() throws Exception {
        WallpaperMainActivity activity = launch(false, false, TITLES, QUERIES);
        Fragment main = screen(activity);
        // Classic mode, with both flags false, starts on startFragment with one tab per title.
        assertEquals(R.id.startFragment, destination(activity));
        SegmentTabLayout tabs = main.getView().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getChildCount());
        assertEquals("New", ((TextView) tabs.getChildAt(1)).getText().toString());

        // ViewPager2's FragmentStateAdapter tags page fragments f plus the item id, so f0 is the
        // first tab.
        Fragment popular = main.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView grid = list(popular, 2);
        assertTrue(urlOf(grid, 0).endsWith("/wallpapers/popular/gold-crest.png"));

        // The next page is made before it is shown (as a device's prefetch does), so it first loads this tab.
        ViewPager2 pager = main.getView().findViewById(R.id.pager);
        // A limit of 1 makes the pager build page 1 before it is shown.
        pager.setOffscreenPageLimit(1);
        waitFor("the second page", () -> main.getChildFragmentManager().findFragmentByTag("f1") != null
                && main.getChildFragmentManager().findFragmentByTag("f1").getView() != null);
        // The grid is taken before the tab click, so the wait below checks the same page once it
        // holds its own query's single wallpaper.
        RecyclerView newGrid = list(main.getChildFragmentManager().findFragmentByTag("f1"), 2);
        tabs.getChildAt(1).performClick();
        waitFor("the new tab's wallpapers", () -> newGrid.getAdapter().getItemCount() == 1);
        assertEquals(1, pager.getCurrentItem());
        // A tap passes the tab's url list and the tapped position; the entry at that position is
        // blue-kit from the new query, and the toolbar is hidden in the viewer.
        row(newGrid, 0, R.id.root).performClick();
        Fragment viewer = screen(activity);
        assertEquals(R.id.fullscreenFragment, destination(activity));
        ArrayList<String> urls = viewer.getArguments().getStringArrayList("curUrlList");
        assertTrue(urls.get(viewer.getArguments().getInt("position")).endsWith("/wallpapers/new/blue-kit.png"));
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    /** A heart on the grid stores the wallpaper; the menu's favourites list it, open it and remove it; a row moved up by a removal opens its own. */
    @Test
    public void favouritesAreStoredListedOpenedAndRemoved() throws Exception {
        WallpaperMainActivity activity = launch(false, false, TITLES, QUERIES);
        Fragment main = screen(activity);
        RecyclerView grid = list(main.getChildFragmentManager().findFragmentByTag("f0"), 2);
        // Row 1 (white-stadium) is hearted before row 0 (gold-crest), and the favourites list
        // white-stadium first, so they keep the order they were stored in.
        favourite(grid, 1);
        favourite(grid, 0);

        shadowOf(activity).clickMenuItem(R.id.favouriteItem);
        Fragment favourites = screen(activity);
        assertEquals(R.id.favouriteFragment, destination(activity));
        RecyclerView saved = list(favourites, 2);
        assertTrue(urlOf(saved, 0).endsWith("/popular/white-stadium.png"));
        row(saved, 0, R.id.root).performClick();
        Fragment viewer = screen(activity);
        assertEquals(R.id.fullscreenFragment, destination(activity));
        assertTrue(viewer.getArguments().getStringArrayList("curUrlList").get(0).endsWith("/popular/white-stadium.png"));

        activity.onBackPressed();
        // Removing row 0 moves gold-crest up; tapping the new row 0 must open gold-crest, so the
        // tap follows the row's current item.
        row(list(screen(activity), 2), 0, R.id.wp_image_fav).performClick();
        row(list(screen(activity), 1), 0, R.id.root).performClick();
        Bundle moved = screen(activity).getArguments();
        assertTrue(moved.getStringArrayList("curUrlList").get(moved.getInt("position")).endsWith("/popular/gold-crest.png"));

        activity.onBackPressed();
        RecyclerView again = list(screen(activity), 1);
        // Removing the last favourite leaves an empty list and shows empty_text.
        row(again, 0, R.id.wp_image_fav).performClick();
        list(screen(activity), 0);
        assertEquals(View.VISIBLE, screen(activity).getView().findViewById(R.id.empty_text).getVisibility());
    }

    /** The viewer steps by swipe and by its buttons; it sets the wallpaper on each target, shares it and saves it. */
    @Test
    public void viewerStepsSetsSharesAndSaves() throws Exception {
        WallpaperMainActivity activity = launch(false, false, TITLES, QUERIES);
        RecyclerView grid = list(screen(activity).getChildFragmentManager().findFragmentByTag("f0"), 2);
        // The viewer opens on row 0, gold-crest, which savedName reads back as the file name of
        // each save.
        row(grid, 0, R.id.root).performClick();
        View viewer = screen(activity).getView();
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);

        // As the saved names show, share_icon steps to the next wallpaper and download_icon steps
        // back; a right-to-left swipe (300 to 20) goes forward and the opposite swipe goes back.
        viewer.findViewById(R.id.share_icon).performClick();
        assertEquals("white-stadium.png", savedName(viewer, downloads));
        viewer.findViewById(R.id.download_icon).performClick();
        assertEquals("gold-crest.png", savedName(viewer, downloads));
        swipe(viewer.findViewById(R.id.image), 300, 20);
        assertEquals("white-stadium.png", savedName(viewer, downloads));
        swipe(viewer.findViewById(R.id.image), 20, 300);
        assertEquals("gold-crest.png", savedName(viewer, downloads));
        // The completion broadcast makes the viewer show downloaded_successfully.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.downloaded_successfully), ShadowToast.getTextOfLatestToast());

        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // Dialog item 0 sets only the home bitmap; item 1 sets a lock bitmap distinct from the
        // home one kept from item 0; item 2 sets one bitmap for both.
        for (int which = 0; which < 3; which++) {
            setWallpaper(viewer, which);
            waitForToast(activity, R.string.wp_changed);
            Bitmap home = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
            Bitmap lock = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK);
            assertTrue(which == 0 ? home != null && lock == null : which == 1 ? lock != null && lock != home : lock == home);
        }

        // Sharing writes wallpaper.jpg into the files dir and offers it as an image stream,
        // through a chooser that wraps the share intent.
        viewer.findViewById(R.id.wp_image_share).performClick();
        waitFor("the share sheet", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals("content://com.dravitro.realmadrid.fileProvider/files/wallpaper.jpg",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(new File(activity.getFilesDir(), "wallpaper.jpg").length() > 0);
    }

    /** The viewer says what fails: an image it cannot fetch is neither shared nor set; a device may refuse or lack wallpapers. */
    @Test
    public void viewerReportsFailedDownloadsAndRefusingDevices() throws Exception {
        WallpaperMainActivity activity = launch(false, false, TITLES, QUERIES);
        // The list is built from the first grid url with gold-crest replaced by missing, followed
        // by the real url, and the viewer is opened straight on the missing one.
        String good = urlOf(list(screen(activity).getChildFragmentManager().findFragmentByTag("f0"), 2), 0);
        Bundle args = new Bundle();
        args.putInt("position", 0);
        args.putStringArrayList("curUrlList", new ArrayList<>(Arrays.asList(good.replace("gold-crest", "missing"), good)));
        WallpaperTestSupport.navHost(activity).getNavController().navigate(R.id.fullscreenFragment, args);
        View viewer = screen(activity).getView();

        // The unfetchable image ends in share_image_failed and set_as_wallpaper_failed, and the
        // progress bar is hidden again afterwards.
        viewer.findViewById(R.id.wp_image_share).performClick();
        waitForToast(activity, R.string.share_image_failed);
        setWallpaper(viewer, 0);
        waitForToast(activity, R.string.set_as_wallpaper_failed);
        assertEquals(View.GONE, viewer.findViewById(R.id.progress_bar).getVisibility());

        // Stepping to the second, fetchable image means the next failures come from the device
        // settings alone.
        viewer.findViewById(R.id.share_icon).performClick();
        ShadowWallpaperManager device = shadowOf(WallpaperManager.getInstance(activity));
        device.setIsSetWallpaperAllowed(false);
        setWallpaper(viewer, 0);
        waitForToast(activity, R.string.not_allowed);
        // Allowing wallpapers again before marking them unsupported isolates the not_supported
        // case.
        device.setIsSetWallpaperAllowed(true);
        device.setIsWallpaperSupported(false);
        setWallpaper(viewer, 0);
        waitForToast(activity, R.string.not_supported);
    }

    /** Started offline with nothing cached, the wallpapers load once the connection is back. */
    @Test
    public void wallpapersLoadOnceTheConnectionIsBack() throws Exception {
        WallpaperMainActivity activity = launch(false, false, TITLES, QUERIES);
        ((OkHttpClient) WallpaperClient.retrofitOf(WallpaperClient.INSTANCE).callFactory()).cache().evictAll();
        // With the HTTP cache emptied, the client is initialised while the active network is null,
        // and then the network is restored; the request made afterwards must succeed, so being
        // offline at init does not stop later loads.
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WallpaperClient.init(activity, "");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // runBlocking lets Java call the suspending getWallpapers, with the lambda passing on the
        // continuation.
        Response<?> response = (Response<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> WallpaperClient.INSTANCE.getWallpaperService().getWallpapers(continuation));
        assertTrue(response.isSuccessful());
    }

    private static void setWallpaper(View viewer, int target) {
        // Toasts are reset so that waitForToast matches only what this attempt shows.
        ShadowToast.reset();
        // The click opens an AlertDialog; list item target, given as both position and id, picks
        // where the wallpaper goes.
        viewer.findViewById(R.id.image_wallpaper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, target, target);
    }

    private static void waitForToast(WallpaperMainActivity activity, int text) {
        // Compares the latest toast with the resolved string each time the condition is checked.
        waitFor(activity.getString(text), () -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Saves the image the viewer shows, and answers the name it is saved under. */
    private static String savedName(View viewer, DownloadManager downloads) {
        viewer.findViewById(R.id.image_save).performClick();
        ShadowDownloadManager shadow = shadowOf(downloads);
        // The last request is the save just made; the last path segment of its uri is the file
        // name.
        return shadowOf(shadow.getRequest(shadow.getRequestCount() - 1)).getUri().getLastPathSegment();
    }

    private static void swipe(View view, float fromX, float toX) {
        // Sends down, a move halfway, then up, 10 ms apart along the row y 100; a swipe from 300
        // to 20 moves through 160.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    static String urlOf(RecyclerView grid, int position) {
        // Reads the adapter's current list at the given position; WallpaperPixabayTest also uses
        // it for image favourites.
        return ((com.prisanex.adapter.WallpaperAdapter) grid.getAdapter()).getCurrentList().get(position).getImageUrl();
    }
}
