/*
 * Returns the fully qualified VideoViewModel class name, used by VideoViewModelKey.
 */
package com.dravitro.realmadrid.viewmodel;

public final class VideoViewModelName {

    public static String getClassName() {
        return "com.dravitro.realmadrid.viewmodel.VideoViewModel";
    }
}
