package com.google.firebase.q;

import i.j_2;

public final class f_2 {
    /**
     * Returns null instead of a string when j_2 cannot be loaded, so callers must handle null.
     */
    public static String a() {
        try {
            return j_2.p.toString();
        }
        // The runtime library may be missing from the classpath
        catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        }
    }
}
