package android.app.wallpaper;

/**
 * For the tests only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
 * two of its methods, so on SDK 35 WallpaperManager cannot load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
