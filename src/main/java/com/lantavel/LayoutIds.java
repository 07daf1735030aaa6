/*
 * Names the keyboard's layout ids for its screens, list rows, dialog and input view. Each field
 * copies one id, and several field names differ from their layout names.
 */
package com.lantavel;

/**
 * The keyboard's layouts.
 */
public final class LayoutIds {
    public static final int containerLayout = R.layout.keyboard_activity_main;
    public static final int constraintImage = R.layout.keyboard_item_background;
    /**
     * The field names do not follow the layout names: constraintImages is the key-style row and
     * textRecycler is the key-style dialog.
     */
    public static final int constraintImages = R.layout.keyboard_item_key_style;
    public static final int constraintText = R.layout.keyboard_item_emoji;
    public static final int imageTextItem = R.layout.keyboard_item_language_choice;
    public static final int switchItem = R.layout.keyboard_item_language;
    public static final int textRecycler = R.layout.keyboard_dialog_key_styles;
    public static final int textView = R.layout.keyboard_item_text;
    public static final int TEXT = R.layout.keyboard_fragment_texts;
    public static final int DETAIL = R.layout.keyboard_fragment_detail;
    public static final int keyboardLayout = R.layout.keyboard_input_view;
}
