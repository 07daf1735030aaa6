/*
 * Serves favorite wallpapers to the UI. A FavRepository over the DAO provides one LiveData list,
 * which is read once in init. Insert and delete each launch a coroutine on the IO dispatcher in
 * viewModelScope, so pending writes are cancelled when the ViewModel is cleared.
 */
package com.prisanex.room.classic

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisanex.model.WallpaperModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavViewModel(application: Application) : AndroidViewModel(application) {
    private val dao: FavDao =
        FavDatabase.getInstance(application).favDao()
    private val repository: FavRepository
    private val favorites: LiveData<List<WallpaperModel>>

    init {
        repository = FavRepository(dao)
        favorites = repository.getAllItems()
    }

    fun getFavorites(): LiveData<List<WallpaperModel>> {
        return favorites
    }

    /**
     * Returns the launched Job, and the row is matched by its image URL.
     */
    fun deleteWallpaper(imageUrl: String) = viewModelScope.launch(
        Dispatchers.IO) {
        repository.delete(imageUrl)
    }

    fun insertWallpaper(wallpaperModel: WallpaperModel) = viewModelScope.launch(
        Dispatchers.IO) {
        repository.add(wallpaperModel)
    }
}
