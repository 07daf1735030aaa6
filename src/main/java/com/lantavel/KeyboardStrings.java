/*
 * Gives short names to the keyboard's string ids: the three quick texts, the language names and
 * the colour picker's texts. Each field copies one id when the class loads. The class holds no
 * state and no behaviour.
 */
package com.lantavel;

/**
 * The keyboard's strings: language names, the default quick texts and the colour picker's texts.
 */
public final class KeyboardStrings {
    /**
     * DefaultMessageAdapter.setMessages takes plain strings, so these three ids have to be turned
     * into text before a list built from them reaches it.
     */
    public static final int defaultMessageFirst = R.string.keyboard_default_message_first;
    public static final int defaultMessageSecond = R.string.keyboard_default_message_second;
    public static final int defaultMessageThird = R.string.keyboard_default_message_third;
    /**
     * English has an id without the keyboard_ prefix that every other language name here carries.
     * EnglishA and EnglishQ point to two further English entries, so English alone has three ids
     * in this class.
     */
    public static final int EnglishNameRes = R.string.English;
    public static final int EnglishA = R.string.keyboard_english_azerty;
    public static final int EnglishQ = R.string.keyboard_english_qwertz;
    /**
     * The language names are not in strict alphabetical order: French comes before Finnish,
     * Gujarati before Georgian, and Kannada comes last. A list built in field order is therefore
     * not sorted.
     */
    public static final int Arabic = R.string.keyboard_arabic;
    public static final int Bulgarian = R.string.keyboard_bulgarian;
    public static final int Catalan = R.string.keyboard_catalan;
    public static final int Croatian = R.string.keyboard_croatian;
    public static final int Czech = R.string.keyboard_czech;
    public static final int Danish = R.string.keyboard_danish;
    public static final int Dutch = R.string.keyboard_dutch;
    public static final int French = R.string.keyboard_french;
    public static final int Finnish = R.string.keyboard_finnish;
    public static final int Gujarati = R.string.keyboard_gujarati;
    public static final int Georgian = R.string.keyboard_georgian;
    public static final int German = R.string.keyboard_german;
    public static final int Greek = R.string.keyboard_greek;
    public static final int Hindi = R.string.keyboard_hindi;
    public static final int Hebrew = R.string.keyboard_hebrew;
    public static final int Hungarian = R.string.keyboard_hungarian;
    public static final int Indonesian = R.string.keyboard_indonesian;
    public static final int Italian = R.string.keyboard_italian;
    public static final int Japanese = R.string.keyboard_japanese;
    public static final int Korean = R.string.keyboard_korean;
    public static final int Lithuanian = R.string.keyboard_lithuanian;
    public static final int Malay = R.string.keyboard_malay;
    public static final int Norwegian = R.string.keyboard_norwegian;
    public static final int Persian = R.string.keyboard_persian;
    public static final int Portuguese = R.string.keyboard_portuguese;
    public static final int Romanian = R.string.keyboard_romanian;
    public static final int Russian = R.string.keyboard_russian;
    public static final int Serbian = R.string.keyboard_serbian;
    public static final int Spanish = R.string.keyboard_spanish;
    public static final int Slovak = R.string.keyboard_slovak;
    public static final int Swedish = R.string.keyboard_swedish;
    public static final int Tagalog = R.string.keyboard_tagalog;
    public static final int Thai = R.string.keyboard_thai;
    public static final int Turkish = R.string.keyboard_turkish;
    public static final int Urdu = R.string.keyboard_urdu;
    public static final int Ukrainian = R.string.keyboard_ukrainian;
    public static final int Vietnam = R.string.keyboard_vietnam;
    public static final int Kannada = R.string.keyboard_kannada;
    /**
     * The title and two button labels of the colour picker dialog, kept apart from the language
     * names above them.
     */
    public static final int COLOR_PICKER_TITLE = R.string.keyboard_color_picker_title;
    public static final int COLOR_PICKER_POSITIVE = R.string.keyboard_color_picker_positive;
    public static final int COLOR_PICKER_NEGATIVE = R.string.keyboard_color_picker_negative;
}
