/* Stand-in for the QuadFlask colorpicker library (not served by the registry): see ColorPickerView. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
