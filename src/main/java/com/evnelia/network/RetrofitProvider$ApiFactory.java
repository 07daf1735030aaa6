package com.evnelia.network;

import i.o0.c.a;
import i.o0.d.s;

/**
 * Creates the RingtoneApi implementation from the shared Retrofit instance.
 */
final class RetrofitProvider$ApiFactory extends s<RingtoneApi> implements a<RingtoneApi> {
    public static final RetrofitProvider$ApiFactory INSTANCE = new RetrofitProvider$ApiFactory();

    RetrofitProvider$ApiFactory() {
        super(0);
    }

    @Override
    public final RingtoneApi c() {
        // Goes through getRetrofitOf because getRetrofit is private to RetrofitProvider.
        return RetrofitProvider.getRetrofitOf(RetrofitProvider.INSTANCE).b(RingtoneApi.class);
    }
}
