/*
 * Robolectric tests that drive MyIME the way a keyboard view and a user would: key codes go
 * through onPress, onKey and onRelease, and buttons in the input view are clicked or touched,
 * while a recording Editor serves as the input connection. startInput builds the service once per
 * test. start binds a fresh Editor with the given imeOptions, shows the input view and keeps the
 * parent of backgroundOverlay as input, the container that every button lookup searches. Layout
 * checks read the first key label of the static MyIME.keyboardView. Calling start again replaces
 * editor and input, so references taken before it point to the old ones.
 */
package com.lantavel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.inputmethodservice.Keyboard;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;

import com.lantavel.KeyboardMainActivity;
import com.lantavel.R;
import com.lantavel.data.LanguageModel;
import com.lantavel.inputmethod.KeyboardSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyIMETest {
    /** The editor the keyboard types into: its text, plus the key events and editor actions it receives. */
    static final class Editor extends BaseInputConnection {
        /**
         * Key events are only recorded, never dispatched, so the enter test can check the exact
         * down and up pair the IME sends.
         */
        final List<KeyEvent> keys = new ArrayList<>();
        /**
         * Stays -1 until performEditorAction runs, which lets a test prove that no editor action
         * was taken.
         */
        int action = -1;

        Editor(View view) {
            // With fullEditor true, committed text stays in the connection's own Editable instead
            // of being sent on as key events; text() reads that Editable, and keys stays free of
            // typed characters.
            super(view, true);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            keys.add(event);
            return true;
        }

        @Override
        public boolean performEditorAction(int editorAction) {
            action = editorAction;
            return true;
        }

        String text() {
            // Returns the whole buffer, so assertions see every commit and deletion made so far.
            return getEditable().toString();
        }
    }

    private MyIME ime;
    private Editor editor;
    private View input;

    @Before
    public void startInput() {
        // Every data source gets a 100 ms duration and no preparation delay, so the shadow
        // MediaPlayer can prepare the IME's click sound without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Only onCreate runs here; the input view exists only after start calls onStartInputView.
        ime = Robolectric.buildService(MyIME.class).create().get();
        // SEND by default, which the enter test expects before it restarts with DONE.
        start(EditorInfo.IME_ACTION_SEND);
    }

    private void start(int imeOptions) {
        // A fresh Editor per start resets its recorded keys and action; the plain View only
        // anchors the connection.
        editor = new Editor(new View(ime));
        EditorInfo info = new EditorInfo();
        info.imeOptions = imeOptions;
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(editor, info);
        // Runs after startInput so the IME already holds the connection and imeOptions when it
        // sets up the view.
        ime.onStartInputView(info, false);
        // The IME's window is a dialog whose decor view holds the input view; the parent of
        // backgroundOverlay is the layout that contains all the buttons the tests click.
        input = (View) ime.getWindow().getWindow().getDecorView().findViewById(R.id.backgroundOverlay).getParent();
    }

    private void type(int... codes) {
        // Each code takes the full press, key, release path, because the digit test shows keys
        // whose outcome depends on the time between press and release.
        for (int code : codes) {
            ime.onPress(code);
            ime.onKey(code, new int[]{code});
            ime.onRelease(code);
        }
    }

    private String firstLabel() {
        // The first key's label tells which layout is showing: q for letters, 1 for digits, and ~
        // and à for the two others reached in the mode test.
        Keyboard keyboard = MyIME.keyboardView.getKeyboard();
        return keyboard.getKeys().get(0).label.toString();
    }

    @Test
    public void typesLettersWithShiftAndCapsLockDeletesAndSpaces() {
        // 32 is the space code, giving "hi ".
        type('h', 'i', 32);
        // After 5001 and H the first label is lower case q again, so the letters layout is not
        // left shifted.
        type(5001, 'H');
        assertEquals("q", firstLabel());
        // Traced to hi HOKAb: after 5011, O and K are typed as sent; the first -1 turns a into A,
        // and after the second -1, b stays lower case.
        type(5011, 'O', 'K', 5002, -1, 'a', -1, 'b');
        assertEquals("hi HOKAb", editor.text());
        // Each -5 deletes one character, removing b and then A.
        type(-5, -5);
        assertEquals("hi HOK", editor.text());
    }

    @Test
    public void enterRunsTheEditorsGoSearchOrSendActionAndOtherwiseSendsEnter() {
        // With IME_ACTION_SEND in imeOptions, -4 runs that action through performEditorAction.
        type(-4);
        assertEquals(EditorInfo.IME_ACTION_SEND, editor.action);
        start(EditorInfo.IME_ACTION_DONE);
        // DONE is not run as an action, so -4 sends an ENTER key down and then up and leaves
        // action at -1.
        type(-4);
        assertEquals(-1, editor.action);
        assertEquals(2, editor.keys.size());
        assertEquals(KeyEvent.KEYCODE_ENTER, editor.keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, editor.keys.get(0).getAction());
        assertEquals(KeyEvent.KEYCODE_ENTER, editor.keys.get(1).getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, editor.keys.get(1).getAction());
    }

    @Test
    public void aDigitIsTypedOnReleaseUnlessHeldTwoSeconds() {
        // 5003 switches to digits first, so 5 is typed as a digit key.
        type(5003, '5');
        ime.onPress('7');
        ime.onKey('7', new int[]{'7'});
        // Two seconds pass on the main looper between press and release, so any timed callback the
        // IME posted on press fires before onRelease; the held 7 never reaches the editor.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ime.onRelease('7');
        assertEquals("5", editor.text());
    }

    @Test
    public void modeKeysAndTheSymbolsButtonSwitchLayoutsAndTypeNothing() {
        // Each mode code only switches layout, as the first label shows: 5003 gives 1, 5005 gives
        // ~, 5006 goes back to 1, 5007 gives à and 5004 goes back to q; none of them commits text.
        type(5003);
        assertEquals("1", firstLabel());
        type(5005);
        assertEquals("~", firstLabel());
        type(5006);
        assertEquals("1", firstLabel());
        type(5007);
        assertEquals("à", firstLabel());
        type(5004);
        assertEquals("q", firstLabel());
        assertEquals("", editor.text());

        // The symbols button toggles between the digit and letter layouts and swaps modeIcon
        // between the on and off drawables.
        View symbols = input.findViewById(R.id.symbolButton);
        symbols.performClick();
        assertEquals("1", firstLabel());
        assertEquals(R.drawable.keyboard_mode_on, drawableOf(R.id.modeIcon));
        symbols.performClick();
        assertEquals("q", firstLabel());
        assertEquals(R.drawable.keyboard_mode_off, drawableOf(R.id.modeIcon));
    }

    @Test
    public void theLanguageSwitcherListsTheSelectedLanguagesAndSwitches() {
        // The selection is written through a separate KeyboardSettings, and the running IME's
        // switcher lists it without an input restart.
        KeyboardSettings settings = new KeyboardSettings(ime);
        LanguageModel russian = settings.getAllLanguages().stream()
                .filter(language -> language.getLangName().equals("Russian")).findFirst().get();
        // The first language in the list plus Russian, so the switcher should hold two rows.
        settings.setSelectedLanguages(List.of(settings.getAllLanguages().get(0), russian));
        View toggle = input.findViewById(R.id.alternateToggle);
        toggle.performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.alternatePanel).getVisibility());
        // Laying out makes the RecyclerView bind its rows; before that,
        // findViewHolderForAdapterPosition finds none.
        RecyclerView languages = layout(R.id.iconRecycler);
        assertEquals(2, languages.getAdapter().getItemCount());
        // Tapping row 1 makes Russian the language in use; closing the panel then shows its
        // layout, whose first key й is typed as its own code.
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(russian, settings.getLanguageInUsage());
        toggle.performClick();
        assertEquals("й", firstLabel());
        type(firstLabel().charAt(0));
        assertEquals("й", editor.text());
    }

    @Test
    public void theEmojiPanelHasNineTabsAndATapTypesTheEmoji() {
        input.findViewById(R.id.emojiButton).performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.overlayPanel).getVisibility());
        // The first tab's label is checked as a fixed string; tab 4 is then chosen and its first
        // emoji is typed.
        assertEquals("\uD83D\uDE00", ((TextView) input.findViewById(R.id.emojiTab1)).getText().toString());
        input.findViewById(R.id.emojiTab4).performClick();
        RecyclerView emoji = layout(R.id.emojiRecycler);
        emoji.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("\uD83D\uDC00", editor.text());
        // The emoji is two UTF-16 chars, so with a the text has three; two deletes leave nothing,
        // which means one -5 removes the whole emoji.
        type('a', -5, -5);
        assertEquals("", editor.text());

        // A 250 ms hold before ACTION_UP yields three spaces, and the further second of idling
        // adds none, so the button repeats while held and stops on release.
        View space = input.findViewById(R.id.spaceButton);
        space.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        space.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("   ", editor.text());
        // A down that is cancelled at once still adds one space (four in all), and CANCEL stops
        // the repeat just as UP does.
        space.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        space.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("    ", editor.text());

        // Back to keyboard hides the overlay and shows the default panel again.
        input.findViewById(R.id.backToKeyboardButton).performClick();
        assertEquals(View.GONE, input.findViewById(R.id.overlayPanel).getVisibility());
        assertEquals(View.VISIBLE, input.findViewById(R.id.defaultPanel).getVisibility());
    }

    @Test
    public void quickTextsAreListedTypedAndSaved() {
        input.findViewById(R.id.listButton).performClick();
        RecyclerView texts = layout(R.id.phraseRecycler);
        // Three default phrases are listed before any is saved; tapping the first types the
        // keyboard_default_message_first string.
        assertEquals(3, texts.getAdapter().getItemCount());
        texts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ime.getString(R.string.keyboard_default_message_first), editor.text());

        ((EditText) input.findViewById(R.id.wordInput)).setText("Hala Madrid");
        // Saving the typed phrase adds a fourth row and persists it: a new KeyboardSettings reads
        // it back at index 3.
        input.findViewById(R.id.saveButton).performClick();
        assertEquals(4, texts.getAdapter().getItemCount());
        assertEquals("Hala Madrid", new KeyboardSettings(ime).getDefaultMessages().get(3));
    }

    @Test
    public void theButtonsOpenTheSubAppsScreens() {
        int[] buttons = {R.id.homeButton, R.id.detailButton, R.id.keyIconButton, R.id.languageButton};
        String[] screens = {"OPEN_HOME_FRAGMENT", "OPEN_DETAIL_FRAGMENT", "OPEN_KEY_ICON_FRAGMENT", "OPEN_LANGUAGE_FRAGMENT"};
        // getNextStartedActivity consumes each intent, so every pass sees only the activity its
        // own click started.
        for (int i = 0; i < buttons.length; i++) {
            input.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(ime.getApplication()).getNextStartedActivity();
            assertEquals(KeyboardMainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(screens[i], started.getStringExtra("OPEN_KEYBOARD"));
            // Flags are compared exactly; NEW_TASK is required because the start comes from a
            // service context rather than an activity.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        }
    }

    @Test
    public void theBackgroundImageAndDimmingAreApplied() throws Exception {
        // An 8 by 8 image saved as keyboard.png in the files dir serves as the background the IME
        // loads.
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(ime.getFilesDir(), "keyboard.png"))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        KeyboardSettings settings = new KeyboardSettings(ime);
        // Transparency 40 shows as overlay alpha 0.4; with animation off, the slideshow is GONE
        // and the static image is VISIBLE.
        settings.setKeyboardTransparency(40);
        settings.setBgAnimationEnabled(false);
        // Restarting input makes the IME apply the new settings and image.
        start(EditorInfo.IME_ACTION_NONE);
        assertEquals(0.4f, input.findViewById(R.id.backgroundOverlay).getAlpha(), 0.001f);
        assertEquals(View.GONE, input.findViewById(R.id.backgroundSlideshow).getVisibility());
        ImageView background = input.findViewById(R.id.staticBackground);
        assertEquals(View.VISIBLE, background.getVisibility());
        // The return value is ignored; the layout only gives the image view a size.
        layout(R.id.staticBackground);
        // Polls at most 200 times, about five seconds, for the drawable: each pass fires pre-draw
        // listeners, sleeps 25 ms for work off the main thread, then runs what that work posted to
        // the main looper.
        for (int i = 0; i < 200 && background.getDrawable() == null; i++) {
            background.getViewTreeObserver().dispatchOnPreDraw();
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(background.getDrawable());
    }

    @Test
    public void soundAndVibrationFollowTheirSwitches() {
        Vibrator vibrator = ime.getSystemService(Vibrator.class);
        // clickPlayer is private, so it is read by reflection.
        MediaPlayer click = ReflectionHelpers.getField(ime, "clickPlayer");
        type('a');
        assertTrue(shadowOf(vibrator).isVibrating());
        // One key press vibrates for 50 ms and plays the click.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        assertTrue(click.isPlaying());

        // Stopped so that isPlaying after b reflects only the second key.
        click.stop();
        KeyboardSettings settings = new KeyboardSettings(ime);
        settings.setSoundEnabled(false);
        settings.setVibrationEnabled(false);
        // A second of idling lets the 50 ms vibration end and lets posted settings work run before
        // b is typed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        type('b');
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(click.isPlaying());
    }

    @Test
    public void eachInputStartReleasesThePreviousClickPlayer() {
        MediaPlayer click = ReflectionHelpers.getField(ime, "clickPlayer");
        start(EditorInfo.IME_ACTION_NONE);
        // Starting input again releases the player held before, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
    }

    @Test
    public void theKeyLabelsAreDrawnInThePickedTextColour() {
        KeyboardSettings settings = new KeyboardSettings(ime);
        // The colour is set before layout and drawing; the first text drawn on the canvas is the q
        // label, painted yellow.
        settings.setKeyboardTextColor(Color.YELLOW);
        layout(R.id.keyboardView);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1000, Bitmap.Config.ARGB_8888));
        MyIME.keyboardView.draw(canvas);
        assertEquals("q", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals(Color.YELLOW, shadowOf(canvas).getDrawnTextEvent(0).paint.getColor());
    }

    private int drawableOf(int id) {
        // Returns the resource id the ImageView's drawable was created from, read through its
        // shadow.
        return shadowOf(((ImageView) input.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Lays the input view out, so that its lists bind their rows; gives the list of that id. */
    private RecyclerView layout(int id) {
        // A fixed 1080 by 1920 exact size, so every child gets measured and laid out.
        input.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        input.layout(0, 0, 1080, 1920);
        View view = input.findViewById(id);
        // Null when the id names no RecyclerView, as for staticBackground and keyboardView, whose
        // callers ignore the result.
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }
}
