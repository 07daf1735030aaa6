package com.evnelia.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the RingtoneApi implementation from the shared Retrofit instance.
 */
final class RetrofitProvider$ApiFactory extends Lambda<RingtoneApi> implements Function0<RingtoneApi> {
    public static final RetrofitProvider$ApiFactory INSTANCE = new RetrofitProvider$ApiFactory();

    RetrofitProvider$ApiFactory() {
        super(0);
    }

    @Override
    public final RingtoneApi invoke() {
        // Goes through getRetrofitOf because getRetrofit is private to RetrofitProvider.
        return RetrofitProvider.getRetrofitOf(RetrofitProvider.INSTANCE).create(RingtoneApi.class);
    }
}
