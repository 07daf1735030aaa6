/*
 * A static-only holder: the private constructor blocks instances, and decode takes a long key.
 */
package app.codec;

/**
 * Placeholder: it decodes nothing and returns an empty string for every key. No hidden string of
 * this project is decoded.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long key) {
        return "";
    }
}
