/*
 * Wraps the single action that leads from home to the detail screen. It takes no arguments, so the
 * directions carry only the action id.
 */
package com.lantavel.ui.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lantavel.R;

/**
 * The navigation actions that leave the keyboard's home screen.
 */
public class HomeFragmentDirections {
    public static NavDirections actionHomeFragmentToDetailFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_detailFragment);
    }
}
