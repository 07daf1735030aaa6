/*
 * Returns the fully qualified ImageViewModel class name, used by ImageViewModelKey.
 */
package com.dravitro.realmadrid.viewmodel;

public final class ImageViewModelName {

    public static String getClassName() {
        return "com.dravitro.realmadrid.viewmodel.ImageViewModel";
    }
}
