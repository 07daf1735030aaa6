package com.prisanex.room.video;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface VideoFavDao {
    /**
     * Get all the videos from the table.
     *
     * @return all the videos from the table.
     */
    LiveData<List<VideoRoomModel>> getVideos();

    /**
     * Blocking delete of every row with this exact imageUrl; must not be called on the main
     * thread.
     */
    void deleteByImageUrl(String imageUrl);

    /**
     * Insert a video in the database.
     * If the video already exists, replace it.
     *
     * @param video the model to be inserted.
     */
    Object insertVideo(VideoRoomModel video, Continuation<? super Unit> continuation);

}
