package com.dravitro.realmadrid.viewmodel;

// Provides the MusicViewModel class name as its key.
public final class MusicViewModelKey implements h.a.a {

    /**
     * Derived from the class name, so renaming the view model changes the key.
     */
    public static String getKey() {
        return e.b.b_2.c(MusicViewModelName.getClassName());
    }
}
