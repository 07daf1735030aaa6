/*
 * Publishes the video list as LiveData: loading first, then one final success or error state from
 * a single fetch.
 */
package com.dravitro.realmadrid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dravitro.realmadrid.api.ApiService
import com.dravitro.realmadrid.model.VideoModel
import com.dravitro.realmadrid.resource.DispatcherProvider
import app.data.Resource

class VideoViewModel(
    private val api:ApiService,
    dispatcherProvider: DispatcherProvider
):ViewModel() {
    val allVideos: LiveData<Resource<List<VideoModel>>> =liveData(dispatcherProvider.io()){
        // Loading is emitted before the fetch so observers can show progress while the request
        // runs.
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = api.fetchVideos()))
        }catch (e:Exception){
            emit(Resource.error(data = null, msg = e.message?:"An error occurred"))
        }
    }
}
