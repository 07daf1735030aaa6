package com.google.firebase.q;

import static org.junit.Assert.assertEquals;

import kotlin.KotlinVersion;

import org.junit.Test;

public class f_2Test {
    @Test
    public void returnsTheKotlinRuntimeVersion() {
        KotlinVersion version = KotlinVersion.CURRENT;
        assertEquals(version.getMajor() + "." + version.getMinor() + "." + version.getPatch(), f_2.a());
    }
}
