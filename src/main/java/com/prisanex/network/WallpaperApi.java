/*
 * Declares one suspend GET of wallpapers.php, relative to the wallpaper base URL, returning the
 * whole Retrofit Response that wraps a WallpaperModel list.
 */
package com.prisanex.network;

import com.prisanex.model.WallpaperModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface WallpaperApi {

    @GET("wallpapers.php")
    Object getWallpapers(Continuation<? super Response<List<WallpaperModel>>> continuation);

}
