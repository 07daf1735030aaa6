/*
 * Favourites data access: a live list of saved ringtones, a suspending insert and a delete by URL.
 */
package com.evnelia.room

import androidx.lifecycle.LiveData
import com.evnelia.model.RingtoneModel

interface FavDao {
    fun getFavorites(): LiveData<MutableList<RingtoneModel>>

    /**
     * Suspends until the row is written.
     */
    suspend fun insert(ringtone: RingtoneModel)

    fun deleteByUrl(url: String)
}
