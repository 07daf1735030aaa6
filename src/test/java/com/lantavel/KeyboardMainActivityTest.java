/*
 * Exercises KeyboardMainActivity under Robolectric from the intent the home screen sends, with the
 * OPEN_KEYBOARD extra choosing the first screen. Without it the app opens home; the OPEN_* values
 * open settings, languages, key styles or quick texts. One StubServer per class supplies the
 * background list and files through the app.server property. enableKeyboard fakes the input-method
 * state that the home steps react to, and stored choices are checked by reading them back through
 * a new KeyboardSettings. Background work is awaited with waitFor, which idles the main looper
 * between polls.
 */
package com.lantavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lantavel.inputmethod.KeyboardSettings;
import com.lantavel.network.ApiClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KeyboardMainActivityTest {
    /** One server for the class: the keyboard's Retrofit client keeps the first base URL it is built with. */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before any launch, so the first client built already points at the stub server.
        System.setProperty("app.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Stopped only after the last test, since theSpinnerStopsWhenTheServerCannotBeReached
        // restarts it on its old port.
        server.stop();
        System.clearProperty("app.server");
    }

    /** The intent KeyboardMainActivity.launch builds for the home screen's call. */
    private static ActivityController<KeyboardMainActivity> launch(String openKeyboard) {
        // OPEN_KEYBOARD picks the starting screen; every other extra is the same on every launch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyboardMainActivity.class)
                .putExtra("OPEN_KEYBOARD", openKeyboard)
                .putExtra("base_url", "keyboard/r_madrid/")
                .putExtra("enableAds", true)
                .putExtra("bannerId", "YOUR_AD_UNIT_ID_2")
                .putExtra("nativeId", "YOUR_AD_UNIT_ID_5")
                .putExtra("interFreq", 2)
                .putExtra("intersId", "YOUR_AD_UNIT_ID_1")
                .putExtra("rewardedId", "YOUR_AD_UNIT_ID_3");
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(KeyboardMainActivity.class, intent).setup();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 polls 25 ms apart, about ten seconds, idling the main looper each time so
        // callbacks from network and file threads run.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int destination(KeyboardMainActivity activity) {
        // Idling first lets any pending navigation finish before the destination is read.
        ShadowLooper.idleMainLooper();
        return NavHostFragment.findNavController(activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).getCurrentDestination().getId();
    }

    private static void enableKeyboard(boolean asDefault) {
        Context context = RuntimeEnvironment.getApplication();
        // Replaces the enabled list with one entry for this app's MyIME service, so the keyboard
        // counts as enabled.
        shadowOf(context.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(List.of(
                new InputMethodInfo(context.getPackageName(), "com.lantavel.service.MyIME", "Keyboard", null)));
        if (asDefault) {
            // The default input method is stored as package/class, the same id the entry above
            // describes.
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                    context.getPackageName() + "/com.lantavel.service.MyIME");
        }
    }

    @Test
    public void homeShowsTheStepsAndTheBackgroundsFromTheServer() throws Exception {
        // With nothing enabled, the background list and the header step are both dimmed to half
        // alpha.
        KeyboardMainActivity activity = launch(null).get();
        assertEquals(R.id.homeFragment, destination(activity));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The stub server returns three backgrounds.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(0.5f, list.getAlpha(), 0f);
        assertEquals(0.5f, activity.findViewById(R.id.headerLayout).getAlpha(), 0f);

        // The footer step opens the system input-method settings; the header step refuses with a
        // toast until the keyboard is enabled.
        activity.findViewById(R.id.footerLayout).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.headerLayout).performClick();
        assertEquals(activity.getString(R.string.enable_keyboard_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStepToTakeIsHighlightedFromTheEnabledAndDefaultState() {
        ActivityController<KeyboardMainActivity> controller = launch(null);
        KeyboardMainActivity activity = controller.get();
        View header = activity.findViewById(R.id.headerLayout);
        View list = activity.findViewById(R.id.recyclerView);
        // Enabled but not default; pausing and resuming makes the activity read the state again,
        // which lights up the header step.
        enableKeyboard(false);
        controller.pause().resume();
        assertEquals(1f, header.getAlpha(), 0f);
        assertEquals(0.5f, list.getAlpha(), 0f);

        // Back from the picker: the focus change marks the keyboard as chosen.
        header.performClick();
        activity.onWindowFocusChanged(true);
        // The header step is now done and dimmed, and the background list becomes the active step.
        assertEquals(0.5f, header.getAlpha(), 0f);
        assertEquals(1f, list.getAlpha(), 0f);

        // As default, the footer step dims too and the list stays fully visible.
        enableKeyboard(true);
        controller.pause().resume();
        assertEquals(0.5f, activity.findViewById(R.id.footerLayout).getAlpha(), 0f);
        assertEquals(1f, list.getAlpha(), 0f);
    }

    @Test
    public void tappingABackgroundDownloadsItAndOpensTheSettings() throws Exception {
        ActivityController<KeyboardMainActivity> controller = launch(null);
        KeyboardMainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        enableKeyboard(false);
        // Enabled but not default, so tapping a background only asks the user to select the
        // keyboard.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(activity.getString(R.string.select_keyboard_message), ShadowToast.getTextOfLatestToast());

        enableKeyboard(true);
        // As default, the tap downloads the background into filesDir as keyboard.png and then
        // opens the settings screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        File background = new File(activity.getFilesDir(), "keyboard.png");
        waitFor(() -> destination(activity) == R.id.detailFragment);
        assertTrue(background.length() > 0);
    }

    @Test
    public void aDownloadEndingAfterARotationLeavesTheNewHomeScreenAsItIs() throws Exception {
        ActivityController<KeyboardMainActivity> controller = launch(null);
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        enableKeyboard(true);
        File background = new File(controller.get().getFilesDir(), "keyboard.png");
        // Recreating right after the tap leaves the download to finish for the old activity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        controller.recreate();
        waitFor(background::exists);
        Thread.sleep(200); // the download's callback is posted just after the file is written
        // The late callback must not navigate the new activity away from home.
        assertEquals(R.id.homeFragment, destination(controller.get()));
    }

    @Test
    public void theSpinnerStopsWhenTheServerCannotBeReached() throws Exception {
        RecyclerView list = launch(null).get().findViewById(R.id.recyclerView);
        // The first launch fills the list; the cache is then emptied so the next launch has to
        // reach the server.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((OkHttpClient) ApiClient.clientOf(ApiClient.INSTANCE).callFactory()).cache().evictAll();
        // Kept so the server can come back on the port that the published URL and the client's
        // base URL still name.
        int port = URI.create(server.url()).getPort();
        server.stop();
        try {
            // With the server down the request fails, and the progress bar must still be hidden.
            View progress = launch(null).get().findViewById(R.id.progressBar);
            waitFor(() -> progress.getVisibility() == View.GONE);
        } finally {
            // Restarted in finally so later tests have a server even if the wait fails; the new
            // server goes into the field so stopServer stops it.
            server = StubServer.start(port);
        }
    }

    @Test
    public void theSettingsScreenStoresWhatIsSet() {
        KeyboardMainActivity activity = launch("OPEN_DETAIL_FRAGMENT").get();
        assertEquals(R.id.detailFragment, destination(activity));
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Calls the listener directly with fromUser true, as a drag would, which stores a
        // transparency of 40.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 40, true);
        // One click turns each of the three switches off, as the assertion below requires.
        for (int id : new int[]{R.id.switch1, R.id.switch2, R.id.switch3}) {
            ((SwitchCompat) activity.findViewById(id)).performClick();
        }
        // Row 5 opens a dialog; accepting it stores the text colour, BLUE here.
        activity.findViewById(R.id.row5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Row 6 shows the key-style picker as a DialogFragment tagged "TAG".
        activity.findViewById(R.id.row6).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment keyStyles = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        RecyclerView styles = keyStyles.requireView().findViewById(R.id.recyclerView);
        // Choosing the style at position 2 shows its check icon and stores ic_key_cow.
        styles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.leftImage).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, styles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.icon).getVisibility());

        // A new KeyboardSettings reads the stored values, so these checks prove the choices were
        // saved, not just shown.
        KeyboardSettings settings = new KeyboardSettings(activity);
        assertEquals(40, settings.getKeyboardTransparency());
        assertFalse(settings.isBgAnimationEnabled() || settings.isSoundEnabled() || settings.isVibrationEnabled());
        assertEquals(Color.BLUE, settings.getKeyboardTextColor());
        assertEquals(R.drawable.ic_key_cow, settings.getKeyIconBgResource());
    }

    @Test
    public void theSettingsScreenOpensTheLanguagesAndQuickTexts() {
        KeyboardMainActivity activity = launch("OPEN_DETAIL_FRAGMENT").get();
        // Row 2 opens the languages screen and row 4 the quick texts, with up returning to
        // settings in between.
        activity.findViewById(R.id.row2).performClick();
        assertEquals(R.id.languagesFragment, destination(activity));
        activity.onSupportNavigateUp();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.row4).performClick();
        assertEquals(R.id.textsFragment, destination(activity));
    }

    @Test
    public void theLanguagesScreenListsEveryLanguageAndStoresTheSelection() {
        KeyboardMainActivity activity = launch("OPEN_LANGUAGE_FRAGMENT").get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        KeyboardSettings settings = new KeyboardSettings(activity);
        // Every language has a row.
        assertEquals(settings.getAllLanguages().size(), list.getAdapter().getItemCount());
        // Position 0 is selected from the start, so the click adds position 1 after it, and a
        // second click removes only position 1.
        SwitchCompat azerty = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.toggle);
        azerty.performClick();
        assertEquals(List.of(settings.getAllLanguages().get(0), settings.getAllLanguages().get(1)), settings.getSelectedLanguages());
        azerty.performClick();
        assertEquals(List.of(settings.getAllLanguages().get(0)), settings.getSelectedLanguages());
    }

    @Test
    public void theKeyboardsLinksOpenTheKeyStylesAndQuickTexts() {
        KeyboardMainActivity activity = launch("OPEN_KEY_ICON_FRAGMENT").get();
        ShadowLooper.idleMainLooper();
        // OPEN_KEY_ICON_FRAGMENT shows the key-style DialogFragment, found by its "TAG" tag once
        // posted work has run.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TAG"));
        assertEquals(R.id.textsFragment, destination(launch("OPEN_TEXT_FRAGMENT").get()));
    }
}
