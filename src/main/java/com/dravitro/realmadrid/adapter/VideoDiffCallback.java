/*
 * Tells the differ that two videos are the same row when their ids are equal. An existing row
 * counts as unchanged, and is not rebound, when the hash codes of the two objects match.
 */
package com.dravitro.realmadrid.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.dravitro.realmadrid.model.VideoModel;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDiffCallback extends DiffUtil.ItemCallback<VideoModel> {

    VideoDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(VideoModel oldItem, VideoModel newItem) {
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public boolean areItemsTheSame(VideoModel oldItem, VideoModel newItem) {
        return Intrinsics.areEqual(oldItem.getVideoId(), newItem.getVideoId());
    }

}
