/*
 * Runs an Android soft keyboard: onCreateInputView inflates one layout, binds its panels, buttons,
 * emoji tabs and backgrounds, and registers this service as the KeyboardView's action listener,
 * while onStartInputView rebuilds that whole view for each new editor and resets the panels. Key
 * handling is split three ways: onPress swaps layouts for codes 5001–6044 and starts a countdown
 * for digits, onKey commits characters, deletes or sends Enter, and onRelease commits a digit only
 * if the countdown allows it. The panel click handlers share the static flags symbolMode, listOpen
 * and extraMode and switch visibility among the default, list, alternate and emoji panels. The
 * static inputConnection and commitWord let the phrase adapter type text, and the static
 * refreshKeyboard redraws keys without an instance.
 */
package com.lantavel.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.flaviofaria.kenburnsview.Transition;
import com.lantavel.ViewIds;
import com.lantavel.ColorIds;
import com.lantavel.KeyIconDefaults;
import com.lantavel.KeyboardLayouts;
import com.lantavel.LayoutIds;
import com.lantavel.SoundIds;
import com.lantavel.adapter.EmojiAdapter;
import com.lantavel.adapter.LanguageAdapter;
import com.lantavel.inputmethod.EmojiData;
import com.lantavel.inputmethod.InputMethodHelper;
import com.lantavel.inputmethod.KeyboardSettings;
import com.lantavel.ui.default_message.DefaultMessageAdapter;
import com.lantavel.view.CustomKeyboardView;

import java.io.File;
import java.util.List;

/**
 * Main InputMethodService for the keyboard.
 * Hosts the full keyboard UI, settings panel, emoji picker, and saved phrase list.
 */
@SuppressLint("WrongConstant")
public class MyIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    // -------------------------------------------------------------------------
    // Public UI / state fields
    // -------------------------------------------------------------------------

    /** The input connection used to commit text to the active editor. */
    public static InputConnection inputConnection;

    /** Whether symbol mode is active. */
    public static boolean symbolMode;

    /** Whether extra mode is active. */
    public static boolean extraMode;

    /** Whether list panel is open. */
    public static boolean listOpen;

    /** Main keyboard view. */
    public static CustomKeyboardView keyboardView;

    /** Icon/language adapter shown in the mini panel. */
    public static LanguageAdapter iconAdapter;

    // -------------------------------------------------------------------------
    // Layout members
    // -------------------------------------------------------------------------

    /** Mode-toggle image button (symbols / return active state). */
    private ImageView modeIcon;

    /** Save-phrase button. */
    private ImageView saveButton;

    /** Animated background slideshow. */
    private KenBurnsView backgroundSlideshow;

    /** Static background image view. */
    private ImageView staticBackground;

    /** Overlay image whose alpha follows the transparency setting. */
    private ImageView backgroundOverlay;

    /** Button that toggles the alternate (language list) panel. */
    private LinearLayout alternateToggle;

    /** The currently active keyboard layout object. */
    public Keyboard currentKeyboard;

    /** Default panel. */
    private LinearLayout defaultPanel;

    /** Saved-phrase list panel. */
    private LinearLayout listPanel;

    /** Bottom toolbar row. */
    private LinearLayout bottomBar;

    /** Alternate panel holding the language list. */
    private LinearLayout alternatePanel;

    /** Button that opens the key-icon settings fragment. */
    private LinearLayout keyIconButton;

    /** RecyclerView for saved phrases. */
    private RecyclerView phraseRecycler;

    /** RecyclerView for the language icon grid. */
    private RecyclerView iconRecycler;

    /** Emoji panel overlay. */
    private RelativeLayout overlayPanel;

    /** Root inflated keyboard view. */
    private View inputView;

    /** Runnable used for hold-to-repeat on the space and delete buttons. */
    private Runnable repeatRunnable;

    /** EditText holding a phrase to be saved. */
    private EditText wordInput;

    /** Adapter for the saved-phrase list. */
    private DefaultMessageAdapter phraseAdapter;

    // -------------------------------------------------------------------------
    // Numeric / tap state
    // -------------------------------------------------------------------------

    /** Seconds remaining on the numeric key countdown. */
    int secondsLeft = 4;

    /** Timer used to measure how long a numeric key is held. */
    CountDownTimer countdownTimer = null;

    /** Whether Shift is currently active. */
    private boolean shiftOn = false;

    /** Multi-tap mode: 0 = off, 1 = shift-once, 2 = shift-lock. */
    int tapMode = 0;

    /** Shared handler for hold-to-repeat logic. */
    public final Handler handler = new Handler();

    /** Whether the main panel and alternate panel are currently swapped. */
    private boolean panelSwapped = false;

    // -------------------------------------------------------------------------
    // Emoji tab references
    // -------------------------------------------------------------------------

    private TextView emojiTab1;
    /**
     * emojiTab1 to emojiTab9 are the emoji category buttons; tab n loads EmojiData.getEmojiList(n
     * - 1), and highlightEmojiTab marks it with index n - 1, so the tab order and the list indices
     * must stay in step.
     */
    private TextView emojiTab2;
    private TextView emojiTab3;
    private TextView emojiTab4;
    private TextView emojiTab5;
    private TextView emojiTab6;
    private TextView emojiTab7;
    private TextView emojiTab8;
    private TextView emojiTab9;

    // -------------------------------------------------------------------------
    // Helper / audio
    // -------------------------------------------------------------------------

    /** Wrapper around all keyboard preference reads/writes. */
    private KeyboardSettings settings;

    /** Key-click media player. */
    private MediaPlayer clickPlayer;

    // -------------------------------------------------------------------------
    // Click handlers
    // -------------------------------------------------------------------------

    private void openDetailFragment(View v) {
        // Passes a fixed action string and the application context to
        // InputMethodHelper.startMainActivity; no keyboard state or panel visibility changes here.
        InputMethodHelper.startMainActivity(getApplication(), "OPEN_DETAIL_FRAGMENT");
    }


    /**
     * Flips between the default panel and the alternate panel holding the language grid, with
     * panelSwapped recording which one is showing so that each click reverses the last one.
     */
    private void toggleAlternatePanel(View v) {
        if (!panelSwapped) {
            panelSwapped = true;
            defaultPanel.setVisibility(View.GONE);
            alternatePanel.setVisibility(View.VISIBLE);
            // The language grid gets a fresh LanguageAdapter every time the panel opens, so it
            // reflects the languages selected at that moment.
            showIconGrid();
        } else {
            // On the way back the keyboard is rebuilt from settings.getLanguageInUsage(), so the
            // keys match whatever language the settings report now rather than the layout that was
            // loaded before the swap.
            loadKeyboardLayout(settings.getLanguageInUsage().getLangXmlId());
            panelSwapped = false;
            defaultPanel.setVisibility(View.VISIBLE);
            alternatePanel.setVisibility(View.GONE);
        }
    }

    private void openKeyIconFragment(View v) {
        InputMethodHelper.startMainActivity(getApplication(), "OPEN_KEY_ICON_FRAGMENT");
    }


    /**
     * Each pickEmojiTab handler swaps the shared adapter's data to one category list and then
     * repaints all nine tab backgrounds; the View argument is only there to fit the click listener
     * lambda.
     */
    private void pickEmojiTab1(EmojiAdapter emojiAdapter, View v) {
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(0));
        highlightEmojiTab(0);
    }

    private void pickEmojiTab2(EmojiAdapter emojiAdapter, View v) {
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(1));
        highlightEmojiTab(1);
    }

    private void pickEmojiTab3(EmojiAdapter emojiAdapter, View v) {
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(2));
        highlightEmojiTab(2);
    }

    private void pickEmojiTab4(EmojiAdapter emojiAdapter, View v) {
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(3));
        highlightEmojiTab(3);
    }

    private void pickEmojiTab5(EmojiAdapter emojiAdapter, View v) {
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(4));
        highlightEmojiTab(4);
    }

    private void pickEmojiTab6(EmojiAdapter emojiAdapter, View v) {
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(5));
        highlightEmojiTab(5);
    }

    private void pickEmojiTab7(EmojiAdapter emojiAdapter, View v) {
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(6));
        highlightEmojiTab(6);
    }

    private void pickEmojiTab8(EmojiAdapter emojiAdapter, View v) {
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(7));
        highlightEmojiTab(7);
    }

    private void pickEmojiTab9(EmojiAdapter emojiAdapter, View v) {
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(8));
        highlightEmojiTab(8);
    }

    /**
     * Chooses a system key-press effect by key code and plays it through AudioManager; this runs
     * on every onKey call, independently of the optional click sound played by playClickSound.
     */
    private void playKeySound(int primaryCode) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int soundType;

        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                soundType = AudioManager.FX_KEYPRESS_DELETE;
                break;

            case Keyboard.KEYCODE_DONE:
            // Code 10 is the newline character; it gets the return sound here, and onKey commits
            // it as text because it falls outside the digit and upper-case ranges.
            case 10:
                soundType = AudioManager.FX_KEYPRESS_RETURN;
                break;

            case 32:
                soundType = AudioManager.FX_KEYPRESS_SPACEBAR;
                break;

            default:
                soundType = AudioManager.FX_KEYPRESS_STANDARD;
                break;
        }

        audioManager.playSoundEffect(soundType);
    }

    /**
     * Static so it can be called without a service instance; the null check covers calls made
     * before onCreateInputView has assigned keyboardView. invalidateAllKeys forces every key to be
     * redrawn, not only the view's frame.
     */
    public static void refreshKeyboard() {
        Log.d("MyIME", "refreshKeyboard: ");
        if (keyboardView != null) {
            keyboardView.invalidate();
            keyboardView.invalidateAllKeys();
        }
    }

    /**
     * Reads the stored phrase list, appends the EditText's current text, writes the list back and
     * hands the same list to the adapter created by showPhraseList. The text is appended as it is,
     * so an empty field or a repeated phrase is stored as another entry.
     */
    private void saveTypedWord() {
        List<String> list = settings.getDefaultMessages();
        list.add(wordInput.getText().toString());
        settings.setDefaultMessages(list);
        phraseAdapter.setMessages(list);
    }


    /**
     * Paints the tab at index selected (0–8) with the selected colour and every other tab with the
     * normal colour; for example, selected = 3 highlights emojiTab4. A value outside 0–8 leaves
     * all nine tabs in the normal colour.
     */
    private void highlightEmojiTab(int selected) {
        emojiTab1.setBackgroundColor(getApplicationContext().getResources().getColor(
                selected == 0 ? ColorIds.tabSelected : ColorIds.tabNormal));
        emojiTab2.setBackgroundColor(getApplicationContext().getResources().getColor(
                selected == 1 ? ColorIds.tabSelected : ColorIds.tabNormal));
        emojiTab3.setBackgroundColor(getApplicationContext().getResources().getColor(
                selected == 2 ? ColorIds.tabSelected : ColorIds.tabNormal));
        emojiTab4.setBackgroundColor(getApplicationContext().getResources().getColor(
                selected == 3 ? ColorIds.tabSelected : ColorIds.tabNormal));
        emojiTab5.setBackgroundColor(getApplicationContext().getResources().getColor(
                selected == 4 ? ColorIds.tabSelected : ColorIds.tabNormal));
        emojiTab6.setBackgroundColor(getApplicationContext().getResources().getColor(
                selected == 5 ? ColorIds.tabSelected : ColorIds.tabNormal));
        emojiTab7.setBackgroundColor(getApplicationContext().getResources().getColor(
                selected == 6 ? ColorIds.tabSelected : ColorIds.tabNormal));
        emojiTab8.setBackgroundColor(getApplicationContext().getResources().getColor(
                selected == 7 ? ColorIds.tabSelected : ColorIds.tabNormal));
        emojiTab9.setBackgroundColor(getApplicationContext().getResources().getColor(
                selected == 8 ? ColorIds.tabSelected : ColorIds.tabNormal));
    }

    // -------------------------------------------------------------------------
    // Static helpers
    // -------------------------------------------------------------------------

    /**
     * Converts a Unicode code-point int to a display string for TextView labels.
     */
    public static String codePointToString(int codePoint) {
        // Character.toChars returns one char for code points up to 0xFFFF and a surrogate pair
        // above that, so the result has one or two chars; for example, 65 becomes "A".
        return new String(Character.toChars(codePoint));
    }

    /**
     * Entry point for phrase commits fired by the phrase list adapter.
     */
    public static void commitWord(String text) {
        // Uses the static inputConnection last stored by onKey or onStartInputView; a
        // newCursorPosition of 1 puts the cursor just after the committed text.
        inputConnection.commitText(text, 1);
    }

    /**
     * Returns to the plain typing state: clears all three mode flags, shows the default panel and
     * bottom bar, hides the list and emoji panels, and reloads the layout of the language in use.
     */
    private void resetKeyboardState(View v) {
        modeIcon.setImageResource(KeyIconDefaults.iconOff);
        listOpen = false;
        symbolMode = false;
        extraMode = false;
        bottomBar.setVisibility(View.VISIBLE);
        defaultPanel.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        loadSelectedKeyboard();
    }

    private void openLanguageFragment(View v) {
        InputMethodHelper.startMainActivity(getApplication(), "OPEN_LANGUAGE_FRAGMENT");
    }

    private void onSaveClick(View v) {
        saveTypedWord();
    }

    /**
     * Shows the emoji overlay and hides the default panel, the list panel and the bottom bar; all
     * mode flags are cleared, so the next symbol or list click starts from its closed state.
     */
    private void showEmojiPanel(View v) {
        overlayPanel.setVisibility(View.VISIBLE);
        extraMode = false;
        symbolMode = false;
        listOpen = false;
        listPanel.setVisibility(View.GONE);
        defaultPanel.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }


    /**
     * Enters or leaves the symbol layout depending on symbolMode; entering loads
     * KeyboardLayouts.symbolKeyboard and lights the mode icon, leaving reloads the language layout
     * and dims it.
     */
    private void toggleSymbolKeyboard(View v) {
        extraMode = false;
        listOpen = false;
        // tapMode is cleared because the symbol layout replaces any shifted or caps-lock layout
        // loaded by onPress; a leftover value of 1 or 2 would change how onKey treats codes 65–90
        // on the next layout.
        tapMode = 0;

        if (!symbolMode) {
            symbolMode = true;
            modeIcon.setImageResource(KeyIconDefaults.iconOn);
            currentKeyboard = new Keyboard(getApplicationContext(), KeyboardLayouts.symbolKeyboard);
            keyboardView.setKeyboard(currentKeyboard);
            keyboardView.invalidate();

        } else {
            modeIcon.setImageResource(KeyIconDefaults.iconOff);
            symbolMode = false;
            listOpen = false;
            extraMode = false;
            loadSelectedKeyboard();
        }

        // Whichever branch ran, the keyboard ends on the default panel with the bottom bar visible
        // and the list and emoji panels hidden.
        listPanel.setVisibility(View.GONE);
        defaultPanel.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        overlayPanel.setVisibility(View.GONE);
    }

    /**
     * Opens or closes the saved-phrase list depending on listOpen; symbol and extra modes are
     * cleared first and the mode icon is dimmed, but the current keyboard layout is not reloaded.
     */
    private void toggleListPanel(View v) {
        modeIcon.setImageResource(KeyIconDefaults.iconOff);
        extraMode = false;
        symbolMode = false;

        if (!listOpen) {
            listOpen = true;
            listPanel.setVisibility(View.VISIBLE);
            defaultPanel.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            overlayPanel.setVisibility(View.GONE);
            // The phrase list is bound each time it opens, so phrases saved since the last opening
            // appear.
            showPhraseList();

        } else {
            listOpen = false;
            listPanel.setVisibility(View.GONE);
            defaultPanel.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            overlayPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the panels and mode flags to the default typing state before launching the main
     * activity, so the keyboard is in its plain state when the user returns.
     */
    private void openHomeFragment(View v) {
        modeIcon.setImageResource(KeyIconDefaults.iconOff);
        listOpen = false;
        symbolMode = false;
        extraMode = false;
        bottomBar.setVisibility(View.VISIBLE);
        defaultPanel.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);
        InputMethodHelper.startMainActivity(getApplication(), "OPEN_HOME_FRAGMENT");
    }


    /**
     * Loads keyboard.png from the app's internal files directory into whichever background view
     * the animation setting selects; onCreateInputView shows only that view, so the other one is
     * never loaded here.
     */
    public void updateBackgroundImage() {
        Log.d("MyIME", "updateBackgroundImage: started");

        String path = getApplicationContext()
                .getFilesDir()
                .getAbsolutePath() + File.separator + "keyboard.png";

        if (settings.isBgAnimationEnabled()) {
            // Clearing the background resource leaves only the image that Glide loads into the
            // slideshow view.
            backgroundSlideshow.setBackgroundResource(0);
            // Glide's disk cache is turned off for this load, and the same file path is used
            // whether animation is on or off.
            Glide.with(getApplicationContext())
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(backgroundSlideshow);
            backgroundSlideshow.invalidate();

        } else {
            Glide.with(getApplicationContext())
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(staticBackground);
            staticBackground.invalidate();
        }
    }

    /**
     * Builds a new adapter on each call, wiring MyIME::commitWord as the action for a phrase, and
     * assigns it to phraseAdapter, which saveTypedWord later updates.
     */
    public void showPhraseList() {
        List<String> list = settings.getDefaultMessages();
        phraseAdapter = new DefaultMessageAdapter(MyIME::commitWord);
        phraseAdapter.setMessages(list);
        phraseRecycler.setAdapter(phraseAdapter);
    }

    /**
     * Replaces the current Keyboard with one parsed from the given XML resource and redraws; every
     * layout switch in onPress and the panel handlers goes through this method or
     * loadSelectedKeyboard.
     */
    public void loadKeyboardLayout(int layoutRes) {
        currentKeyboard = new Keyboard(this, layoutRes);
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }


    /**
     * Same as loadKeyboardLayout for the language in use, but built with the application context
     * instead of the service.
     */
    public void loadSelectedKeyboard() {
        Log.d("MyIME", "loadSelectedKeyboard: ");
        currentKeyboard = new Keyboard(
                getApplicationContext(),
                settings.getLanguageInUsage().getLangXmlId()
        );
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }

    /**
     * Called from onRelease for digit keys: the digit is typed only if the countdown started in
     * onPress still shows at least 2 whole seconds, then the counter is reset to 4 and the timer
     * cancelled.
     */
    public void commitPendingChar(int primaryCode) {
        try {
            if (countdownTimer != null) {
                // Example: a tick at 2500 ms remaining sets secondsLeft to 2, so a release then
                // commits the digit; a tick at 1500 ms sets it to 1, so the release types nothing.
                // Before any tick the value is still 4, which also commits.
                if (secondsLeft >= 2) {
                    inputConnection.commitText(String.valueOf((char) primaryCode), 1);
                }
                // Resetting to 4 ensures that the next digit press begins from a value that
                // commits even if its timer has not ticked yet.
                secondsLeft = 4;
                countdownTimer.cancel();
            }
        } catch (NullPointerException ex) {
            // A NullPointerException from here, for example from inputConnection, is only printed,
            // so a digit release never stops the service.
            ex.printStackTrace();
        }
    }

    /**
     * Plays the single MediaPlayer created in onCreateInputView when the sound setting is on; this
     * is in addition to the system effect from playKeySound.
     */
    public void playClickSound() {
        if (settings.isSoundEnabled()) {
            clickPlayer.start();
        }
    }

    /**
     * Maps the 0–100 transparency setting to view alpha: 75 gives 0.75, 0 makes the overlay fully
     * transparent and 100 fully opaque.
     */
    public void setBackgroundAlpha(int progress) {
        backgroundOverlay.setAlpha(progress / 100f);
    }


    /**
     * Gives a 50 ms buzz after each key when vibration is enabled in settings.
     */
    public void vibrateIfEnabled() {
        if (settings.isVibrationEnabled()) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26 (O); older devices take the deprecated
            // vibrate(long) call with the same 50 ms length.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50L);
            }
        }
    }

    /**
     * Turns off the key-preview popup; onPress calls it for layout-switching and special keys, and
     * showPreview turns it back on for ordinary keys.
     */
    public void hidePreview() {
        keyboardView.setPreviewEnabled(false);
    }

    /**
     * Binds the icon RecyclerView to the current language list adapter.
     */
    public void showIconGrid() {
        iconAdapter = new LanguageAdapter(settings, settings.getSelectedLanguages());
        iconRecycler.setAdapter(iconAdapter);
    }

    public void showPreview() {
        keyboardView.setPreviewEnabled(true);
    }

    /**
     * Starts a 3-second countdown ticking once per second; each tick stores the whole seconds left
     * in secondsLeft, which commitPendingChar reads. A new timer is created on every digit press
     * and replaces the reference to the old one.
     */
    public void createPressTimer() {
        countdownTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 2300 ms until finished gives 2300 / 1000 = 2, and 2 % 60 stays 2; with
                // a 3000 ms timer the modulo never changes the value. onFinish does nothing, so
                // secondsLeft keeps the last tick's value after the countdown ends.
                int remaining = (int) (millisUntilFinished / 1000L);
                secondsLeft = remaining % 60;
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }



    // -------------------------------------------------------------------------
    // View wiring and IME callbacks
    // -------------------------------------------------------------------------

    /**
     * Wires the back-to-keyboard button and the hold-to-repeat space and delete buttons.
     */
    public void setupRepeatKeys() {
        // The back button goes through resetKeyboardState, the same plain-typing state that the
        // other panel handlers restore.
        inputView.findViewById(ViewIds.backToKeyboardButton).setOnClickListener(v -> resetKeyboardState(v));

        inputView.findViewById(ViewIds.spaceButton).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN, one space is committed at once and then every 100 ms until
                // ACTION_UP or ACTION_CANCEL removes the callback. Other actions return false and
                // do not stop the repeat.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    repeatRunnable = new Runnable() {
                        @Override
                        public void run() {
                            inputConnection.commitText(" ", 1);
                            // Posting this same runnable again is what repeats the commit; the
                            // only stop is removeCallbacks on release. Space and delete share the
                            // single repeatRunnable field, so a release removes whichever runnable
                            // was created last.
                            handler.postDelayed(this, 100L);
                        }
                    };
                    repeatRunnable.run();
                    return true;
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(repeatRunnable);
                    return true;
                }
                return false;
            }
        });

        inputView.findViewById(ViewIds.deleteButton).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Same repeat scheme as space: one delete at once, then every 100 ms until
                    // ACTION_UP or ACTION_CANCEL.
                    repeatRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Deletes one char when the char before the cursor is a letter-like
                            // identifier start or has a direction other than left-to-right, and
                            // two chars otherwise. Example: 'a' is an identifier start, so one
                            // char goes; a space has whitespace directionality, so also one.
                            String beforeText = (String) inputConnection.getTextBeforeCursor(1, 0);
                            if (!beforeText.isEmpty()) {
                                char first = beforeText.charAt(0);
                                if (Character.isUnicodeIdentifierStart(first)
                                        || Character.getDirectionality(first) != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                                    inputConnection.deleteSurroundingText(1, 0);
                                } else {
                                    inputConnection.deleteSurroundingText(2, 0);
                                }
                            }
                            handler.postDelayed(this, 100L);
                        }
                    };
                    repeatRunnable.run();
                    return true;
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(repeatRunnable);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Binds the language icon RecyclerView and the language settings button.
     */
    public void bindIconViews() {
        // Finds the language grid RecyclerView; showIconGrid must not run before this, since it
        // sets the adapter on iconRecycler.
        iconRecycler = inputView.findViewById(ViewIds.iconRecycler);
        inputView.findViewById(ViewIds.languageButton)
                .setOnClickListener(v -> openLanguageFragment(v));
    }

    /**
     * Binds the top-menu action buttons and wires their click handlers.
     */
    public void initTopMenuButtons() {
        Log.d("MyIME", "initTopMenuButtons: ");
        // These lookups must run before any click handler fires, because the handlers use modeIcon
        // and, through it, every toggle method.
        modeIcon = inputView.findViewById(ViewIds.modeIcon);
        phraseRecycler = inputView.findViewById(ViewIds.phraseRecycler);
        saveButton = inputView.findViewById(ViewIds.saveButton);
        alternateToggle = inputView.findViewById(ViewIds.alternateToggle);
        keyIconButton = inputView.findViewById(ViewIds.keyIconButton);

        saveButton.setOnClickListener(v -> onSaveClick(v));

        inputView.findViewById(ViewIds.emojiButton)
                .setOnClickListener(v -> showEmojiPanel(v));

        inputView.findViewById(ViewIds.symbolButton)
                .setOnClickListener(v -> toggleSymbolKeyboard(v));

        inputView.findViewById(ViewIds.listButton)
                .setOnClickListener(v -> toggleListPanel(v));

        inputView.findViewById(ViewIds.homeButton)
                .setOnClickListener(v -> openHomeFragment(v));

        inputView.findViewById(ViewIds.detailButton)
                .setOnClickListener(v -> openDetailFragment(v));

        // alternateToggle and keyIconButton are kept as fields only to attach these two listeners.
        alternateToggle.setOnClickListener(v -> toggleAlternatePanel(v));

        keyIconButton.setOnClickListener(v -> openKeyIconFragment(v));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the background image and transparency after a configuration change. settings
        // is created here if the input view has not been built yet, and any exception from the
        // background update is printed and swallowed.
        super.onConfigurationChanged(newConfig);
        try {
            if (settings == null) {
                settings = new KeyboardSettings(getApplicationContext());
            }
            updateBackgroundImage();
            setBackgroundAlpha(settings.getKeyboardTransparency());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateInputView() {
        Log.d("MyIME", "onCreateInputView: started");

        // A new KeyboardSettings is created on every call, and onStartInputView calls this method
        // each time input starts, so the whole view tree and its settings are rebuilt for each
        // editor.
        settings = new KeyboardSettings(getApplicationContext());

        // Inflated without a parent; the view is handed to the framework as the return value or
        // through setInputView.
        inputView = getLayoutInflater().inflate(LayoutIds.keyboardLayout, null);
        keyboardView = inputView.findViewById(ViewIds.keyboardView);

        // The layout for the language in use is loaded before this service is set as listener, so
        // the first key events arrive with a valid currentKeyboard.
        currentKeyboard = new Keyboard(this, settings.getLanguageInUsage().getLangXmlId());
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.invalidate();

        bottomBar = inputView.findViewById(ViewIds.bottomBar);
        listPanel = inputView.findViewById(ViewIds.listPanel);
        defaultPanel = inputView.findViewById(ViewIds.defaultPanel);
        alternatePanel = inputView.findViewById(ViewIds.alternatePanel);
        wordInput = inputView.findViewById(ViewIds.wordInput);

        // Wiring runs after the panels above are found, since the handlers attached here use
        // bottomBar, listPanel and defaultPanel.
        setupRepeatKeys();
        initTopMenuButtons();
        bindIconViews();
        // Because this method runs on each input start, the previous MediaPlayer is released
        // before a new one is created.
        if (clickPlayer != null) {
            clickPlayer.release();
        }
        clickPlayer = MediaPlayer.create(getApplicationContext(), SoundIds.clickSound);

        // The animation setting picks exactly one of the two background views to show;
        // updateBackgroundImage uses the same setting to pick where the image is loaded.
        boolean animationEnabled = settings.isBgAnimationEnabled();

        staticBackground = inputView.findViewById(ViewIds.staticBackground);
        staticBackground.setVisibility(animationEnabled ? View.GONE : View.VISIBLE);

        backgroundSlideshow = inputView.findViewById(ViewIds.backgroundSlideshow);
        backgroundSlideshow.setVisibility(animationEnabled ? View.VISIBLE : View.GONE);

        // The transition callbacks are empty; the slideshow's motion comes from the generator set
        // below.
        backgroundSlideshow.setTransitionListener(new KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }
        });

        // Each pan-and-zoom transition lasts 3000 ms with an accelerate-decelerate curve.
        backgroundSlideshow.setTransitionGenerator(
                new RandomTransitionGenerator(3000L, new AccelerateDecelerateInterpolator())
        );
        backgroundSlideshow.resume();

        // backgroundOverlay must be found here because setBackgroundAlpha is called on it later
        // from onStartInputView and onConfigurationChanged.
        backgroundOverlay = inputView.findViewById(ViewIds.backgroundOverlay);
        updateBackgroundImage();

        RecyclerView emojiRecycler = inputView.findViewById(ViewIds.emojiRecycler);

        emojiTab1 = inputView.findViewById(ViewIds.emojiTab1);
        emojiTab2 = inputView.findViewById(ViewIds.emojiTab2);
        emojiTab3 = inputView.findViewById(ViewIds.emojiTab3);
        emojiTab4 = inputView.findViewById(ViewIds.emojiTab4);
        emojiTab5 = inputView.findViewById(ViewIds.emojiTab5);
        emojiTab6 = inputView.findViewById(ViewIds.emojiTab6);
        emojiTab7 = inputView.findViewById(ViewIds.emojiTab7);
        emojiTab8 = inputView.findViewById(ViewIds.emojiTab8);
        emojiTab9 = inputView.findViewById(ViewIds.emojiTab9);

        // Each tab is labelled with one code point turned into text by codePointToString.
        emojiTab1.setText(codePointToString(128512));
        emojiTab2.setText(codePointToString(128154));
        emojiTab3.setText(codePointToString(9996));
        emojiTab4.setText(codePointToString(128041));
        emojiTab5.setText(codePointToString(127817));
        emojiTab6.setText(codePointToString(127968));
        emojiTab7.setText(codePointToString(127876));
        emojiTab8.setText(codePointToString(128092));
        emojiTab9.setText(codePointToString(128245));

        // One adapter serves all nine tabs; each tab click replaces its list instead of creating a
        // new adapter.
        EmojiAdapter emojiAdapter = new EmojiAdapter();
        emojiRecycler.setAdapter(emojiAdapter);
        emojiRecycler.setHasFixedSize(true);

        // The first category is shown and its tab highlighted before any click.
        emojiAdapter.setEmojiList(EmojiData.getEmojiList(0));
        highlightEmojiTab(0);

        emojiTab1.setOnClickListener(v -> pickEmojiTab1(emojiAdapter, v));
        emojiTab2.setOnClickListener(v -> pickEmojiTab2(emojiAdapter, v));
        emojiTab3.setOnClickListener(v -> pickEmojiTab3(emojiAdapter, v));
        emojiTab4.setOnClickListener(v -> pickEmojiTab4(emojiAdapter, v));
        emojiTab5.setOnClickListener(v -> pickEmojiTab5(emojiAdapter, v));
        emojiTab6.setOnClickListener(v -> pickEmojiTab6(emojiAdapter, v));
        emojiTab7.setOnClickListener(v -> pickEmojiTab7(emojiAdapter, v));
        emojiTab8.setOnClickListener(v -> pickEmojiTab8(emojiAdapter, v));
        emojiTab9.setOnClickListener(v -> pickEmojiTab9(emojiAdapter, v));

        // overlayPanel is only found here, after the click listeners are attached; the handlers
        // that use it only run after this method has returned the view.
        overlayPanel = inputView.findViewById(ViewIds.overlayPanel);

        return inputView;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Special and deleting keys hide the preview first; if that throws, the method returns at
        // once, so no sound, text, vibration or click follows.
        if (primaryCode == 6001
                || primaryCode == Keyboard.KEYCODE_DONE
                || primaryCode == Keyboard.KEYCODE_DELETE) {
            try {
                hidePreview();
            } catch (Exception e) {
                return;
            }
        }

        // Refreshes the static connection on every key, which commitWord and the repeat buttons
        // also rely on.
        inputConnection = getCurrentInputConnection();
        playKeySound(primaryCode);

        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            hidePreview();
            // Same one-or-two char delete rule as the hold-to-repeat delete button in
            // setupRepeatKeys.
            String beforeText = (String) inputConnection.getTextBeforeCursor(1, 0);
            if (!beforeText.isEmpty()) {
                char first = beforeText.charAt(0);
                if (Character.isUnicodeIdentifierStart(first)
                        || Character.getDirectionality(first) != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    inputConnection.deleteSurroundingText(2, 0);
                }
            }

        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hidePreview();
            // IME_MASK_ACTION keeps only the action bits of imeOptions, leaving out flags such as
            // IME_FLAG_NO_ENTER_ACTION.
            int imeOptions = getCurrentInputEditorInfo().imeOptions;
            int action = imeOptions & EditorInfo.IME_MASK_ACTION;

            // Go, Search and Send fields get their editor action; every other action, including
            // Done and Next, gets an Enter key down/up pair instead.
            if (action == EditorInfo.IME_ACTION_GO || action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_SEND) {
                sendDefaultEditorAction(true);
            } else {
                inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            }

        } else if (primaryCode >= 5001 && primaryCode <= 6044) {
            // Mode and layout keys: onPress has switched the layout, nothing is typed.
        } else if (primaryCode != Keyboard.KEYCODE_SHIFT) {
            // The key code is cast straight to a char, so only codes up to 0xFFFF map to one
            // character.
            char typedChar = (char) primaryCode;

            // Shift applies only to letters: with shiftOn, 'a' (97) becomes 'A'; digits and
            // punctuation are unchanged.
            if (Character.isLetter(typedChar) && shiftOn) {
                typedChar = Character.toUpperCase(typedChar);
            }

            // Digits are committed on release instead
            if (primaryCode < 48 || primaryCode > 57) {
                // Codes outside 65–90 ('A'–'Z') are committed at once; codes 65–90 are typed only
                // through the tapMode branches below, so with tapMode 0 they commit nothing here.
                if ((primaryCode < 65 || primaryCode > 90)) {
                    inputConnection.commitText(String.valueOf(typedChar), 1);

                } else {
                    // Shift-once: the capital is typed, the lowercase letters layout is loaded,
                    // and tapMode goes back to 0 so the next letter is not shifted.
                    if (tapMode == 1) {
                        inputConnection.commitText(String.valueOf(typedChar), 1);
                        loadKeyboardLayout(KeyboardLayouts.lettersKeyboard); // switch back to lowercase
                        tapMode = 0;
                    }
                    // Caps lock keeps tapMode at 2, so every capital is typed until 5002 or the
                    // symbol toggle clears it.
                    if (tapMode == 2) {
                        inputConnection.commitText(String.valueOf(typedChar), 1);
                    }
                }
            }
        } else {
            // Shift toggles shiftOn and marks the Keyboard shifted; invalidateAllKeys redraws the
            // key labels in their new case.
            hidePreview();
            shiftOn = !shiftOn;
            currentKeyboard.setShifted(shiftOn);
            keyboardView.invalidateAllKeys();
        }

        // Vibration and the optional click sound follow every key that gets past the early return
        // above.
        vibrateIfEnabled();
        playClickSound();
    }

    @Override
    // Long press on the left meta key shows an empty toast
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {

        // Only the left meta key is handled, but true is returned for every key code, so all long
        // presses count as consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_META_LEFT:
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    @Override
    public void onPress(int primaryCode) {
        // Runs when a key goes down; the layout-switch codes load their XML here, which is why
        // onKey ignores 5001–6044. Each switch also hides the preview popup.
        switch (primaryCode) {

            case 6001:
            case Keyboard.KEYCODE_DONE:
            case Keyboard.KEYCODE_DELETE:
                hidePreview();
                break;

            case 5001: // shift for one letter
                tapMode = 1;
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.shiftedKeyboard);
                break;

            // Returns to the lowercase letters layout and clears tapMode, ending shift-once or
            // caps lock.
            case 5002:
                tapMode = 0;
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.lettersKeyboard);
                break;

            case 5011: // caps lock
                tapMode = 2;
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.capsLockKeyboard);
                break;

            // 5003 and 5006 both load KeyboardLayouts.keyboardForKey5003.
            case 5003:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey5003);
                break;

            // Reloads the layout of the language the settings report as in use.
            case 5004:
                hidePreview();
                loadKeyboardLayout(settings.getLanguageInUsage().getLangXmlId());
                break;

            case 5005:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey5005);
                break;

            case 5006:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey5003);
                break;

            case 5007:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey5007);
                break;

            case 5008:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey5008);
                break;

            case 5009:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey5009);
                break;

            case 5010:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey5010);
                break;

            case 6011:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6011);
                break;

            case 6012:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6012);
                break;

            case 6013:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6013);
                break;

            case 6014:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6014);
                break;

            case 6015:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6015);
                break;

            case 6016:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6016);
                break;

            case 6017:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6017);
                break;

            case 6018:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6018);
                break;

            case 6019:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6019);
                break;

            case 6020:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6020);
                break;

            case 6021:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6021);
                break;

            case 6022:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6022);
                break;

            case 6023:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6023);
                break;

            case 6024:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6024);
                break;

            case 6025:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6025);
                break;

            case 6026:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6026);
                break;

            case 6027:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6027);
                break;

            case 6028:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6028);
                break;

            case 6029:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6029);
                break;

            case 6030:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6030);
                break;

            case 6031:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6031);
                break;

            case 6032:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6032);
                break;

            case 6033:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6033);
                break;

            case 6034:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6034);
                break;

            case 6035:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6035);
                break;

            case 6036:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6036);
                break;

            case 6037:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6037);
                break;

            case 6038:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6038);
                break;

            case 6039:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6039);
                break;

            case 6040:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6040);
                break;

            case 6041:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6041);
                break;

            case 6042:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6042);
                break;

            case 6043:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6043);
                break;

            case 6044:
                hidePreview();
                loadKeyboardLayout(KeyboardLayouts.keyboardForKey6044);
                break;

            // Ordinary keys turn the preview popup back on, undoing any earlier hidePreview.
            default:
                showPreview();

        }

        // Digits start their countdown after the switch above; onRelease then decides from it
        // whether the digit is typed, as onKey skips codes 48–57.
        if (primaryCode >= 48 && primaryCode <= 57) {
            createPressTimer();
        }

    }

    @Override
    public void onRelease(int primaryCode) {

        // Only digits (48–57) act on release; every other key has already been handled in onKey.
        if (primaryCode >= 48 && primaryCode <= 57) {
            commitPendingChar(primaryCode);
        }

    }

    @Override
    // On Start of Typing
    public void onStartInputView(EditorInfo editorInfo, boolean isStart) {
        super.onStartInputView(editorInfo, isStart);
        // The input view is rebuilt from scratch, which re-runs all view lookups, listener wiring
        // and MediaPlayer creation before the state below is reset.
        setInputView(onCreateInputView());
        Log.d("MyIME", "onStartInputView: started");

        // The connection for the new editor is stored at once so that phrase commits work before
        // the first key press.
        inputConnection = getCurrentInputConnection();

        // The mode flags are static, so they are cleared here to avoid carrying a mode over from
        // the previous editor.
        listOpen = false;
        symbolMode = false;
        extraMode = false;
        bottomBar.setVisibility(View.VISIBLE);
        defaultPanel.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.GONE);
        overlayPanel.setVisibility(View.GONE);

        // The layout, background and transparency are reapplied together; any exception is printed
        // and the rest of the block is skipped, leaving the view as onCreateInputView built it.
        try {
            loadKeyboardLayout(settings.getLanguageInUsage().getLangXmlId());
            updateBackgroundImage();
            setBackgroundAlpha(settings.getKeyboardTransparency());
            refreshKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -------------------------------------------------------------------------
    // KeyboardView.OnKeyboardActionListener stubs (unused gesture callbacks)
    // -------------------------------------------------------------------------

    @Override
    public void onText(CharSequence charSequence) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override public void swipeUp() {
    }
}
