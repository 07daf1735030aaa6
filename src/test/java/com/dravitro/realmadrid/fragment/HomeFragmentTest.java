/*
 * Tests the home screen of a freshly launched MainActivity, one StubServer per test. `@Before`
 * publishes the server URL in "app.server" and resets MyApp's static ad flags. It then builds the
 * activity and takes HomeFragment as the NavHostFragment's primary navigation fragment, the
 * graph's start destination. The tests cover the options menu (notifications, rate, share), the
 * rating prompt on resume, and the social, content and sub-app buttons. Analytics events are
 * checked through the "FA" log tag. `@After` clears the property before stopping the server, so no
 * test sees another test's address.
 */
package com.dravitro.realmadrid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dravitro.realmadrid.MyApp;
import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.activity.MainActivity;
import com.evnelia.RingtoneMainActivity;
import com.lantavel.KeyboardMainActivity;
import com.prisanex.WallpaperMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import library.notification.settings.NotificationSettings;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Kept so a test can drive later lifecycle steps, such as the pause and resume in the
     * rating-prompt test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;
    private StubServer server;

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    @Before
    public void launch() throws IOException {
        server = StubServer.start(0);
        System.setProperty("app.server", server.url());
        // The flags are static: start each test from the code's own values.
        MyApp.Companion.setEnableAd(false);
        MyApp.Companion.setIntersFreq(3);
        // The songs may load while the music screen is open, and its bind is then answered.
        MusicScreens.bindService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the navigation host attach its start fragment before it is looked up below.
        ShadowLooper.idleMainLooper();
        activity = controller.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Matches the name followed by a comma, so "real_btn_download" does not match a log for
     * "real_btn_download_x".
     */
    private boolean logged(String event) {
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.startsWith("Logging event: " + event + ","));
    }

    private MenuItem menuItem(int id) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        return menu.findItem(id);
    }

    @Test
    public void notificationsToggleShowsAndStoresTheSetting() {
        MenuItem notif = menuItem(R.id.menu_notif);
        // In a fresh test app the notifications item starts checked, and one click both unchecks
        // it and stores the setting.
        assertTrue(notif.isChecked());
        shadowOf(activity).clickMenuItem(R.id.menu_notif);
        assertFalse(notif.isChecked());
        assertFalse(NotificationSettings.isEnabled(activity));
        assertTrue(logged("real_toolbar_menu_notif"));
    }

    @Test
    public void rateWithFourStarsOpensTheStorePage() {
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address must end with this app's package id.
        assertTrue(store.getDataString().endsWith("id=com.dravitro.realmadrid"));
        assertTrue(logged("real_toolbar_menu_rate"));
    }

    @Test
    public void ratingPromptComesOnTheFourthResume() {
        // Dialogs recorded during setup are dropped; setup already did the first resume. Trace:
        // the loop asserts no dialog, then resumes for the 2nd, 3rd and 4th time. After the 4th
        // resume the prompt must be showing.
        ShadowDialog.reset();
        for (int resume = 2; resume <= 4; resume++) {
            assertNull("resume " + resume, ShadowDialog.getLatestDialog());
            controller.pause().resume();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSharesTheAppsStoreAddress() {
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text must contain the app's store address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.dravitro.realmadrid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void socialButtonsShowWholeOpenTheirPagesAndLog() {
        // `buttons`, `urls` and `names` are parallel: index i is one button, its page and its
        // event suffix.
        int[] buttons = {R.id.btn_facebook, R.id.btn_instagram, R.id.btn_twitter, R.id.btn_web, R.id.btn_youtube};
        String[] urls = {"https://www.facebook.com/RealMadrid/", "https://www.instagram.com/realmadrid/",
                "https://twitter.com/realmadriden", "https://www.realmadrid.com/en", "https://www.youtube.com/c/realmadrid"};
        String[] names = {"facebook", "instagram", "twitter", "web", "youtube"};
        for (int i = 0; i < buttons.length; i++) {
            Button button = home.requireView().findViewById(buttons[i]);
            assertEquals(names[i], 1, button.getLayout().getLineCount());
            button.performClick();
            // `getNextStartedActivity` removes the intent it returns, so each pass sees only its
            // own button's start.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
            assertTrue(logged("real_home_" + names[i]));
        }
    }

    @Test
    public void contentButtonsOpenTheirScreens() {
        NavController nav = NavHostFragment.findNavController(home);
        int[] buttons = {R.id.btn_ringtone, R.id.btn_video, R.id.btn_wallpaper, R.id.btn_gifs, R.id.btn_stickers};
        // GIFs and stickers share one destination and differ only in their arguments, checked for
        // the sticker button.
        int[] screens = {R.id.musicFragment, R.id.videoFragment, R.id.wallpaperFragment, R.id.gifFragment, R.id.gifFragment};
        for (int i = 0; i < buttons.length; i++) {
            home.requireView().findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i], nav.getCurrentDestination().getId());
            // The event name comes from the button's resource entry name: `btn_gifs` gives
            // "real_btn_gifs".
            assertTrue(logged("real_" + activity.getResources().getResourceEntryName(buttons[i])));
            if (buttons[i] == R.id.btn_stickers) {
                Bundle args = nav.getBackStackEntry(R.id.gifFragment).getArguments();
                assertEquals("Stickers", args.getString("title"));
                assertFalse(args.getBoolean("isGif"));
            }
            // Popping back to home after each pass keeps the next button on screen; the idle lets
            // the fragment transaction run before the next click.
            nav.popBackStack();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void subAppButtonsStartTheSubAppsWithTheAdSettings() {
        int[] buttons = {R.id.btn_other_ringtones, R.id.btn_keyboard, R.id.btn_other_wallpapers};
        Class<?>[] apps = {RingtoneMainActivity.class, KeyboardMainActivity.class, WallpaperMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.requireView().findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(apps[i].getName(), started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("enableAds", false));
            // stubs/resources/remote_config.properties sets the frequency to 2 (the code's default is 3).
            assertEquals(2, started.getIntExtra("interFreq", -1));
            assertEquals("YOUR_AD_UNIT_ID_1", started.getStringExtra("intersId"));
        }
    }
}
