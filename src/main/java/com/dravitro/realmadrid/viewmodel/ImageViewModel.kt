/*
 * Loads the wallpaper list and exposes it as LiveData that moves from loading to either the
 * fetched list or an error.
 */
package com.dravitro.realmadrid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dravitro.realmadrid.api.ApiService
import com.dravitro.realmadrid.model.WallpaperModel
import com.dravitro.realmadrid.resource.DispatcherProvider
import app.data.Resource

class ImageViewModel(
    private val api:ApiService,
    dispatcherProvider: DispatcherProvider
):ViewModel() {
    /**
     * Starts on the io dispatcher once an observer becomes active; after completing, it is not
     * rerun.
     */
    val allImages: LiveData<Resource<List<WallpaperModel>>> =liveData(dispatcherProvider.io()){
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = api.fetchImages()))
        }catch (e:Exception){
            emit(Resource.error(data = null, msg = e.message?:"An error occurred"))
        }
    }
}
