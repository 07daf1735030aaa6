/*
 * Names every keyboard layout resource by language, letter mode or key code; several names point
 * at the same XML, so a change to one file shows up under each name that uses it.
 */
package com.lantavel;

/**
 * The keyboard layouts (res/xml): one per language and one per mode. The letters layout is also the default
 * one and that of the two placeholder languages. No key of these layouts sends 5008-5010 or 6011-6044;
 * those codes open the symbols page.
 */
public final class KeyboardLayouts {
    /**
     * Same resource as lettersKeyboard; changing only one field makes the default differ from the
     * letters layout.
     */
    public static final int defaultLayout = R.xml.keyboard_letters;
    public static final int lettersKeyboard = R.xml.keyboard_letters;
    /**
     * Shifted and caps-lock letters are separate XML layouts rather than states of the letters
     * layout.
     */
    public static final int shiftedKeyboard = R.xml.keyboard_letters_shifted;
    public static final int capsLockKeyboard = R.xml.keyboard_letters_caps;
    /**
     * keyboardForKey5003 holds this same resource, so both names open the same page.
     */
    public static final int symbolKeyboard = R.xml.keyboard_symbols;
    /**
     * englishA and englishQ point at keyboard_azerty and keyboard_qwertz, not at the letters
     * layout.
     */
    public static final int englishA = R.xml.keyboard_azerty;
    public static final int englishQ = R.xml.keyboard_qwertz;
    /**
     * lang2 and lang3 reuse the letters layout, so both show the same keys as lettersKeyboard.
     */
    public static final int lang2 = R.xml.keyboard_letters;
    public static final int lang3 = R.xml.keyboard_letters;
    /**
     * Each language field from here to ukrainian has its own XML file; none shares a resource with
     * another.
     */
    public static final int arabic = R.xml.keyboard_arabic;
    public static final int bulgarian = R.xml.keyboard_bulgarian;
    public static final int gujarati = R.xml.keyboard_gujarati;
    public static final int georgian = R.xml.keyboard_georgian;
    public static final int greek = R.xml.keyboard_greek;
    public static final int hindi = R.xml.keyboard_hindi;
    public static final int hebrew = R.xml.keyboard_hebrew;
    public static final int japanese = R.xml.keyboard_japanese;
    public static final int korean = R.xml.keyboard_korean;
    public static final int norwegian = R.xml.keyboard_norwegian;
    public static final int russian = R.xml.keyboard_russian;
    public static final int serbian = R.xml.keyboard_serbian;
    public static final int swedish = R.xml.keyboard_swedish;
    public static final int thai = R.xml.keyboard_thai;
    public static final int turkish = R.xml.keyboard_turkish;
    public static final int urdu = R.xml.keyboard_urdu;
    public static final int ukrainian = R.xml.keyboard_ukrainian;
    /**
     * Each keyboardForKey field maps the key code in its name to the layout that code opens; 5005
     * and 5007 are the only ones with their own layouts.
     */
    public static final int keyboardForKey5003 = R.xml.keyboard_symbols;
    /**
     * Only this field refers to keyboard_symbols_more.
     */
    public static final int keyboardForKey5005 = R.xml.keyboard_symbols_more;
    /**
     * Only this field refers to keyboard_accents.
     */
    public static final int keyboardForKey5007 = R.xml.keyboard_accents;
    /**
     * From here through keyboardForKey6044, thirty-seven fields all hold the plain symbols layout.
     */
    public static final int keyboardForKey5008 = R.xml.keyboard_symbols;
    public static final int keyboardForKey5009 = R.xml.keyboard_symbols;
    public static final int keyboardForKey5010 = R.xml.keyboard_symbols;
    /**
     * A code in this run opens the symbols page: 6011 yields keyboard_symbols, and so does 6044.
     */
    public static final int keyboardForKey6011 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6012 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6013 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6014 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6015 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6016 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6017 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6018 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6019 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6020 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6021 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6022 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6023 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6024 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6025 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6026 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6027 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6028 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6029 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6030 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6031 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6032 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6033 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6034 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6035 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6036 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6037 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6038 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6039 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6040 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6041 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6042 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6043 = R.xml.keyboard_symbols;
    public static final int keyboardForKey6044 = R.xml.keyboard_symbols;
}
