/*
 * Declares the GIF search endpoint for Retrofit and builds a client for it. type fills the path to
 * choose between gifs and stickers, and Gson parses the results into GifContent.
 */
package com.dravitro.realmadrid.repository.gif

import com.dravitro.realmadrid.model.GifContent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The GIF API's search: GIFs or stickers matching a term, a page of limit items from offset. */
interface GifApi {
    @GET("v1/{type}/search")
    suspend fun search(
        @Path("type") type: String,
        @Query("api_key") apiKey: String,
        @Query("q") query: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): GifContent

    /**
     * The base address must end with a slash, so that Retrofit accepts it and resolves the
     * relative path v1/{type}/search against it.
     */
    companion object {
        /** The system property app.server, when set, stands in for the API's address. */
        fun create(): GifApi = Retrofit.Builder()
            .baseUrl(System.getProperty("app.server", "https://api.giphy.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GifApi::class.java)
    }
}
