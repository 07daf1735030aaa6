/*
 * Maps the names the sub-app's code uses onto its view, action and destination ids. Several names
 * share one id, so code that compares them cannot tell those names apart.
 */
package com.prisanex;

/**
 * The sub-app's view, action and destination ids under the names its code uses. The viewer has one
 * destination, fullscreenFragment, which the activity hides its toolbar on.
 */
public final class AppIds {
    public static final int root = R.id.root;
    public static final int wp_row_image = R.id.wp_row_image;
    public static final int wp_image_fav = R.id.wp_image_fav;
    public static final int wp_image_download = R.id.wp_image_download;
    public static final int wp_image_share = R.id.wp_image_share;
    public static final int action_to_home = R.id.action_to_home;
    public static final int action_wallpaperMainFragment_to_favouriteFragment = R.id.action_wallpaperMainFragment_to_favouriteFragment;
    public static final int action_favouriteFragment_to_videoDetailFragment = R.id.action_favouriteFragment_to_videoDetailFragment;
    public static final int action_pixabayCategoriesFragment_to_pixabayListFragment = R.id.action_pixabayCategoriesFragment_to_pixabayListFragment;
    public static final int action_pixabayCategoriesFragment_to_videoListFragment = R.id.action_pixabayCategoriesFragment_to_videoListFragment;
    public static final int action_pixabayCategoriesFragment_to_favouriteFragment = R.id.action_pixabayCategoriesFragment_to_favouriteFragment;
    public static final int action_videoListFragment_to_videoDetailFragment = R.id.action_videoListFragment_to_videoDetailFragment;
    /**
     * imageDetailDestination and imageViewerDestination are the same destination, so a check
     * against either one matches the viewer.
     */
    public static final int imageDetailDestination = R.id.fullscreenFragment;
    public static final int imageViewerDestination = R.id.fullscreenFragment;
    /**
     * The names do not match the ids: mainDestination is startFragment and categoriesDestination
     * is homeFragment.
     */
    public static final int mainDestination = R.id.startFragment;
    public static final int categoriesDestination = R.id.homeFragment;
    /**
     * favouriteMenuItem and favouriteItem are one id, so a menu click and a view lookup under
     * either name refer to the same item.
     */
    public static final int favouriteMenuItem = R.id.favouriteItem;
    public static final int favouriteItem = R.id.favouriteItem;
}
