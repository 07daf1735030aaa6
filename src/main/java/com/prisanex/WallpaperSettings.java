package com.prisanex;

public final class WallpaperSettings {

    public static final WallpaperSettings Instance = new WallpaperSettings();

    /**
     * Static and shared app-wide; also used as WallpaperPagerAdapter's page count.
     */
    private static int columns = 3;

    private WallpaperSettings() {
    }

    public final int getColumns() {
        return columns;
    }

    public final void setColumns(int count) {
        columns = count;
    }
}
