package com.dravitro.realmadrid.fragment;

/**
 * HiltVideoBaseFragment casts its component from generatedComponent() to this, so that component must implement it.
 */
public interface VideoFragmentInjector {
  void inject(VideoFragment videoFragment);
}
