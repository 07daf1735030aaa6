package com.dravitro.realmadrid.activity;

/**
 * HiltBaseActivity casts its component from generatedComponent() to this, so that component must implement it.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
