package com.prisanex;

import i.o0.d.r;

public final class BooleanSupplierAdapter implements androidx.navigation.c0.d_2.c_2 {

    private final i.o0.c.a supplier;

    public BooleanSupplierAdapter(i.o0.c.a supplier) {
        this.supplier = supplier;
    }

    @Override
    public final boolean a() {
        // The supplier must return a non-null Boolean, or the cast or unboxing fails.
        Object result = this.supplier.c();
        r.b(result, "invoke(...)");
        return (Boolean) result;
    }
}
