/*
 * Gives the sub-app's drawable ids the names its code uses. The favourite and placeholder images
 * each appear under several names, and the twenty category pictures follow.
 */
package com.prisanex;

/**
 * The sub-app's drawables under the names its code uses: one filled and one empty favourite
 * icon, one placeholder, and a picture for each Pixabay category.
 */
public final class DrawableResources {
    /**
     * Three names for the same filled favourite drawable, so code using any of them shows the same
     * picture. Pointing one name at another drawable separates it from the other two.
     */
    public static final int fav_filled = R.drawable.wallpaper_fav_on;
    public static final int ic_fav_selected = R.drawable.wallpaper_fav_on;
    public static final int ic_favorite = R.drawable.wallpaper_fav_on;
    /**
     * The empty favourite likewise has three names, and the placeholder below has two.
     */
    public static final int fav_empty = R.drawable.wallpaper_fav_off;
    public static final int ic_fav_unselected = R.drawable.wallpaper_fav_off;
    public static final int ic_favorite_border = R.drawable.wallpaper_fav_off;
    public static final int ic_placeholder = R.drawable.wallpaper_placeholder;
    public static final int image_placeholder = R.drawable.wallpaper_placeholder;
    /**
     * The twenty category pictures use the same names and the same order as the labels in
     * StringIds, so a picture and its label pair up by field name.
     */
    public static final int backgrounds = R.drawable.wallpaper_cat_backgrounds;
    public static final int fashion = R.drawable.wallpaper_cat_fashion;
    public static final int nature = R.drawable.wallpaper_cat_nature;
    public static final int science = R.drawable.wallpaper_cat_science;
    public static final int education = R.drawable.wallpaper_cat_education;
    public static final int feelings = R.drawable.wallpaper_cat_feelings;
    public static final int health = R.drawable.wallpaper_cat_health;
    public static final int people = R.drawable.wallpaper_cat_people;
    public static final int religion = R.drawable.wallpaper_cat_religion;
    public static final int places = R.drawable.wallpaper_cat_places;
    public static final int animals = R.drawable.wallpaper_cat_animals;
    public static final int industry = R.drawable.wallpaper_cat_industry;
    public static final int computer = R.drawable.wallpaper_cat_computer;
    public static final int food = R.drawable.wallpaper_cat_food;
    public static final int sports = R.drawable.wallpaper_cat_sports;
    public static final int transportation = R.drawable.wallpaper_cat_transportation;
    public static final int travel = R.drawable.wallpaper_cat_travel;
    public static final int buildings = R.drawable.wallpaper_cat_buildings;
    public static final int business = R.drawable.wallpaper_cat_business;
    public static final int music = R.drawable.wallpaper_cat_music;
}
