/*
 * Clears, through reflection, the static root cache that FileProvider keeps per authority. The
 * class cannot be instantiated. `reset` must run before a test that shares files, so roots resolve
 * against that test's folders.
 */
package com.dravitro.realmadrid;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the roots it resolved for an authority in a static cache, which outlives the
 * test that filled it; Robolectric gives each test an app with other folders. Tests that share
 * files clear it before they run.
 */
public final class FileProviderReset {
    private FileProviderReset() {
    }

    public static void reset() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            // Holds the cache map's own monitor while clearing it.
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test at once instead of leaving stale roots
            // behind.
            throw new AssertionError(e);
        }
    }
}
