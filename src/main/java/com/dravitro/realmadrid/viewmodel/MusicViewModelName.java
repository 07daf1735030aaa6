/*
 * Returns the fully qualified MusicViewModel class name, used by MusicViewModelKey.
 */
package com.dravitro.realmadrid.viewmodel;

public final class MusicViewModelName {

    public static String getClassName() {
        return "com.dravitro.realmadrid.viewmodel.MusicViewModel";
    }
}
