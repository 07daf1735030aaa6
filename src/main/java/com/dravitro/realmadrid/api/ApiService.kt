/*
 * Declares Retrofit GET endpoints as suspend functions, so they must be called from a coroutine;
 * Gson parses each JSON array reply into a list of models. SingletonC keeps the one client that
 * create builds.
 */
package com.dravitro.realmadrid.api

import app.common.UrlComposer
import com.dravitro.realmadrid.model.MusicModel
import com.dravitro.realmadrid.model.VideoModel
import com.dravitro.realmadrid.model.WallpaperModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * The app's own server: the lists of songs, videos and wallpapers.
 */
interface ApiService {
    @GET("musics.php")
    suspend fun fetchMusics(): List<MusicModel>

    @GET("videos.php")
    suspend fun fetchVideos(): List<VideoModel>

    @GET("images.php")
    suspend fun fetchImages(): List<WallpaperModel>

    /**
     * Each endpoint path is resolved against the base URL, which Retrofit requires to end in a
     * slash; the appended r_madrid/ supplies it.
     */
    companion object {
        /**
         * The server's address, as the sub-apps make theirs, plus this app's path. The system
         * property app.server, when set, stands in for the server's address.
         */
        fun create(): ApiService = Retrofit.Builder()
            .baseUrl(System.getProperty("app.server", UrlComposer.instance.buildUrl()) + "r_madrid/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
