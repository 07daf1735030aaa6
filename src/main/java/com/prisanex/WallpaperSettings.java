/*
 * Keeps one process-wide page count, starting at 3, that WallpaperPagerAdapter reads as its number
 * of pages.
 */
package com.prisanex;

public final class WallpaperSettings {

    public static final WallpaperSettings Instance = new WallpaperSettings();

    private static int pageCount = 3;

    private WallpaperSettings() {
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final void setPageCount(int count) {
        pageCount = count;
    }
}
