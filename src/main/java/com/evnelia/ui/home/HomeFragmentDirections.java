/*
 * Builds the navigation action from the category screen to a list, packing the category key into a
 * Bundle.
 */
package com.evnelia.ui.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evnelia.R;

/**
 * The action from the categories to a category's list, carrying the category key.
 */
public class HomeFragmentDirections {
    public static NavDirections actionHomeFragmentToListFragment(String categoryName) {
        Bundle arguments = new Bundle();
        // ListFragmentArgs.fromBundle reads this key and throws if the value is null.
        arguments.putString("categoryName", categoryName);
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_homeFragment_to_listFragment;
            }

            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }
}
