/*
 * Reads the two favourites-screen flags back out of the navigation Bundle and exposes them through
 * typed getters. fromBundle is the only way to get an instance, and it either fills both flags or
 * throws, so a built object always has both. Equality and hashing cover both flags and have no
 * action id, since these are the arguments the screen received rather than a request to move.
 */
package com.prisanex.ui.fav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FavouriteFragmentArgs implements NavArgs {
    /**
     * Holds boxed Booleans keyed by argument name, written only in fromBundle.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private FavouriteFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static FavouriteFragmentArgs fromBundle(Bundle bundle) {
        FavouriteFragmentArgs __result = new FavouriteFragmentArgs();
        // Set before any key is read so the Bundle can unmarshal app classes if it holds any. Here
        // both values are plain booleans.
        bundle.setClassLoader(FavouriteFragmentArgs.class.getClassLoader());
        // A missing key throws rather than falling back to false, because the argument has no
        // default. A present key is read as a primitive boolean.
        if (bundle.containsKey("isPixabayImage")) {
            boolean isPixabayImage;
            isPixabayImage = bundle.getBoolean("isPixabayImage");
            __result.arguments.put("isPixabayImage", isPixabayImage);
        } else {
            throw new IllegalArgumentException("Required argument \"isPixabayImage\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isPixabayVideo")) {
            boolean isPixabayVideo;
            isPixabayVideo = bundle.getBoolean("isPixabayVideo");
            __result.arguments.put("isPixabayVideo", isPixabayVideo);
        } else {
            throw new IllegalArgumentException("Required argument \"isPixabayVideo\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean isPixabayImage() {
        return (boolean) arguments.get("isPixabayImage");
    }

    @SuppressWarnings("unchecked")
    public boolean isPixabayVideo() {
        return (boolean) arguments.get("isPixabayVideo");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FavouriteFragmentArgs that = (FavouriteFragmentArgs) object;
        if (arguments.containsKey("isPixabayImage") != that.arguments.containsKey("isPixabayImage")) {
            return false;
        }
        if (isPixabayImage() != that.isPixabayImage()) {
            return false;
        }
        if (arguments.containsKey("isPixabayVideo") != that.arguments.containsKey("isPixabayVideo")) {
            return false;
        }
        if (isPixabayVideo() != that.isPixabayVideo()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: image true and video true give 1 → 32 → 993, while true and false give 992.
        result = 31 * result + (isPixabayImage() ? 1 : 0);
        result = 31 * result + (isPixabayVideo() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FavouriteFragmentArgs{" +
                "isPixabayImage=" + isPixabayImage() +
                ", isPixabayVideo=" + isPixabayVideo() +
                "}";
    }
}
