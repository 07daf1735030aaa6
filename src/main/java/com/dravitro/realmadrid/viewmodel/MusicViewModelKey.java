package com.dravitro.realmadrid.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// Provides the MusicViewModel class name as its key.
public final class MusicViewModelKey implements Provider<String> {

    /**
     * Derived from the class name, so renaming the view model changes the key.
     */
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(MusicViewModelName.getClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
