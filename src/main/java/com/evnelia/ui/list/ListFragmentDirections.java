/*
 * Builds the navigation action from a list to the detail screen, packing the chosen ringtone as a
 * Parcelable under the key DetailFragmentArgs reads.
 */
package com.evnelia.ui.list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evnelia.R;
import com.evnelia.model.RingtoneModel;

/**
 * The action from a list to the detail screen of one ringtone.
 */
public class ListFragmentDirections {
    public static NavDirections actionListFragmentToDetailFragment(RingtoneModel ringtoneModel) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("ringtoneModel", ringtoneModel);
        // Each call makes a fresh Bundle, held and returned unchanged by the anonymous
        // NavDirections.
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_listFragment_to_detailFragment;
            }

            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }
}
