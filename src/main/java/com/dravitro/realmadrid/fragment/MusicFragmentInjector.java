package com.dravitro.realmadrid.fragment;

/**
 * HiltBaseFragment casts its component from generatedComponent() to this, so that component must implement it.
 */
public interface MusicFragmentInjector {
  void inject(MusicFragment musicFragment);
}
