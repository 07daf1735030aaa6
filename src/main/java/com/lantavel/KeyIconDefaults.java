/*
 * Exposes three drawable resource IDs as constants so keyboard code need not reference R.drawable
 * directly.
 */
package com.lantavel;

/**
 * The default key background and the two states of the symbols button's icon.
 */
public final class KeyIconDefaults {
    public static final int keyIconBg = R.drawable.ic_key_male;
    public static final int iconOn = R.drawable.keyboard_mode_on;
    public static final int iconOff = R.drawable.keyboard_mode_off;
}
