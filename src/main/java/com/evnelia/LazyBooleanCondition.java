/*
 * Adapts a Kotlin no-argument function into an up-navigation listener, running the function again
 * on every onNavigateUp call and returning its Boolean result.
 */
package com.evnelia;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyBooleanCondition implements AppBarConfiguration.OnNavigateUpListener {
    private final Function0 condition;

    public LazyBooleanCondition(Function0 condition) {
        this.condition = condition;
    }

    @Override
    public final boolean onNavigateUp() {
        Object object = this.condition.invoke();
        // A null result fails here, before the cast and unboxing.
        Intrinsics.checkNotNull(object, "invoke(...)");
        return ((Boolean) object).booleanValue();
    }
}
