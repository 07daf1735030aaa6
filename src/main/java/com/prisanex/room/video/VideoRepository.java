/*
 * Sits between callers and the favourite-video DAO: it captures the DAO's LiveData list once at
 * construction and forwards inserts and deletes. Insert follows the Kotlin suspend convention and
 * passes the continuation through; delete calls the DAO directly and returns Unit.
 */
package com.prisanex.room.video;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoRepository {
    private final VideoFavDao videoFavDao;
    /**
     * Fetched once in the constructor; every getVideos call returns this same LiveData, which
     * keeps updating as the table changes.
     */
    private final LiveData<List<VideoRoomModel>> videos;

    public VideoRepository(VideoFavDao videoFavDao) {
        Intrinsics.checkNotNullParameter(videoFavDao, "videoFavDao");
        this.videoFavDao = videoFavDao;
        this.videos = videoFavDao.getVideos();
    }

    public final LiveData<List<VideoRoomModel>> getVideos() {
        return videos;
    }

    public final Object insertVideo(VideoRoomModel videoRoomModel, Continuation<? super Unit> continuation) {
        Object insertVideo = videoFavDao.insertVideo(videoRoomModel, continuation);
        // If the DAO suspended, the marker is passed back so the caller's coroutine resumes later;
        // otherwise the insert has finished and Unit is returned.
        if (insertVideo == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return insertVideo;
        }
        return Unit.INSTANCE;
    }

    public final Object deleteVideo(String imageUrl, Continuation<? super Unit> continuation) {
        // The delete runs on the calling thread before this returns, and the continuation is never
        // used, so this call never suspends.
        videoFavDao.deleteByImageUrl(imageUrl);
        return Unit.INSTANCE;
    }
}
