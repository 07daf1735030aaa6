/*
 * Wraps FavDao: the favourites list is the DAO's own LiveData, and inserts and deletes by URL
 * forward to the DAO unchanged.
 */
package com.evnelia.room

import androidx.lifecycle.LiveData
import com.evnelia.model.RingtoneModel

class FavRepository(private val favDao: FavDao) {
    // The LiveData is obtained once and shared by every caller of getFavorites.
    val favorites: LiveData<MutableList<RingtoneModel>> = favDao.getFavorites()

    /**
     * The delete runs synchronously on the caller's thread.
     */
    suspend fun deleteFavorite(url: String) {
        favDao.deleteByUrl(url)
    }

    suspend fun insert(ringtone: RingtoneModel) {
        favDao.insert(ringtone)
    }
}
