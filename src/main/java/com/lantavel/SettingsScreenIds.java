/*
 * Gives the settings screen's switch, row and navigation ids names that say what each is for. The
 * switch and row values are the same ids that ViewIds holds under its generic names switch1 to
 * switch3 and row2, row4, row5 and row6.
 */
package com.lantavel;

/**
 * The views and navigation of the settings screen.
 */
public final class SettingsScreenIds {
    public static final int ANIMATION_SWITCH = R.id.switch1;
    public static final int SOUND_SWITCH = R.id.switch2;
    public static final int VIBRATION_SWITCH = R.id.switch3;
    public static final int NAVIGATE_ROW = R.id.row2;
    public static final int TEXT_ROW = R.id.row4;
    public static final int TEXT_COLOR_ROW = R.id.row5;
    public static final int KEYBOARD_LIST_ROW = R.id.row6;
    public static final int DETAIL_DESTINATION = R.id.detailFragment;
    public static final int NAVIGATE_ACTION = R.id.action_detailFragment_to_languagesFragment;
    public static final int TEXT_ACTION = R.id.action_detailFragment_to_textsFragment;
}
