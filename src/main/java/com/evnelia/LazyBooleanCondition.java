package com.evnelia;

import kotlin.jvm.internal.Intrinsics;

public final class LazyBooleanCondition implements androidx.navigation.c0.d_2.c_2 {
    private final Function0 condition;

    public LazyBooleanCondition(Function0 condition) {
        this.condition = condition;
    }

    /**
     * The condition is evaluated on every call; a non-Boolean result fails the cast.
     */
    @Override
    public final boolean a() {
        Object object = this.condition.c();
        Intrinsics.checkNotNull(object, "invoke(...)");
        return ((Boolean) object).booleanValue();
    }
}
