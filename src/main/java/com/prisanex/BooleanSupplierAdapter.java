/*
 * Adapts a Kotlin no-argument function that returns a Boolean to AppBarConfiguration's navigate-up
 * listener; each onNavigateUp call invokes the function and returns its result, and fails if that
 * result is null.
 */
package com.prisanex;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanSupplierAdapter implements AppBarConfiguration.OnNavigateUpListener {

    private final Function0 supplier;

    public BooleanSupplierAdapter(Function0 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final boolean onNavigateUp() {
        Object result = this.supplier.invoke();
        Intrinsics.checkNotNull(result, "invoke(...)");
        return (Boolean) result;
    }
}
