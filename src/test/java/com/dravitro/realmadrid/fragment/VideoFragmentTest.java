/*
 * Checks the video list and the player screen through MainScreenTest, whose open, waitFor and
 * server these tests inherit. List tests wait for the four videos from the server, tap a row, and
 * check that navigation reached the player and that the player view reports the cued video as "id:
 * state". Analytics events are read back from Robolectric's log under the FA tag. The offline test
 * stops the server and clears the active network before opening the screen.
 */
package com.dravitro.realmadrid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.activity.MainActivity;
import com.dravitro.realmadrid.adapter.VideoAdapter;
import com.dravitro.realmadrid.model.VideoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest extends MainScreenTest {
    @Test
    public void listShowsTheServersVideosAndATapOpensThePlayerOnIt() throws Exception {
        MainActivity activity = open(R.id.videoFragment, new Bundle());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows are read only once the adapter holds all four items and the looper is idle, so
        // position 1 has a bound view holder.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Best goals of the season", ((TextView) row.findViewById(R.id.text_video)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        row.performClick();
        ShadowLooper.idleMainLooper();
        // The tap logs the click event, navigates to the detail destination, and the player cues
        // that row's video id.
        assertTrue(events().contains("real_video_clicked"));
        assertEquals(R.id.videoDetailFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertEquals("video000002: VIDEO_CUED", ((TextView) activity.findViewById(R.id.youtube_player_view)).getText().toString());
    }

    @Test
    public void aRowMovedByANewListOpensItsOwnVideo() {
        MainActivity activity = open(R.id.videoFragment, new Bundle());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        // Dropping the first item shifts every row up one, so position 0 now shows what position 1
        // showed before. Idling one second lets the diff and its change animations finish before
        // the tap. The tap must open video000002, the row's current item, not the one first bound
        // at that position.
        adapter.submitList(adapter.getCurrentList().subList(1, 4));
        waitFor(() -> adapter.getItemCount() == 3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("video000002: VIDEO_CUED", ((TextView) activity.findViewById(R.id.youtube_player_view)).getText().toString());
    }

    @Test
    public void returningFromAVideoLeavesOneNetworkWatch() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        MainActivity activity = open(R.id.videoFragment, new Bundle());
        // Counts the network callbacks registered while the list is shown. After opening a video
        // and coming back the count must be the same, so no extra callback is left registered.
        int watches = shadowOf(connectivity).getNetworkCallbacks().size();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        nav.navigate(VideoFragmentDirections.actionToVideoDetail(new VideoModel("Match highlights", "video000001")));
        ShadowLooper.idleMainLooper();
        nav.popBackStack();
        ShadowLooper.idleMainLooper();
        assertEquals(watches, shadowOf(connectivity).getNetworkCallbacks().size());
    }

    @Test
    public void playerCuesTheVideoAndLogsWhenItEnds() {
        MainActivity activity = openPlayer("video000001");
        TextView player = activity.findViewById(R.id.youtube_player_view);
        assertEquals("video000001: VIDEO_CUED", player.getText().toString());
        // Nothing is logged as finished until the player view is clicked, which is what drives
        // this player to its end.
        assertTrue(!events().contains("real_video_finished"));

        player.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(events().contains("real_video_finished"));
    }

    @Test
    public void playerErrorShowsTryAgain() {
        // An id the player cannot load must raise the error_try toast.
        MainActivity activity = openPlayer("no such id");
        assertEquals(activity.getString(R.string.error_try), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineAndAFailedLoadShowNoConnectionAndNoSpinner() throws Exception {
        // With the server stopped and no network, the no-connection view shows as soon as the
        // screen opens, and the spinner goes away once the failed load returns.
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = open(R.id.videoFragment, new Bundle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_connection).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        View progress = activity.findViewById(R.id.progress_bar);
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    private static MainActivity openPlayer(String videoId) {
        Bundle args = new Bundle();
        // Arguments go straight to the detail destination under videoModel, skipping the list.
        args.putParcelable("videoModel", new VideoModel("Match highlights", videoId));
        return open(R.id.videoDetailFragment, args);
    }

    private static String events() {
        StringBuilder names = new StringBuilder();
        // Joins every message logged under FA, one per line, so tests can check for an event with
        // contains.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            names.append(item.msg).append('\n');
        }
        return names.toString();
    }
}
