/*
 * Fetches the wallpaper list once, when the view model is created, and publishes it as a Resource
 * in a loading, success or error state. Because the fetch runs on the IO dispatcher, it uses
 * postValue. Callers receive per-category LiveData derived from it with Transformations.map.
 */
package com.prisanex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Resource
import com.prisanex.model.WallpaperModel
import com.prisanex.network.WallpaperClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class WallpaperClassicViewModel : ViewModel() {

    private val wallpapers = MutableLiveData<Resource<List<WallpaperModel>>>()

    init {
        fillAllWallpapers()
    }

    private fun fillAllWallpapers() = viewModelScope.launch(Dispatchers.IO){
        wallpapers.postValue(Resource.loading(null))
        // A request that fails (offline, timed out) posts an error instead of ending the coroutine.
        val response = try {
            WallpaperClient.INSTANCE.wallpaperService.getWallpapers()
        } catch (e: IOException) {
            wallpapers.postValue(Resource.error(e.toString()))
            return@launch
        }
        if (response.isSuccessful) {
            // A successful response with a null body posts nothing, so the state stays at loading.
            response.body()?.let {
                wallpapers.postValue(Resource.success(it))
            }
        } else {
            wallpapers.postValue(Resource.error(response.message()))
        }
    }

    private val allWallpapers: LiveData<Resource<List<WallpaperModel>>>
        get() = wallpapers

    /**
     * Returns null rather than an empty list when the resource has no data; otherwise it keeps the
     * wallpapers whose category contains key.
     */
    private fun filterByCategory(key: String, resource: Resource<List<WallpaperModel>>) =
        resource.data?.filter { w -> w.category.contains(key) }

    /**
     * Each call creates a new mapped LiveData, which refilters on every value posted to
     * wallpapers.
     */
    fun getWallpapersByCategory(key: String) =
        Transformations.map(allWallpapers) { r -> filterByCategory(key, r) }
}
