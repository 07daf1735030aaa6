package com.google.firebase.q;

import kotlin.KotlinVersion;

public final class f_2 {
    /**
     * Returns null instead of a string when KotlinVersion cannot be loaded, so callers must handle null.
     */
    public static String a() {
        try {
            return KotlinVersion.CURRENT.toString();
        }
        // The runtime library may be missing from the classpath
        catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        }
    }
}
