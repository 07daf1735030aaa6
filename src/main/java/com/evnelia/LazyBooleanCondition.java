package com.evnelia;

import i.o0.d.r;

public final class LazyBooleanCondition implements androidx.navigation.c0.d_2.c_2 {
    private final i.o0.c.a condition;

    public LazyBooleanCondition(i.o0.c.a condition) {
        this.condition = condition;
    }

    /**
     * The condition is evaluated on every call; a non-Boolean result fails the cast.
     */
    @Override
    public final boolean a() {
        Object object = this.condition.c();
        r.b(object, "invoke(...)");
        return ((Boolean) object).booleanValue();
    }
}
