package com.lantavel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;

import com.lantavel.R;
import com.lantavel.inputmethod.KeyboardSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyIMETest {
    /** The editor the keyboard types into: its text, plus the key events and editor actions it receives. */
    static final class Editor extends BaseInputConnection {
        final List<KeyEvent> keys = new ArrayList<>();
        int action = -1;

        Editor(View view) {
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
            return getEditable().toString();
        }
    }

    private MyIME ime;
    private Editor editor;
    private View input;

    @Before
    public void startInput() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ime = Robolectric.buildService(MyIME.class).create().get();
        start(EditorInfo.IME_ACTION_SEND);
    }

    private void start(int imeOptions) {
        editor = new Editor(new View(ime));
        EditorInfo info = new EditorInfo();
        info.imeOptions = imeOptions;
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(editor, info);
        ime.onStartInputView(info, false);
        input = ime.getWindow().getWindow().getDecorView().findViewById(R.id.keyboardView).getRootView();
    }

    private void type(int... codes) {
        for (int code : codes) {
            ime.onPress(code);
            ime.onKey(code, new int[]{code});
            ime.onRelease(code);
        }
    }

    private String firstLabel() {
        Keyboard keyboard = MyIME.keyboardView.getKeyboard();
        return keyboard.getKeys().get(0).label.toString();
    }

    @Test
    public void typesLettersWithShiftAndCapsLockDeletesAndSpaces() {
        type('h', 'i', 32);
        type(5001, 'H');
        assertEquals("q", firstLabel());
        type(5011, 'O', 'K', 5002, -1, 'a', -1, 'b');
        assertEquals("hi HOKAb", editor.text());
        type(-5, -5);
        assertEquals("hi HOK", editor.text());
    }
}
