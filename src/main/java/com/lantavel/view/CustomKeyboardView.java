/*
 * Replaces the stock key drawing. onDraw walks the current keyboard's keys and paints one shared
 * background drawable and one label per key, and the only object reused between draws is the
 * Paint.
 */
package com.lantavel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lantavel.inputmethod.KeyboardSettings;

/**
 * The keyboard view of the input method. It draws each key itself: the key style the user picked as the
 * key's background and the label in the picked text colour, both read from the settings on every draw.
 */
public class CustomKeyboardView extends KeyboardView {
    private final KeyboardSettings settings;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = new KeyboardSettings(context);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The label size is 20 scaled pixels, so it follows the user's font scale. At a
        // scaledDensity of 2 it is 40 pixels.
        labelPaint.setTextSize(20 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Keyboard keyboard = getKeyboard();
        // No keyboard has been set yet, so nothing is drawn.
        if (keyboard == null) {
            return;
        }
        Drawable keyBackground = ContextCompat.getDrawable(getContext(), settings.getKeyIconBgResource());
        labelPaint.setColor(settings.getKeyboardTextColor());
        // Every key is inset by 2 dp on each side. At density 3 the gap is 6 px, so a 100 by 150
        // key at the origin gets bounds 6, 6, 94, 144.
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (Keyboard.Key key : keyboard.getKeys()) {
            int left = getPaddingLeft() + key.x;
            int top = getPaddingTop() + key.y;
            keyBackground.setBounds(left + gap, top + gap, left + key.width - gap, top + key.height - gap);
            keyBackground.draw(canvas);
            if (key.label != null) {
                String label = key.label.toString();
                // When the keyboard is shifted, only single-character labels are raised to upper
                // case. Longer labels stay as written.
                if (keyboard.isShifted() && label.length() == 1) {
                    label = label.toUpperCase();
                }
                // Centres the text vertically. With ascent -40, descent 10 and a key 150 high, the
                // baseline is top + (150 + 40 - 10) / 2 = top + 90.
                float baseline = top + (key.height - labelPaint.ascent() - labelPaint.descent()) / 2;
                canvas.drawText(label, left + key.width / 2f, baseline, labelPaint);
            }
        }
    }
}
