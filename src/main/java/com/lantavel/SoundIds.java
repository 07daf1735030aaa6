/*
 * Names the raw sound id for a key click as one constant.
 */
package com.lantavel;

public final class SoundIds {
    public static final int clickSound = R.raw.keyboard_click;
}
