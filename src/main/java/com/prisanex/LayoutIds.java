/*
 * Names the sub-app's layout ids. Two pairs of names each share one layout, so changing that
 * layout affects the code behind both names.
 */
package com.prisanex;

/**
 * The sub-app's layouts under the names its code uses. The classic and the Pixabay grids share
 * one row layout, as the list screens share one list layout.
 */
public final class LayoutIds {
    public static final int wp_row_item = R.layout.wallpaper_row_item;
    /**
     * row_image is the same layout as wp_row_item, and listLayout below is the same as
     * fragmentWallpaperHome.
     */
    public static final int row_image = R.layout.wallpaper_row_item;
    public static final int row_video = R.layout.wallpaper_row_video;
    public static final int fragmentWallpaperHome = R.layout.fragment_wallpaper_home;
    public static final int fragmentWallpaperMain = R.layout.fragment_wallpaper_main;
    public static final int categoriesLayout = R.layout.fragment_pixabay_categories;
    public static final int listLayout = R.layout.fragment_wallpaper_home;
    public static final int wallpaper_fragment_video_detail = R.layout.wallpaper_fragment_video_detail;
}
