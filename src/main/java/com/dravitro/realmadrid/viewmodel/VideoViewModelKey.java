package com.dravitro.realmadrid.viewmodel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

// Provides the VideoViewModel class name as its key.
public final class VideoViewModelKey implements Provider<String> {

    /**
     * Derived from the class name, so renaming the view model changes the key.
     */
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(VideoViewModelName.getClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
