/*
 * Unpacks the category key passed to the list screen from its navigation Bundle.
 */
package com.evnelia.ui.list;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Reads the required categoryName argument of the list screen.
 */
public class ListFragmentArgs implements NavArgs {
    private final String categoryName;

    private ListFragmentArgs(String categoryName) {
        this.categoryName = categoryName;
    }

    public static ListFragmentArgs fromBundle(Bundle bundle) {
        // Only null is rejected, whether the key is absent or mapped to null.
        String categoryName = bundle.getString("categoryName");
        if (categoryName == null) {
            throw new IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue");
        }
        return new ListFragmentArgs(categoryName);
    }

    public String getCategoryName() {
        return categoryName;
    }
}
