/*
 * Names the keyboard tab colours for the selected and normal states.
 */
package com.lantavel;

public final class ColorIds {
    public static final int tabSelected = R.color.keyboard_tab_selected;
    public static final int tabNormal = R.color.keyboard_tab_normal;
}
