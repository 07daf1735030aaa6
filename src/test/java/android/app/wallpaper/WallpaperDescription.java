/*
 * Test support, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in
 * its methods, and android-all for SDK 35 has no such class, so WallpaperManager failed to load in
 * tests. An empty class of that name lets the shadow load; nothing uses it on SDK 35.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
