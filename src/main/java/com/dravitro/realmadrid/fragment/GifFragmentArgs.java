/*
 * Reads GifFragment's navigation arguments from a Bundle and gives them value equality. fromBundle
 * is the only way to build an instance. It requires a non-null "title" string and an "isGif"
 * boolean, and throws IllegalArgumentException when either is missing or the title is null. Both
 * values go into the map that the getters, equals, hashCode and toString read.
 */
package com.dravitro.realmadrid.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GifFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private GifFragmentArgs() {
    }

    public static GifFragmentArgs fromBundle(Bundle bundle) {
        GifFragmentArgs __result = new GifFragmentArgs();
        // The class loader is set before any read so that the bundle unparcels its contents with
        // this class's loader.
        bundle.setClassLoader(GifFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isGif")) {
            boolean isGif;
            // If the key is present but holds a non-boolean value, this reads false instead of
            // failing.
            isGif = bundle.getBoolean("isGif");
            __result.arguments.put("isGif", isGif);
        } else {
            throw new IllegalArgumentException("Required argument \"isGif\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getIsGif() {
        // Unboxes the map value; fromBundle always stores this key, so an instance it built never
        // yields null here.
        return (boolean) arguments.get("isGif");
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
        return (String) arguments.get("title");
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GifFragmentArgs that = (GifFragmentArgs) object;
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        // Titles are compared by value, with null handled on both sides.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("isGif") != that.arguments.containsKey("isGif")) {
            return false;
        }
        if (getIsGif() != that.getIsGif()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the fields with the usual multiplier of 31: for the title "a" (hash 97) and
        // isGif true, the result is 31*(31*1+97)+1 = 3969.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getIsGif() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GifFragmentArgs{"
                + "title=" + getTitle()
                + ", isGif=" + getIsGif()
                + "}";
    }
}
