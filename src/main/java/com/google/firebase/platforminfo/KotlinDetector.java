/*
 * Reports the Kotlin runtime's version string for platform info, or null when the Kotlin standard
 * library is absent at run time.
 */
package com.google.firebase.platforminfo;

import kotlin.KotlinVersion;

public final class KotlinDetector {
    /**
     * Returns null instead of a string when KotlinVersion cannot be loaded, so callers must handle null.
     */
    public static String detectVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        }
        // The runtime library may be missing from the classpath
        catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        }
    }
}
