/*
 * Drives the ringtone screens end to end under Robolectric. Every test starts through launch,
 * which builds a real RingtoneMainActivity from the intent that
 * RingtoneMainActivity.Companion.start fires from a plain host activity. Tests then tap views and
 * check what the app did to media players, the content resolver, DownloadManager, toasts and the
 * default sound settings. One StubServer per class answers network calls, and its address reaches
 * the app through the app.server system property. Loading, favourites and file work finish on
 * other threads, so tests poll with waitUntil, and they fetch lists again after each navigation
 * because every screen brings its own RecyclerView.
 */
package com.evnelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import com.evnelia.model.RingtoneModel;
import com.evnelia.network.RetrofitProvider;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import okhttp3.OkHttpClient;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import java.time.Duration;
import android.app.AppOpsManager;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.dravitro.realmadrid.FileProviderReset;

import stubs.server.StubServer;

/**
 * The ringtone sub-app as Home starts it: RingtoneMainActivity.start's intent, then clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneAppTest {
    /**
     * Shared by every test; its url() is the prefix of every media URL asserted below, such as
     * media/ringtones/jazz/Blue_Note.wav.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // The property is set before any activity is built, so every launch in the class sees the
        // stub server's address.
        System.setProperty("app.server", server.url());
    }

    @Before
    public void clearFileProviderRoots() {
        // Runs before every test, so each test starts with FileProviderReset's reset state
        // whatever order the tests run in.
        FileProviderReset.reset();
    }

    @AfterClass
    public static void stopServer() {
        // Undoes startServer in reverse order: the property goes first, then the server.
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void opensOnTheFourteenCategoriesWithTheAdsTheFlagAsks() {
        // keys[i] and names[i] describe the card at adapter position i: its title must equal the
        // name and its image must come from drawable ic_<key>, so position 11 expects "Old phone"
        // with ic_old_phone. Later tests rely on this order, opening position 5 for jazz, 7 for
        // love and 11 for old_phone.
        String[] keys = {"baby", "classic", "funny", "guitar", "holiday", "jazz", "latin", "love", "metal",
                "motorcycle", "nature", "old_phone", "pop", "rock"};
        String[] names = {"Baby", "Classic", "Funny", "Guitar", "Holiday", "Jazz", "Latin", "Love", "Metal",
                "Motorcycle", "Nature", "Old phone", "Pop", "Rock"};
        // With ads on, bottomLayout holds exactly one child; the launch(false) at the end checks
        // that it stays empty without them.
        RingtoneMainActivity activity = launch(true);
        RecyclerView list = list(activity);
        assertEquals(14, list.getAdapter().getItemCount());
        // list() laid the RecyclerView out 4000 pixels tall, so all 14 positions have view
        // holders; a row that was never laid out would make findViewHolderForAdapterPosition
        // return null.
        for (int i = 0; i < 14; i++) {
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) card.findViewById(R.id.cardTitle)).getText().toString());
            int icon = activity.getResources().getIdentifier("ic_" + keys[i], "drawable", activity.getPackageName());
            assertEquals(icon, resourceOf(card.findViewById(R.id.cardImage)));
        }
        assertEquals("Ringtones", activity.getSupportActionBar().getTitle().toString());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bottomLayout)).getChildCount());
        // On the first screen the toolbar's home arrow finishes the activity, handing control back
        // to the caller.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewGroup) launch(false).findViewById(R.id.bottomLayout)).getChildCount());
    }

    @Test
    public void aCategoryListsItsRingtonesAndARowPlaysItsPreview() {
        // Collects the shadow of every MediaPlayer the app creates, in creation order, so
        // players.get(n) is the n-th player counting from zero.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports a 1000 ms duration and no preparation delay, which lets idleFor
        // below run a preview to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RingtoneMainActivity activity = launch(true);
        RecyclerView list = openCategory(activity, 5);
        assertEquals("Jazz", activity.getSupportActionBar().getTitle().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Blue Note", title(list, 0));
        assertEquals("Swing", title(list, 1));

        // Trace: the first tap creates player 0 and starts it; the second tap on the same row
        // releases it (END) and the icon returns to play, so a stopped player is never reused.
        play(list, 0);
        assertEquals(DataSource.toDataSource(server.url() + "media/ringtones/jazz/Blue_Note.wav"), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(R.drawable.ringtone_stop, control(list, 0));
        play(list, 0);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(R.drawable.ringtone_play, control(list, 0));

        // Row 0 creates player 1; tapping row 1 then releases player 1 and starts a new player 2,
        // so only one preview plays at a time and row 0's icon resets.
        play(list, 0);
        play(list, 1);
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(2).getState());
        assertEquals(R.drawable.ringtone_play, control(list, 0));
        assertEquals(R.drawable.ringtone_stop, control(list, 1));
        // at its end the preview stops by itself, and the same row plays it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.ringtone_play, control(list, 1));
        play(list, 1);
        // The replay runs on a fresh player, index 3.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(3).getState());
    }

    @Test
    public void aHeartKeepsAFavouriteThatTheFavouritesScreenPlaysOpensAndRemoves() {
        // Fixed durations let the favourites list start a preview without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        RingtoneMainActivity activity = launch(false);
        RecyclerView list = openCategory(activity, 7);
        // heart() does not idle the looper, and the icon flips only after the favourite is stored
        // off the main thread, so each step polls. Net effect: row 0 is a favourite, and row 1,
        // hearted twice, is not.
        heart(list, 0);
        waitUntil(() -> resourceOf(row(list, 0).findViewById(R.id.favoriteIcon)) == R.drawable.ringtone_favourite);
        heart(list, 1);
        waitUntil(() -> resourceOf(row(list, 1).findViewById(R.id.favoriteIcon)) == R.drawable.ringtone_favourite);
        heart(list, 1);
        waitUntil(() -> resourceOf(row(list, 1).findViewById(R.id.favoriteIcon)) == R.drawable.ringtone_not_favourite);

        // Goes up from the love list to the category screen, whose menu holds the favourites item.
        activity.onSupportNavigateUp();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.favourites));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.favouritesFragment, navController(activity).getCurrentDestination().getId());
        RecyclerView favourites = list(activity);
        // The favourites screen loads asynchronously; only Heartbeat, row 0 of the love category,
        // remains.
        waitUntil(() -> favourites.getAdapter().getItemCount() == 1);
        assertEquals("Heartbeat", title(favourites, 0));
        play(favourites, 0);
        assertEquals(R.drawable.ringtone_stop, control(favourites, 0));

        row(favourites, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.detailFragment, navController(activity).getCurrentDestination().getId());
        // Coming back from detail brings a new favourites list, so the count is awaited again
        // before the heart is tapped; unhearting removes the row from this list, leaving zero.
        activity.onSupportNavigateUp();
        ShadowLooper.idleMainLooper();
        RecyclerView again = list(activity);
        waitUntil(() -> again.getAdapter().getItemCount() == 1);
        heart(again, 0);
        waitUntil(() -> again.getAdapter().getItemCount() == 0);
    }

    @Test
    public void detailSetsTheRingtoneTheNotificationAndTheAlarmSound() throws IOException {
        // Lets the app write system settings, so the set buttons act at once instead of asking.
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        Context context = RuntimeEnvironment.getApplication();
        RingtoneMainActivity activity = launch(true);
        openDetail(activity, 11, 0);
        // buttons, types, flags and toasts are parallel arrays: index 0 is the ringtone, 1 the
        // notification, 2 the alarm.
        int[] buttons = {R.id.btnSetAsRingtone, R.id.btnSetNotification, R.id.btnSetAlarm};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] flags = {"is_ringtone", "is_notification", "is_alarm"};
        String[] toasts = {"Ringtone set", "Notification sound set", "Alarm sound set"};
        for (int i = 0; i < 3; i++) {
            ByteArrayOutputStream copy = new ByteArrayOutputStream();
            // The shadow resolver gives the n-th insert the id n, so press i writes row i + 1;
            // registering that URI beforehand captures the bytes the app copies into the new
            // MediaStore entry.
            shadowOf(context.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + (i + 1)), copy);
            activity.findViewById(buttons[i]).performClick();
            String toast = toasts[i];
            waitUntil(() -> toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            List<ShadowContentResolver.InsertStatement> inserts = shadowOf(context.getContentResolver()).getInsertStatements();
            // The newest insert is the one this press made; its title is the cached file name and
            // the is_ flag for this sound type is set.
            ContentValues row = inserts.get(inserts.size() - 1).getContentValues();
            assertEquals("Old Phone.mp3", row.getAsString(MediaStore.MediaColumns.TITLE));
            assertTrue(row.getAsBoolean(flags[i]));
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(context, types[i]);
            // The default for this type now points at that row, e.g. for the alarm press the third
            // insert, EXTERNAL_CONTENT_URI/3.
            assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + inserts.size(), String.valueOf(set));
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            // The MediaStore entry received, byte for byte, the file downloaded to filesDir as Old
            // Phone.mp3.
            assertArrayEquals(Files.readAllBytes(new File(activity.getFilesDir(), "Old Phone.mp3").toPath()), copy.toByteArray());
        }
    }

    @Test
    public void detailDownloadsTheRingtoneIntoDownloads() {
        RingtoneMainActivity activity = launch(false);
        openDetail(activity, 11, 0);
        // The request only queues in the shadow DownloadManager, whose query then returns it as
        // its first row.
        activity.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor downloads = manager.query(new DownloadManager.Query());
        assertTrue(downloads.moveToFirst());
        DownloadManager.Request request = shadowOf(manager).getRequest(downloads.getLong(downloads.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals(Uri.parse(server.url() + "media/ringtones/old_phone/Old_Phone.wav"), shadowOf(request).getUri());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/Old_Phone.mp3"));
        // The spinner stays up until the completion broadcast below.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

        // Sending ACTION_DOWNLOAD_COMPLETE by hand stands in for the system; the app's receiver
        // then reports success and hides the spinner.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        assertEquals("Downloaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void detailSharesTheDownloadedFile() {
        RingtoneMainActivity activity = launch(false);
        openDetail(activity, 11, 0);
        activity.findViewById(R.id.btnShare).performClick();
        // Sharing first fetches the file off the main thread, so the chooser starts only later.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent rides inside the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is served through the FileProvider authority, with the space in "Old
        // Phone.mp3" encoded as %20.
        assertEquals("content://com.dravitro.realmadrid.fileProvider/files/Old%20Phone.mp3", stream.toString());
        // More than 1000 bytes shows that the download was written out, not just created.
        assertTrue(new File(activity.getFilesDir(), "Old Phone.mp3").length() > 1000);
    }

    @Test
    public void withoutWriteSettingsASetButtonOpensTheSettingsScreenAndChecksAgainOnReturn() {
        // Write-settings starts out denied, so the first press must ask.
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        RingtoneMainActivity activity = launch(false);
        // Only the granted pass inserts, and as the first insert it lands at row 1, so the app's
        // copy has a registered stream to write to.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
        openDetail(activity, 11, 0);
        // The first pass returns from settings without the permission, the second pass with it.
        for (boolean granted : new boolean[] {false, true}) {
            activity.findViewById(R.id.btnSetAlarm).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.write_settings_message), shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // The positive button launched the system write-settings screen for this package,
            // expecting a result.
            Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
            assertEquals("package:" + activity.getPackageName(), settings.getDataString());
            allowWriteSettings(granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
            // Both passes deliver RESULT_CANCELED, yet the toasts differ, so the app decides by
            // checking the permission again on return, not by the result code.
            shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
            String toast = granted ? "Alarm sound set" : "Modifying the system settings is not allowed";
            waitUntil(() -> toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        }
    }

    @Test
    public void aFailedDownloadOrMediaStoreEntryKeepsTheDefaultAndSaysSo() {
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        Context context = RuntimeEnvironment.getApplication();
        // A known default lets the test prove that nothing overwrote it.
        Uri before = Uri.parse("content://media/external/audio/media/99");
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, before);
        // Replaces the media provider with one whose insert returns null, so the download succeeds
        // but the MediaStore entry cannot be created.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        });
        RingtoneMainActivity activity = launch(false);
        openDetail(activity, 11, 0);
        activity.findViewById(R.id.btnSetAsRingtone).performClick();
        waitUntil(() -> "An error occurred".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));

        Bundle missing = new Bundle();
        // A model built by hand for rock/Gone.wav and passed straight to detail, without going
        // through a list.
        missing.putParcelable("ringtoneModel", new RingtoneModel("rock", "Gone", server.url() + "media/ringtones/rock/Gone.wav"));
        navController(activity).navigate(R.id.detailFragment, missing);
        ShadowLooper.idleMainLooper();
        for (int button : new int[] {R.id.btnSetAsRingtone, R.id.btnShare}) {
            // Clearing toasts keeps the previous button's identical message from satisfying this
            // wait.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            waitUntil(() -> "Could not get the ringtone".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // Both failures also take the spinner down.
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        }
        // Neither failure touched the ringtone default.
        assertEquals(before, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void leavingTheDetailBeforeItsDownloadEndsDoesNotCrash() throws InterruptedException {
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        RingtoneMainActivity activity = launch(false);
        openDetail(activity, 11, 0);
        // Deleting the cached copy forces the set press to download it again.
        File file = new File(activity.getFilesDir(), "Old Phone.mp3");
        file.delete();
        activity.findViewById(R.id.btnSetAsRingtone).performClick();
        // Leaves detail while that download is still running.
        activity.onSupportNavigateUp();
        waitUntil(file::exists);
        // The file appears before the download's completion is posted; the sleep and the idle let
        // that late callback run while the list screen is shown.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        // The late callback neither crashed nor moved the app away from the list.
        assertEquals(R.id.listFragment, navController(activity).getCurrentDestination().getId());
    }

    @Test
    public void aListOpenedAfterTheConnectionReturnsLoadsFromTheServer() throws IOException {
        // The app launches with no active network, and the connection comes back before any
        // category is opened.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        RingtoneMainActivity activity = launch(false);
        network.setActiveNetworkInfo(online);
        ((OkHttpClient) RetrofitProvider.getRetrofitOf(RetrofitProvider.INSTANCE).callFactory()).cache().evictAll();
        // With the cache emptied, the two Jazz rows can only come from a request sent after the
        // network returned.
        assertEquals(2, openCategory(activity, 5).getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** The activity as RingtoneMainActivity.start builds its intent. */
    static RingtoneMainActivity launch(boolean enableAds) {
        // A bare Activity plays the home screen that calls start.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad arguments are always the same; the tests vary only enableAds.
        RingtoneMainActivity.Companion.start(home, enableAds, "YOUR_AD_UNIT_ID_2", "native", 3, "YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_3");
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The activity is built from exactly the intent that start fired, so it reads its extras
        // as the real caller sends them.
        RingtoneMainActivity activity = Robolectric.buildActivity(RingtoneMainActivity.class, intent).setup().get();
        // Runs work posted during setup, such as the first navigation.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static RecyclerView openCategory(RingtoneMainActivity activity, int position) {
        // Clicking a card opens that category's screen, which has a new RecyclerView, so the list
        // is looked up again after idling.
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = list(activity);
        // The rows arrive from the server, hence the wait; an empty category would fail here on
        // timeout.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    static void openDetail(RingtoneMainActivity activity, int category, int row) {
        // Category and row are adapter positions, e.g. (11, 0) is the first old_phone ringtone.
        row(openCategory(activity, category), row).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.detailFragment, navController(activity).getCurrentDestination().getId());
    }

    static NavController navController(RingtoneMainActivity activity) {
        // fragmentContainer holds the NavHostFragment that owns navigation.
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
    }

    /** The current screen's list, laid out so that every row has a view. */
    static RecyclerView list(RingtoneMainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The primary navigation fragment of the host's child manager is the screen currently
        // shown; requireView throws if that screen has no view yet.
        RecyclerView list = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.recyclerView);
        layout(list);
        return list;
    }

    static void layout(RecyclerView list) {
        // Exactly 1080 by 4000 pixels, tall enough that every row these tests touch is laid out
        // and has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    static View row(RecyclerView list, int position) {
        // Lays the list out on every call, so rows added or changed since the last layout have
        // view holders.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.gridTitle)).getText().toString();
    }

    static void play(RecyclerView list, int position) {
        // The thumbnail is the play/stop control; idling lets the player start or stop before the
        // icon is read.
        row(list, position).findViewById(R.id.thumbnail).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void heart(RecyclerView list, int position) {
        // Does not idle; callers wait for the stored result themselves.
        row(list, position).findViewById(R.id.favoriteIcon).performClick();
    }

    static int control(RecyclerView list, int position) {
        return resourceOf(row(list, position).findViewById(R.id.thumbnail));
    }

    static int resourceOf(ImageView view) {
        // Reads the resource id the drawable was created from, which is how icon states are
        // compared with R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void allowWriteSettings(int mode) {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the WRITE_SETTINGS app op for this app's uid and package, the state the set buttons
        // react to in these tests.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), mode);
    }

    /** Waits for work on other threads (network, Room, downloads), running the main looper meanwhile. */
    static void waitUntil(BooleanSupplier done) {
        // At most 500 rounds of 10 ms, about five seconds; the main looper is idled after each
        // sleep so callbacks posted by other threads run before the next check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a checked exception.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        // On timeout this final check fails the test.
        assertTrue(done.getAsBoolean());
    }
}
