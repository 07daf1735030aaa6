/*
 * Unpacks the ringtone passed to the detail screen from its navigation Bundle, failing fast when
 * it is absent.
 */
package com.evnelia.ui.detail;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.evnelia.model.RingtoneModel;

/**
 * Reads the required ringtoneModel argument of the detail screen.
 */
public class DetailFragmentArgs implements NavArgs {
    private final RingtoneModel ringtoneModel;

    private DetailFragmentArgs(RingtoneModel ringtoneModel) {
        this.ringtoneModel = ringtoneModel;
    }

    public static DetailFragmentArgs fromBundle(Bundle bundle) {
        // The class loader must be set before getParcelable so RingtoneModel can be rebuilt from
        // the parcel.
        bundle.setClassLoader(DetailFragmentArgs.class.getClassLoader());
        // This key matches the one the list and favourites directions write.
        RingtoneModel ringtoneModel = bundle.getParcelable("ringtoneModel");
        if (ringtoneModel == null) {
            throw new IllegalArgumentException("Required argument \"ringtoneModel\" is missing and does not have an android:defaultValue");
        }
        return new DetailFragmentArgs(ringtoneModel);
    }

    public RingtoneModel getRingtoneModel() {
        return ringtoneModel;
    }
}
