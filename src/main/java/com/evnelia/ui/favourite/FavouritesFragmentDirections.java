/*
 * Builds the navigation action from favourites to detail, packing the ringtone into a Bundle under
 * the key DetailFragmentArgs reads.
 */
package com.evnelia.ui.favourite;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evnelia.R;
import com.evnelia.model.RingtoneModel;

/**
 * The action from the favourites to the detail screen of one ringtone.
 */
public class FavouritesFragmentDirections {
    public static NavDirections actionFavouritesFragmentToDetailFragment(RingtoneModel ringtoneModel) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("ringtoneModel", ringtoneModel);
        // The anonymous NavDirections returns the same Bundle object on every getArguments call.
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_favouritesFragment_to_detailFragment;
            }

            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }
}
