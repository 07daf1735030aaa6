/*
 * Tests the music detail screen, opened through MainScreenTest's deep link with a MusicModel whose
 * URL points at a StubServer file. The tests cover setting the song as ringtone, notification and
 * alarm, and the write-settings permission path. They also cover leaving during a download, a
 * media store that refuses inserts, downloading with DownloadManager, and sharing through the
 * FileProvider. Background work is awaited with `waitFor`, and toasts are read through
 * ShadowToast. Each test starts its own server in `@Before` and stops it in `@After`.
 */
package com.dravitro.realmadrid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.activity.MainActivity;
import com.dravitro.realmadrid.model.MusicModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MusicDetailFragmentTest {
    private StubServer server;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        MusicScreens.bindService();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void open(String file) {
        Bundle args = new Bundle();
        // The model's title, "Goal Song", is also the name of the files the app writes below, such
        // as "Goal Song.x-wav" and "Goal Song.mp3".
        args.putParcelable("musicModel", new MusicModel("Goal Song", server.mediaUrl(file)));
        activity = MainScreenTest.open(R.id.musicDetailFragment, args);
    }

    private String clickAndAwaitToast(int button) {
        // Waiting for the toast count to grow, rather than for a text, keeps an earlier toast with
        // the same text from ending the wait too soon.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(button).performClick();
        MainScreenTest.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private void allowWriteSettings(boolean allowed) {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the write-settings app-op for this app's uid and package; MODE_ERRORED denies it,
        // MODE_ALLOWED grants it.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void setsTheSongAsRingtoneNotificationAndAlarm() {
        open("music/Goal_Song.wav");
        int[] buttons = {R.id.btn_set_as_ringtone, R.id.btn_set_as_notification, R.id.btn_set_as_alarm};
        int[] messages = {R.string.r_changed, R.string.n_changed, R.string.a_changed};
        String[] flags = {MediaStore.Audio.AudioColumns.IS_RINGTONE, MediaStore.Audio.AudioColumns.IS_NOTIFICATION, MediaStore.Audio.AudioColumns.IS_ALARM};
        String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
        // The four arrays are parallel. Index i is a button, its toast, the media-store flag
        // column its row must set, and the system setting it must change.
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(messages[i]), clickAndAwaitToast(buttons[i]));
            // Insert statements are recorded in order, one per click, so the row for button i is
            // insert i.
            ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(i).getContentValues();
            assertEquals(Boolean.TRUE, row.getAsBoolean(flags[i]));
            assertTrue(Settings.System.getString(activity.getContentResolver(), settings[i]).startsWith("content://media/external/audio/media/"));
        }
        // After all three sets, the song copied to the files folder has the served file's length,
        // 6044 bytes.
        assertEquals(6044, new File(activity.getFilesDir(), "Goal Song.x-wav").length());
    }

    @Test
    public void withoutWriteSettingsTheSettingsScreenOpensAndItsOutcomeDecides() {
        open("music/Goal_Song.wav");
        allowWriteSettings(false);
        activity.findViewById(R.id.btn_set_as_ringtone).performClick();
        Intent settingsScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settingsScreen.getAction());
        // The settings screen is opened on this app's own page.
        assertEquals("package:com.dravitro.realmadrid", settingsScreen.getDataString());
        // A cancelled result leaves the permission denied, so the screen reports it instead of
        // setting the ringtone.
        shadowOf(activity).receiveResult(settingsScreen, Activity.RESULT_CANCELED, null);
        assertEquals("Write settings permission is not granted!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_set_as_ringtone).performClick();
        // Granting after the click but before the result matters. The click, made while denied,
        // still opens the settings screen whose result is delivered next, and the grant must be in
        // place when that result arrives.
        allowWriteSettings(true);
        int shown = ShadowToast.shownToastCount();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        MainScreenTest.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(activity.getString(R.string.r_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileTheSongDownloadsForARingtoneDoesNotCrash() throws InterruptedException {
        // Built without a deep link, so home is at the bottom of the back stack and the pop below
        // returns to it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        Bundle args = new Bundle();
        args.putParcelable("musicModel", new MusicModel("Goal Song", server.mediaUrl("music/Goal_Song.wav")));
        nav.navigate(R.id.musicDetailFragment, args);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_set_as_ringtone).performClick();
        // The screen is left right after the ringtone download starts, while it is still running.
        nav.popBackStack();
        File song = new File(activity.getFilesDir(), "Goal Song.x-wav");
        // Waits until the background download has written the whole 6044-byte file.
        MainScreenTest.waitFor(() -> song.length() == 6044);
        // Extra real time for work that follows the write; the idle then runs whatever it posted
        // to the main thread, where a crash would surface.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
    }

    /** A media store that refuses every new entry. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aRefusedMediaStoreEntryLeavesTheRingtoneAndReportsAnError() {
        // Registered under MediaStore.AUTHORITY, so the app's media-store calls reach this
        // provider.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        open("music/Goal_Song.wav");
        // A known ringtone is set first, so the last assertion can show it is left unchanged.
        Settings.System.putString(activity.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/7");
        assertEquals(activity.getString(R.string.error_occurred), clickAndAwaitToast(R.id.btn_set_as_ringtone));
        assertEquals("content://media/internal/audio/media/7", Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void downloadGoesToThePublicDownloadsAndItsCompletionIsToasted() {
        open("music/Goal_Song.wav");
        activity.findViewById(R.id.btn_download).performClick();
        View progress = activity.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request enqueued with DownloadManager.
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(server.mediaUrl("music/Goal_Song.wav"), shadowOf(request).getUri().toString());
        // The download lands in the public Downloads folder as "Goal_Song.mp3", a different name
        // from the title-based files in the app's own folder.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/Goal_Song.mp3"));

        // The completion broadcast carries no download id.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.downloaded_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());
        // The download event must be the first analytics log in this test.
        assertEquals("Logging event: real_btn_download, params: null", ShadowLog.getLogsForTag("FA").get(0).msg);
    }

    @Test
    public void shareDownloadsTheSongThenOpensTheShareSheetThroughTheFileProvider() {
        open("music/Goal_Song.wav");
        activity.findViewById(R.id.btn_share).performClick();
        MainScreenTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("audio/*", send.getType());
        // The space in the title is percent-encoded in the content URI: "Goal Song.mp3" becomes
        // "Goal%20Song.mp3".
        assertEquals(Uri.parse("content://com.dravitro.realmadrid.fileProvider/files/Goal%20Song.mp3"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The song must be fully downloaded into the files folder before the share sheet opens.
        assertEquals(6044, new File(activity.getFilesDir(), "Goal Song.mp3").length());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aSongThatCannotBeDownloadedIsNotShared() {
        // The URL names a file that cannot be downloaded, so share must end with the failure toast
        // and a hidden progress bar.
        open("music/Missing.wav");
        assertEquals(activity.getString(R.string.share_music_failed), clickAndAwaitToast(R.id.btn_share));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }
}
