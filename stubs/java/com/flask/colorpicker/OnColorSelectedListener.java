/* Stand-in for the QuadFlask colorpicker library (not served by the registry): see ColorPickerView. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
