package com.dravitro.realmadrid.fragment;

/**
 * BindingFragment casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface GifFragmentInjector {
  void inject(GifFragment gifFragment);
}
