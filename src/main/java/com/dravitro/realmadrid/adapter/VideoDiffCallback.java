package com.dravitro.realmadrid.adapter;

import com.dravitro.realmadrid.model.VideoModel;

import i.o0.d.r;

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
        return r.a(oldItem.getVideoId(), newItem.getVideoId());
    }

}
