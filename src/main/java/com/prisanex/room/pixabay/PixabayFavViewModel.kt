/*
 * Does the same job for Pixabay content. A PixabayFavRepository over the DAO supplies one LiveData
 * list, fetched in init and handed back unchanged by getFavorites. Writes run on the IO dispatcher
 * inside viewModelScope.
 */
package com.prisanex.room.pixabay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisanex.model.PixabayContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PixabayFavViewModel(application: Application) : AndroidViewModel(application) {
    private val dao: PixabayFavDao =
        PixabayFavDatabase.getInstance(application).favDao()
    private val repository: PixabayFavRepository
    private val favorites: LiveData<List<PixabayContent>>

    init {
        repository = PixabayFavRepository(dao)
        favorites = repository.getAllItems()
    }

    fun getFavorites(): LiveData<List<PixabayContent>> {
        return favorites
    }

    /**
     * Deletion is keyed by the large URL, and the returned Job lets a caller wait for it.
     */
    fun deleteContent(largeURL: String) = viewModelScope.launch(
        Dispatchers.IO) {
        repository.delete(largeURL)
    }

    fun insertContent(pixabayContent: PixabayContent) = viewModelScope.launch(
        Dispatchers.IO) {
        repository.add(pixabayContent)
    }
}
