package com.dravitro.realmadrid.fragment;

/**
 * HiltWallpaperBaseFragment casts its component from generatedComponent() to this, so that component must implement
 * it.
 */
public interface WallpaperFragmentInjector {
  void inject(WallpaperFragment wallpaperFragment);
}
