package app.common;

import java.util.ArrayList;

public final class UrlComposer {
    public static final UrlComposer instance = new UrlComposer();

    private UrlComposer() {
    }

    /**
     * Same 'a'..'z' list as CharIndexer, index 0 is 'a'.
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
        // A length of 26 or more throws IndexOutOfBoundsException.
        return String.valueOf(((Character) alphabet().get(lengthOf(obj))).charValue());
    }

    private final String firstPart() {
        return charAt("vf") +
                charAt("FFffFFFfFffFff") +
                charAt("OOooOoOOOOoO") +
                "/";
    }

    private final String secondPart() {
        return charAt("OOoooOO") +
                charAt("OOooooOOOooOOooOOoo") +
                charAt("OOooooOOOooOOooOOoo") +
                charAt("OOooooOOOooOOoo") +
                "://";
    }

    private final String thirdPart() {
        return charAt("") +
                charAt("jdidudududududu") +
                charAt("oooooOoO") +
                "." +
                charAt("KKKKKKK") +
                charAt("") +
                charAt("PpppppPPPPppppPPPPPpppPp") +
                charAt("") +
                charAt("UuUUUUuuuuUuUuuuUuI") +
                charAt("RrRrRrRr") +
                charAt("qw") +
                charAt("lklklklklklklk") +
                charAt("lklklklkllklk") +
                charAt("hfhfhfhfhfhfhfhfhf") +
                charAt("lklklklklklkuyuhglk") +
                charAt("lklklklklkdlkuylk") +
                charAt("lklklklkdlkuyuhaaglk") +
                charAt("yy") +
                charAt("lklklklklklkuyuhglk") +
                charAt("yyyyYYYY") +
                charAt("lklklklklklklk") +
                charAt("cvgdfwteyhdnk") +
                ".";
    }

    /**
     * The output order is second, third, first, not the order of the methods. The part ending in
     * "://" must come first, and the part ending in "/" must come last.
     */
    public final String buildUrl() {
        return secondPart() + thirdPart() + firstPart();
    }
}
