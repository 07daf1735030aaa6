/*
 * Stand-in for the QuadFlask colorpicker library (not served by the registry): only the members this app
 * calls. The wheel is a row of `density` swatches of evenly spaced hues; a tap selects one and tells the
 * listener.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE { FLOWER }

    private final Integer[] allColors;
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, OnColorSelectedListener listener) {
        super(context);
        selectedColor = initialColor;
        allColors = new Integer[density];
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            // Only full-saturation hues 360*i/density appear (density 10 gives one every 36
            // degrees), while the library's wheel also spans saturation from centre to rim.
            int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            allColors[i] = color;
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (listener != null) {
                    listener.onColorSelected(color);
                }
            });
            addView(swatch, new LayoutParams(size, size));
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return allColors;
    }
}
