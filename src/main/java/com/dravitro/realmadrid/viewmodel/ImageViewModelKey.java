package com.dravitro.realmadrid.viewmodel;

// Provides the ImageViewModel class name as its key.
public final class ImageViewModelKey implements h.a.a {

    /**
     * Derived from the class name, so renaming the view model changes the key.
     */
    public static String getKey() {
        return e.b.b_2.c(ImageViewModelName.getClassName());
    }
}
