package com.dravitro.realmadrid.adapter;

import com.dravitro.realmadrid.model.VideoModel;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDiffCallback extends androidx.recyclerview.widget.h_2.f_2<VideoModel> {

    VideoDiffCallback() {
    }

    @Override
    public boolean a(VideoModel oldItem, VideoModel newItem) {
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public boolean b(VideoModel oldItem, VideoModel newItem) {
        // Two videos match here when their ids are equal, whatever their other fields hold.
        return Intrinsics.areEqual(oldItem.getVideoId(), newItem.getVideoId());
    }

}
