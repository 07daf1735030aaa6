/*
 * Names the keyboard's home icon and the two backgrounds that mark a language row as selected or
 * not.
 */
package com.lantavel;

public final class ThemeDrawables {
    public static final int homeIcon = R.drawable.keyboard_home_icon;
    public static final int selectedBackground = R.drawable.keyboard_language_selected;
    public static final int unselectedBackground = R.drawable.keyboard_language_unselected;
}
