/*
 * Gives each category label id the name the sub-app's code uses. The twenty names match
 * DrawableResources one for one and in the same order.
 */
package com.prisanex;

/**
 * The Pixabay category labels.
 */
public final class StringIds {
    /**
     * Each string id has a drawable with the same resource name. A new category stays paired only
     * if both classes gain a field for it.
     */
    public static final int backgrounds = R.string.wallpaper_cat_backgrounds;
    public static final int fashion = R.string.wallpaper_cat_fashion;
    public static final int nature = R.string.wallpaper_cat_nature;
    public static final int science = R.string.wallpaper_cat_science;
    public static final int education = R.string.wallpaper_cat_education;
    public static final int feelings = R.string.wallpaper_cat_feelings;
    public static final int health = R.string.wallpaper_cat_health;
    public static final int people = R.string.wallpaper_cat_people;
    public static final int religion = R.string.wallpaper_cat_religion;
    public static final int places = R.string.wallpaper_cat_places;
    public static final int animals = R.string.wallpaper_cat_animals;
    public static final int industry = R.string.wallpaper_cat_industry;
    public static final int computer = R.string.wallpaper_cat_computer;
    public static final int food = R.string.wallpaper_cat_food;
    public static final int sports = R.string.wallpaper_cat_sports;
    public static final int transportation = R.string.wallpaper_cat_transportation;
    public static final int travel = R.string.wallpaper_cat_travel;
    public static final int buildings = R.string.wallpaper_cat_buildings;
    public static final int business = R.string.wallpaper_cat_business;
    public static final int music = R.string.wallpaper_cat_music;
}
