/*
 * Checks that KotlinDetector.detectVersion reports the bundled Kotlin runtime version as
 * major.minor.patch, built from KotlinVersion.CURRENT.
 */
package com.google.firebase.platforminfo;

import static org.junit.Assert.assertEquals;

import kotlin.KotlinVersion;

import org.junit.Test;

public class KotlinDetectorTest {
    @Test
    public void returnsTheKotlinRuntimeVersion() {
        KotlinVersion version = KotlinVersion.CURRENT;
        assertEquals(version.getMajor() + "." + version.getMinor() + "." + version.getPatch(), KotlinDetector.detectVersion());
    }
}
