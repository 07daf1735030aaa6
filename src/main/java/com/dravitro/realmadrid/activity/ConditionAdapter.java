/*
 * Adapts a no-argument function to the navigate-up listener: each up-navigation request invokes
 * the function and returns its result as a Boolean.
 */
package com.dravitro.realmadrid.activity;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

public final class ConditionAdapter implements AppBarConfiguration.OnNavigateUpListener {
   private final Function0 callback;


   public ConditionAdapter(Function0 callback) {
      this.callback = callback;
   }


   @Override
   public final boolean onNavigateUp() {
      return (Boolean) this.callback.invoke();
   }
}
