/*
 * Creates the KeyboardApi implementation for ApiClient's service lazy through Retrofit.create; its
 * first run also triggers building the shared Retrofit client.
 */
package com.lantavel.network;

import kotlin.jvm.functions.Function0;

final class ServiceFactory implements Function0<KeyboardApi> {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    ServiceFactory() {}

    @Override
    public final KeyboardApi invoke() {
        return ApiClient.clientOf(ApiClient.INSTANCE).create(KeyboardApi.class);
    }
}
