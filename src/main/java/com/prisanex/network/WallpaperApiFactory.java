/*
 * Supplies WallpaperClient's lazy WallpaperApi by creating a Retrofit proxy from the client's
 * shared Retrofit, which is built at this point if it has not been yet.
 */
package com.prisanex.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WallpaperApiFactory extends Lambda<WallpaperApi> implements Function0<WallpaperApi> {
    public static final WallpaperApiFactory INSTANCE = new WallpaperApiFactory();

    WallpaperApiFactory() {
        super(0);
    }

    @Override
    public final WallpaperApi invoke() {
        return WallpaperClient.retrofitOf(WallpaperClient.INSTANCE)
            .create(WallpaperApi.class);
    }
}
