package app.extensions;

import i.o0.d.r;

import java.util.Locale;

public final class StringUtilsKt {
    /**
     * Only a lowercase first character goes through the default-locale conversion. Other first
     * characters and the rest stay as they are. Empty input is returned unchanged.
     */
    public static final String capitalize(String str) {
        r.e(str, "<this>");
        if (str.length() > 0) {
            String tmp;
            StringBuilder append = new StringBuilder();
            char charAt = str.charAt(0);
            if (Character.isLowerCase(charAt)) {
                Locale locale = Locale.getDefault();
                r.d(locale, "getDefault()");
                tmp = i.v0.a.d(charAt, locale);
            } else {
                tmp = String.valueOf(charAt);
            }
            StringBuilder append2 = append.append(tmp.toString());
            String substring = str.substring(1);
            r.d(substring, "(this as java.lang.String).substring(startIndex)");
            return append2.append(substring).toString();
        }
        return str;
    }
}
