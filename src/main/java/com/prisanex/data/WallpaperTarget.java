/*
 * Three constants naming the home screen, the lock screen or both.
 */
package com.prisanex.data;

public enum WallpaperTarget {
    HOME_SCREEN,
    LOCK_SCREEN,
    BOTH
}
