package com.dravitro.realmadrid.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// Provides the ImageViewModel class name as its key.
public final class ImageViewModelKey implements Provider<String> {

    @Override
    public String get() {
        return getKey();
    }

    /**
     * Derived from the class name, so renaming the view model changes the key.
     */
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(ImageViewModelName.getClassName());
    }
}
