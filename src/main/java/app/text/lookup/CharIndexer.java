package app.text.lookup;

import app.codec.StringDecoder;

import java.util.ArrayList;

public final class CharIndexer {
    public static final CharIndexer instance = new CharIndexer();

    private CharIndexer() {
    }

    /**
     * Builds the 26 letters from 97 ('a') through 122 ('z') in order, so index 0 is 'a' and index
     * 25 is 'z'. Each call builds a new list.
     */
    private final ArrayList<Character> alphabet() {
        ArrayList<Character> output = new ArrayList();
        int lowerA = 97;
        int lowerZ = 122;
        if (lowerA <= lowerZ) {
            while (true) {
                output.add(Character.valueOf((char) lowerA));
                if (lowerA == lowerZ) {
                    break;
                }
                lowerA++;
            }
        }
        return output;
    }

    private final int lengthOf(String obj) {
        return obj.length();
    }

    // The string's length picks the letter at that index of a..z
    private final String charAt(String obj) {
        // Only the length counts, not the characters: a length-2 string gives "c". A length of 26
        // or more throws IndexOutOfBoundsException.
        return String.valueOf(((Character) alphabet().get(lengthOf(obj))).charValue());
    }

    /**
     * The last decoded piece is appended as it is, not mapped through charAt.
     */
    private final String firstPart() {
        return charAt(StringDecoder.decode(-2806492242L)) +
                charAt(StringDecoder.decode(-37166230610L)) +
                charAt(StringDecoder.decode(-123065576530L)) +
                charAt(StringDecoder.decode(-208964922450L)) +
                StringDecoder.decode(-277684399186L);
    }

    private final String secondPart() {
        return charAt(StringDecoder.decode(-294864268370L)) +
                charAt(StringDecoder.decode(-299159235666L)) +
                charAt(StringDecoder.decode(-367878712402L)) +
                "." +
                charAt(StringDecoder.decode(-406533418066L)) +
                charAt(StringDecoder.decode(-440893156434L)) +
                charAt(StringDecoder.decode(-445188123730L)) +
                charAt(StringDecoder.decode(-552562306130L)) +
                charAt(StringDecoder.decode(-556857273426L)) +
                charAt(StringDecoder.decode(-642756619346L)) +
                charAt(StringDecoder.decode(-681411325010L)) +
                charAt(StringDecoder.decode(-694296226898L)) +
                charAt(StringDecoder.decode(-758720736338L)) +
                charAt(StringDecoder.decode(-818850278482L)) +
                charAt(StringDecoder.decode(-900454657106L)) +
                charAt(StringDecoder.decode(-986354003026L)) +
                charAt(StringDecoder.decode(-1063663414354L)) +
                charAt(StringDecoder.decode(-1153857727570L)) +
                charAt(StringDecoder.decode(-1166742629458L)) +
                charAt(StringDecoder.decode(-1252641975378L)) +
                charAt(StringDecoder.decode(-1291296681042L)) +
                charAt(StringDecoder.decode(-1355721190482L)) +
                ".";
    }

    private final String thirdPart() {
        return charAt(StringDecoder.decode(-1415850732626L)) +
                charAt(StringDecoder.decode(-1428735634514L)) +
                charAt(StringDecoder.decode(-1493160143954L)) +
                "/";
    }

    private final String fourthPart() {
        return charAt(StringDecoder.decode(-1548994718802L)) +
                charAt(StringDecoder.decode(-1630599097426L)) +
                charAt(StringDecoder.decode(-1699318574162L)) +
                charAt(StringDecoder.decode(-1763743083602L)) +
                charAt(StringDecoder.decode(-1841052494930L)) +
                "/";
    }

    /**
     * The "." and "/" separators are inside the parts, so changing the call order changes the
     * result.
     */
    public final String build() {
        return firstPart() + secondPart() + thirdPart() + fourthPart();
    }
}
