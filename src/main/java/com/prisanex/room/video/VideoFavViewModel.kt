/*
 * Holds saved videos for the UI. A VideoRepository wraps the DAO, and its getVideos LiveData is
 * captured once at construction. Each insert or delete runs as its own coroutine on
 * Dispatchers.IO, tied to viewModelScope.
 */
package com.prisanex.room.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoFavViewModel(application: Application) : AndroidViewModel(application) {

    private val dao: VideoFavDao =
        VideoFavDatabase.getInstance(application).videoFavDao()
    private val repository: VideoRepository
    private val favorites: LiveData<List<VideoRoomModel>>

    init {
        repository = VideoRepository(dao)
        // Kept as one instance so every call to getFavorites returns the same observable list.
        favorites = repository.getVideos()
    }

    fun getFavorites(): LiveData<List<VideoRoomModel>> {
        return favorites
    }

    fun deleteVideo(imageUrl: String) = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteVideo(imageUrl)
    }

    fun insertVideo(videoRoomModel: VideoRoomModel) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertVideo(videoRoomModel)
    }
}
