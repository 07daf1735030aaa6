/*
 * Drives the music screen end to end under Robolectric: each test opens MainActivity on the music
 * destination, lets MusicScreens create and start the MusicService the screen asks for, then
 * checks the list, player bar, notification and navigation against what the service reports.
 * Before each test a StubServer is started, its URL is put in the app.server property, and the
 * service's binder is registered so the screen's bind succeeds. After each test all three are
 * undone and the default time zone is restored. Waits go through MainScreenTest.waitFor because
 * loading runs off the main thread, and laidOut must be called before reading rows.
 */
package com.dravitro.realmadrid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.activity.MainActivity;
import com.dravitro.realmadrid.model.MusicModel;
import com.dravitro.realmadrid.service.MusicService;
import com.dravitro.realmadrid.viewmodel.MusicViewModel;

import app.data.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MusicFragmentTest {
    private StubServer server;
    /**
     * Captured when the test instance is built, before any test changes the default, so stopServer
     * can put back the zone that playerBarDrivesTheServiceAndShowsItsTimes replaces; without that
     * the Kolkata default would carry into later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Must run before MainScreenTest.open in the tests, because the screen binds while it
        // loads and only a binder registered beforehand answers that bind.
        MusicScreens.bindService();
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() {
        TimeZone.setDefault(zone);
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void listShowsTheServersSongsAndARowTapPlaysItInTheService() {
        MainActivity activity = MainScreenTest.open(R.id.musicFragment, null);
        // Blocks until the screen has started the service, then runs its create and start command,
        // and returns the same instance whose binder the screen is bound to.
        MusicService service = MusicScreens.startedService();
        RecyclerView list = laidOut(activity);
        // The names come from the laid-out children in order, so this also checks the server's
        // order; the 1920-pixel-high list has room for all three rows.
        assertEquals(List.of("Anthem", "Goal Song", "Victory March"), names(list));

        // Child 1 is the second song; the tap selects it and the play button then starts it, so
        // the service's index becomes 1 and the bar shows that song's name.
        list.getChildAt(1).performClick();
        activity.findViewById(R.id.play_button).performClick();
        MainScreenTest.waitFor(() -> Boolean.TRUE.equals(service.getPlayingLiveData().getValue()));
        assertEquals(1, (int) service.getIndexLiveData().getValue());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_layout).getVisibility());
        assertEquals("Goal Song", text(activity, R.id.song_name));
    }

    @Test
    public void playerBarDrivesTheServiceAndShowsItsTimes() {
        // A half-hour zone: durations must not take its offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        MainActivity activity = MainScreenTest.open(R.id.musicFragment, null);
        MusicService service = MusicScreens.startedService();
        View play = activity.findViewById(R.id.play_button);
        play.performClick();
        // Durations are in milliseconds, and 1500 shows as 00:01 because the half second is
        // dropped. Formatted as a clock time in this zone, the +05:30 offset would make it read
        // 30:01, which the assertion would catch.
        MainScreenTest.waitFor(() -> Integer.valueOf(1500).equals(service.getDurationLiveData().getValue()));
        // While playing, the button's background is the pause drawable; the last block checks that
        // it returns to the play drawable.
        assertEquals(R.drawable.ic_pause, shadowOf(play.getBackground()).getCreatedFromResId());
        assertEquals("00:01", text(activity, R.id.duration_text));

        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // The listener is taken from the shadow and called by hand in the order a real drag
        // produces: start, progress with fromUser true, stop. A bare setProgress would report
        // fromUser as false.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(1200);
        drag.onProgressChanged(seekBar, 1200, true);
        drag.onStopTrackingTouch(seekBar);
        // The seek puts the position at or past 1200 ms, and 1200 ms also shows as 00:01.
        MainScreenTest.waitFor(() -> service.getPositionLiveData().getValue() >= 1200);
        assertEquals("00:01", text(activity, R.id.current_time_text));

        // From song 0, next moves the bar to Goal Song and previous moves it back to Anthem;
        // idling lets the posted updates reach the bar.
        activity.findViewById(R.id.next_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Goal Song", text(activity, R.id.song_name));
        activity.findViewById(R.id.previous_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Anthem", text(activity, R.id.song_name));

        // A second click on the same button pauses: the service's playing flag turns false and the
        // icon goes back to play.
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, service.getPlayingLiveData().getValue());
        assertEquals(R.drawable.ic_play, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theNotificationShowsTheSongAndItsNextButtonMovesTheBar() {
        MainActivity activity = MainScreenTest.open(R.id.musicFragment, null);
        MusicScreens.startedService();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls because the service posts the notification some time after it starts; 143 is the
        // id this test looks it up by.
        MainScreenTest.waitFor(() -> shadowOf(manager).getNotification(143) != null);
        Notification notification = shadowOf(manager).getNotification(143);
        assertEquals("music", notification.getChannelId());
        assertEquals("Anthem", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The last action is taken as the next button. Broadcasting its PendingIntent's saved
        // intent does what a tap on that action would do, so both the bar and the reposted
        // notification must move to Goal Song.
        Notification.Action next = notification.actions[notification.actions.length - 1];
        activity.sendBroadcast(shadowOf(next.actionIntent).getSavedIntent());
        MainScreenTest.waitFor(() -> "Goal Song".equals(text(activity, R.id.song_name)));
        assertEquals("Goal Song", shadowOf(manager).getNotification(143).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void theDetailOpensFromARowAndTheListKeepsItsSongsOnReturn() {
        MainActivity activity = MainScreenTest.open(R.id.musicFragment, null);
        MusicScreens.startedService();
        // Child 2 is Victory March. Its more button, not the row itself, opens the detail, which
        // puts the song's name in the action bar title.
        laidOut(activity).getChildAt(2).findViewById(R.id.btn_music_more).performClick();
        ShadowLooper.idleMainLooper();
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.musicDetailFragment, navController.getCurrentDestination().getId());
        assertEquals("Victory March", activity.getSupportActionBar().getTitle().toString());

        // After going back the list is laid out again and must still hold all three songs.
        navController.popBackStack();
        ShadowLooper.idleMainLooper();
        assertEquals(3, laidOut(activity).getAdapter().getItemCount());
    }

    @Test
    public void aServiceConnectingAfterTheListIsLeftDoesNotCrashIt() throws InterruptedException {
        // Built without MainScreenTest.open so the main looper can be stepped by hand from the
        // moment of navigation.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        nav.navigate(R.id.musicFragment);
        // One main-thread task at a time, until the loaded list has bound the service but is not yet connected.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        // Loading runs on other threads, so an idle looper means sleep and check again. The loop
        // stops as soon as bindService has registered a connection, before the connected callback
        // that Robolectric posts to the main looper has run. The 10-second wall-clock limit only
        // bounds the wait; a timeout fails the next assertion.
        while (app.getBoundServiceConnections().isEmpty() && System.currentTimeMillis() < end) {
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
        assertEquals(1, app.getBoundServiceConnections().size());
        Bundle args = new Bundle();
        // The detail needs a MusicModel under musicModel; navigating there tears down the list
        // while its service connection is still pending.
        args.putParcelable("musicModel", new MusicModel("Anthem", server.mediaUrl("music/Anthem.wav")));
        nav.navigate(R.id.musicDetailFragment, args);
        // Runs the fragment transaction at once, so the list is already gone when idling delivers
        // the pending connection.
        MusicScreens.current(activity).getParentFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.musicDetailFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void offlineShowsNoConnectionAndAFailedFetchStartsNoPlayback() {
        // Points the app at a server it cannot reach, and clearing the active network makes the
        // app see no connection, so the fetch fails both ways.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = MainScreenTest.open(R.id.musicFragment, null);
        // The view model is taken from the shown fragment's store, so it is the same instance the
        // screen observes.
        MusicViewModel viewModel = new ViewModelProvider(MusicScreens.current(activity)).get(MusicViewModel.class);
        MainScreenTest.waitFor(() -> viewModel.getAllMusics().getValue().getStatus() == Status.ERROR);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_connection).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // Null means the screen requested no service start after the fetch failed.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    private static RecyclerView laidOut(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // RecyclerView creates and places row views only during a layout pass, and Robolectric
        // does not run one by itself here; exact 1080 by 1920 specs give the list a phone-sized
        // area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads only attached children, so rows outside the laid-out area would be missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.music_name)).getText().toString());
        }
        return names;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
