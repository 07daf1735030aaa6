/*
 * Retrofit interface that fetches the whole ringtone list in one suspending GET, parsed into
 * RingtoneModel objects.
 */
package com.evnelia.network

import com.evnelia.model.RingtoneModel
import retrofit2.http.GET

interface RingtoneApi {
    /**
     * No leading slash, so the base URL's ringtones/ segment is kept.
     */
    @GET("ringtones.php")
    suspend fun getRingtones(): List<RingtoneModel>
}
