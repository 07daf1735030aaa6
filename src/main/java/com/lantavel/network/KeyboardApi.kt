/*
 * Retrofit builds this interface's implementation, and the relative path resolves against the base
 * URL of the instance that creates it.
 */
package com.lantavel.network

import com.lantavel.data.MyKeyboardModel
import retrofit2.Response
import retrofit2.http.GET

interface KeyboardApi {
    /**
     * Suspending call; it returns the HTTP response carrying the keyboard list.
     */
    @GET("keyboard.php")
    suspend fun fetchKeyboards(): Response<List<MyKeyboardModel>>
}
