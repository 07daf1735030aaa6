/*
 * Names the categories screen's menu id as a single constant.
 */
package com.prisanex;

/**
 * The categories screen shows the same menu as the classic screen (WallpaperMenuId).
 */
public final class MenuIds {
    public static final int categoriesMenu = R.menu.wallpaper_menu;
}
