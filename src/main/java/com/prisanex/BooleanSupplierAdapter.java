package com.prisanex;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanSupplierAdapter implements androidx.navigation.c0.d_2.c_2 {

    private final Function0 supplier;

    public BooleanSupplierAdapter(Function0 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final boolean a() {
        // The supplier must return a non-null Boolean, or the cast or unboxing fails.
        Object result = this.supplier.c();
        Intrinsics.checkNotNull(result, "invoke(...)");
        return (Boolean) result;
    }
}
