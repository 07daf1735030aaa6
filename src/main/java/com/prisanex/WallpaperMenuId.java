/*
 * Holds a single resource id as a literal int constant.
 */
package com.prisanex;

public final class WallpaperMenuId {
    /**
     * Hard-coded resource id; it must change if the generated ids are renumbered.
     */
    public static final int resourceId = 2131623941;
}
