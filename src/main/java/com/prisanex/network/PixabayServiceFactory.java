/*
 * Supplies PixabayClient's lazy PixabayApi by creating a Retrofit proxy for the interface from the
 * client's shared Retrofit, building that Retrofit first if it does not exist yet.
 */
package com.prisanex.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PixabayServiceFactory extends Lambda<PixabayApi> implements Function0<PixabayApi> {
    public static final PixabayServiceFactory INSTANCE = new PixabayServiceFactory();

    PixabayServiceFactory() {
        super(0);
    }

    @Override
    public final PixabayApi invoke() {
        return PixabayClient.retrofitOf(PixabayClient.INSTANCE)
            .create(PixabayApi.class);
    }
}
