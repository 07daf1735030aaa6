/*
 * Collects the ringtone layouts' R.layout values under short names, one constant per layout.
 */
package com.evnelia;

/**
 * The layouts that the bindings inflate, each the R value.
 */
public final class LayoutIds {
    public static final int activityMain = R.layout.ringtone_activity_main;
    public static final int cardItem = R.layout.ringtone_card_item;
    public static final int gridItem = R.layout.ringtone_grid_item;
}
