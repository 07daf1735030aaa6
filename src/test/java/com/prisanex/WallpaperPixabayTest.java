/*
 * Robolectric tests of the category screen and what it leads to: openNature launches in image or
 * video mode, passes the classic screen and taps the Nature card, after which the image or video
 * list loads in pages. The tests follow each list to its viewer or player, to favourites stored by
 * a heart and listed from the categories' menu, and to video download and share. They also check
 * that the lists leave no coroutines in the fragment's scope. PixabayPagingSource is called
 * directly to check its page keys and its result when a request fails offline.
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
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.paging.PagingSource;
import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.prisanex.data.PixabayPagingSource;
import com.prisanex.model.PixabayContent;
import com.prisanex.model.VideoContent;
import com.prisanex.network.PixabayClient;
import com.prisanex.room.video.VideoRoomModel;
import com.prisanex.ui.pixabay.PixabayAdapter;
import com.prisanex.ui.video.VideoContentAdapter;
import com.prisanex.ui.video.VideoRoomAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPixabayTest {
    /**
     * The adapter position of the Nature card, checked against its title before the tap.
     */
    private static final int NATURE = 2;

    /** The 20 categories; a tap opens the image list in image mode and the video list in video mode. */
    @Test
    public void aCategoryOpensTheImageOrTheVideoList() throws Exception {
        // Image mode lands on pixabayListFragment with Nature as the action bar title; video mode
        // lands on videoListDestination.
        WallpaperMainActivity images = openNature(true);
        assertEquals(R.id.pixabayListFragment, destination(images));
        assertEquals("Nature", images.getSupportActionBar().getTitle().toString());

        WallpaperMainActivity videos = openNature(false);
        assertEquals(R.id.videoListDestination, destination(videos));
    }

    /** The image list loads page after page (18 and 1) as it shows them; a tap opens the viewer on that image. */
    @Test
    public void imageListPagesAndOpensTheViewer() throws Exception {
        WallpaperMainActivity activity = openNature(true);
        Fragment fragment = screen(activity);
        // The 19 rows are the 18 of page 1 plus the single item of page 2, so item 18 (dune)
        // exists only once page 2 has loaded.
        RecyclerView images = list(fragment, 19);
        assertTrue(((PixabayAdapter) images.getAdapter()).snapshot().getItems().get(18).getLargeURL().endsWith("/18-dune.png"));
        // Row 3 opens the viewer with all 19 urls, positioned on 03-meadow.
        row(images, 3, R.id.wp_row_image).performClick();
        Fragment viewer = screen(activity);
        assertEquals(R.id.fullscreenFragment, destination(activity));
        // No child jobs remain in the fragment's lifecycle scope once the viewer has replaced the
        // list.
        assertEquals(0, coroutines(fragment));
        ArrayList<String> urls = viewer.getArguments().getStringArrayList("curUrlList");
        assertEquals(19, urls.size());
        assertTrue(urls.get(viewer.getArguments().getInt("position")).endsWith("/nature/03-meadow.png"));
    }

    /** A heart in the image list stores the image; the favourites (image mode) list it, open it and remove it. */
    @Test
    public void imageFavouritesAreStoredListedOpenedAndRemoved() throws Exception {
        WallpaperMainActivity activity = openNature(true);
        RecyclerView images = list(screen(activity), 19);
        // Row 0 is 00-leaf; the favourites are then reached by going back through the categories.
        favourite(images, 0);

        RecyclerView saved = favourites(activity, 1);
        // Image favourites use the classic grid's adapter, so urlOf can read them.
        assertTrue(WallpaperClassicTest.urlOf(saved, 0).endsWith("/nature/00-leaf.png"));
        row(saved, 0, R.id.root).performClick();
        Fragment viewer = screen(activity);
        assertTrue(viewer.getArguments().getStringArrayList("curUrlList").get(0).endsWith("/nature/00-leaf.png"));
        activity.onBackPressed();
        // Removing the only favourite shows empty_text.
        row(list(screen(activity), 1), 0, R.id.wp_image_fav).performClick();
        list(screen(activity), 0);
        assertEquals(View.VISIBLE, screen(activity).getView().findViewById(R.id.empty_text).getVisibility());
    }

    /** The video list loads its pages; play opens the player on the medium rendition; download saves it; share shares it. */
    @Test
    public void videoListPlaysDownloadsAndShares() throws Exception {
        WallpaperMainActivity activity = openNature(false);
        Fragment fragment = screen(activity);
        RecyclerView videos = list(fragment, 19);
        // The progress bar is hidden once the pages are in.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.progress_bar).getVisibility());
        VideoContent first = ((VideoContentAdapter) videos.getAdapter()).snapshot().getItems().get(0);

        // Download and play both use the medium rendition's url.
        assertVideoDownload(activity, row(videos, 0, R.id.wp_image_download), first.getVideoId(), first.getVideos().getMedium().getUrl());

        row(videos, 0, R.id.wp_image_share).performClick();
        assertSharedVideo(activity);

        row(videos, 0, R.id.wp_row_image).performClick();
        assertPlaying(activity, first.getVideos().getMedium().getUrl());
        // Back from the player, the list shows all 19 items again and still leaves no coroutines
        // in the fragment's scope.
        list(screen(activity), 19);
        assertEquals(0, coroutines(fragment));
    }

    /** A heart in the video list stores the video; the favourites (video mode) list it, play, share and download it, remove it and say they are empty. */
    @Test
    public void videoFavouritesAreStoredListedPlayedSharedAndRemoved() throws Exception {
        WallpaperMainActivity activity = openNature(false);
        RecyclerView videos = list(screen(activity), 19);
        // Row 1 is 01-fern; its stored VideoRoomModel keeps the medium url and the video id used
        // to play and download it.
        favourite(videos, 1);

        RecyclerView saved = favourites(activity, 1);
        VideoRoomModel video = ((VideoRoomAdapter) saved.getAdapter()).getCurrentList().get(0);
        assertTrue(video.getMediumVideoUrl().endsWith("/nature/01-fern.mp4"));
        row(saved, 0, R.id.wp_image_share).performClick();
        assertSharedVideo(activity);
        row(saved, 0, R.id.wp_row_image).performClick();
        assertPlaying(activity, video.getMediumVideoUrl());
        assertVideoDownload(activity, row(list(screen(activity), 1), 0, R.id.wp_image_download), video.getVideoId(), video.getMediumVideoUrl());

        row(list(screen(activity), 1), 0, R.id.wp_image_fav).performClick();
        list(screen(activity), 0);
        assertEquals(View.VISIBLE, screen(activity).getView().findViewById(R.id.empty_text).getVisibility());
    }

    /** Pages are numbered from 1, an empty page ends the list, a request that fails (offline, not cached) is an error result, and pages load again once the connection is back. */
    @Test
    public void pagesAreKeyedAndAFailedPageIsAnError() throws Exception {
        // The activity is launched only for its context and network; the source is then called
        // directly with a load size of 18.
        WallpaperMainActivity activity = launch(true, false, WallpaperClassicTest.TITLES, new String[0]);
        PixabayPagingSource source = new PixabayPagingSource("key", "nature");
        // A null key loads page 1: 18 items, no previous key, next key 2.
        PagingSource.LoadResult.Page<Integer, PixabayContent> page = (PagingSource.LoadResult.Page<Integer, PixabayContent>) load(source, null);
        assertEquals(Arrays.asList(18, null, 2), Arrays.asList(page.getData().size(), page.getPrevKey(), page.getNextKey()));
        page = (PagingSource.LoadResult.Page<Integer, PixabayContent>) load(source, 2);
        // Page 2 has 1 item, fewer than 18, yet its next key is 3; only the empty page 3 gets a
        // null next key, which ends the list.
        assertEquals(Arrays.asList(1, 1, 3), Arrays.asList(page.getData().size(), page.getPrevKey(), page.getNextKey()));
        page = (PagingSource.LoadResult.Page<Integer, PixabayContent>) load(source, 3);
        assertEquals(Arrays.asList(0, 2, null), Arrays.asList(page.getData().size(), page.getPrevKey(), page.getNextKey()));

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, re-initialising the client makes page 9 an Error; once the
        // network is restored, the same source returns a Page again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PixabayClient.init(activity);
        assertTrue(load(source, 9) instanceof PagingSource.LoadResult.Error);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertTrue(load(source, 9) instanceof PagingSource.LoadResult.Page);
    }

    private static PagingSource.LoadResult<Integer, PixabayContent> load(PixabayPagingSource source, Integer key) throws Exception {
        // Refresh params with the key, a load size of 18 and no placeholders, run to completion
        // through runBlocking.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.load(new PagingSource.LoadParams.Refresh<>(key, 18, false), continuation));
    }

    /** Launches as Home does (image mode, no queries) or in video mode, past the classic screen to the categories, and taps nature. */
    private static WallpaperMainActivity openNature(boolean images) throws Exception {
        // images sets the first flag and its negation sets the second, so exactly one mode is on;
        // no queries are passed.
        WallpaperMainActivity activity = launch(images, !images, WallpaperClassicTest.TITLES, new String[0]);
        RecyclerView categories = list(screen(activity), 20);
        assertEquals(R.id.homeFragment, destination(activity));
        // The card at NATURE must read Nature before it is tapped.
        assertEquals("Nature", ((TextView) row(categories, NATURE, R.id.card_title)).getText().toString());
        categories.findViewHolderForAdapterPosition(NATURE).itemView.performClick();
        // Returns once navigation has left homeFragment.
        waitFor("the list", () -> destination(activity) != R.id.homeFragment);
        return activity;
    }

    /** Back to the categories, then their menu's favourites, once they list count items. */
    private static RecyclerView favourites(WallpaperMainActivity activity, int count) {
        activity.onBackPressed();
        // Waiting on each destination keeps the menu click from reaching the wrong screen.
        waitFor("the categories", () -> destination(activity) == R.id.homeFragment);
        shadowOf(activity).clickMenuItem(R.id.favouriteItem);
        waitFor("the favourites", () -> destination(activity) == R.id.favouriteFragment);
        return list(screen(activity), count);
    }

    /** The download button asks DownloadManager for the medium video in the public Downloads, and says when it completes. */
    private static void assertVideoDownload(WallpaperMainActivity activity, View button, int id, String url) {
        // Toasts are reset so the check below sees only this download's toast.
        ShadowToast.reset();
        button.performClick();
        // Runs the work the click posted to the main looper before the request is read.
        ShadowLooper.idleMainLooper();
        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        assertEquals(url, request.getUri().toString());
        // The file goes to the public Download directory as video_ plus the id.
        assertTrue(request.getDestination().getPath().endsWith("/Download/video_" + id + ".mp4"));
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.downloaded_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** The list's coroutines left in the fragment's own scope, which outlives its views. */
    private static int coroutines(Fragment fragment) {
        // Counts the children of the lifecycle scope's Job; zero means the list left none of its
        // coroutines running in that scope.
        return SequencesKt.count(LifecycleOwnerKt.getLifecycleScope(fragment).getCoroutineContext().get(Job.Key).getChildren());
    }

    private static void assertSharedVideo(WallpaperMainActivity activity) {
        waitFor("the share sheet", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity carries the share intent as EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals("content://com.dravitro.realmadrid.fileProvider/files/temp_video.mp4",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The video is copied to temp_video.mp4 in the files dir before it is shared.
        assertTrue(new File(activity.getFilesDir(), "temp_video.mp4").length() > 0);
    }

    private static void assertPlaying(WallpaperMainActivity activity, String url) {
        waitFor("the player", () -> destination(activity) == R.id.videoDetailFragment);
        VideoView player = screen(activity).getView().findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(player);
        assertEquals(url, shadow.getVideoURIString());
        // Calling the prepared listener directly must start playback, leaving the shadow in START.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // Goes back to the list the player was opened from.
        activity.onBackPressed();
    }
}
