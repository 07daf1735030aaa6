/*
 * Exposes favorite ringtones to the UI through a FavRepository built over FavDatabase's dao, and
 * runs inserts and deletes on IO coroutines in viewModelScope.
 */
package com.evnelia.room

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.evnelia.model.RingtoneModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FavViewModel(application: Application) :
    AndroidViewModel(application) {

    private val dao = FavDatabase.getDatabase(application).favDao()
    private val repository: FavRepository = FavRepository(dao)

    val favorites: LiveData<MutableList<RingtoneModel>>

    init {
        favorites = repository.favorites
    }

    /**
     * The work is cancelled when the ViewModel is cleared, and the returned Job lets callers wait
     * for it or cancel it.
     */
    fun insertData(ringtoneModel: RingtoneModel): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.insert(ringtoneModel)
        }
    }

    /**
     * Deletes by url rather than by a whole model.
     */
    fun deleteRingtone(url: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.deleteFavorite(url)
        }
    }
}
