package com.dravitro.realmadrid.activity;

import androidx.navigation.c0.d_2;

import kotlin.jvm.functions.Function0;

public final class ConditionAdapter implements d_2.c_2 {
   private final Function0 callback;


   public ConditionAdapter(Function0 callback) {
      this.callback = callback;
   }


   @Override
   public final boolean a() {
      // The callback must return a non-null Boolean; anything else fails the cast or unboxing.
      Object result = this.callback.invoke();
      return (Boolean)result;
   }
}
