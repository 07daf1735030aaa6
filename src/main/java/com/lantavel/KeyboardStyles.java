/*
 * Names the style id that the keyboard toolbar's title uses.
 */
package com.lantavel;

public final class KeyboardStyles {
    public static final int toolbarTitle = R.style.keyboard_toolbar_title;
}
