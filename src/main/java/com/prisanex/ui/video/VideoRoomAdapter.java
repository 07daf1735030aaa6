/*
 * Shows saved VideoRoomModel entries in rows of the same row_video layout used by the paged
 * adapter, with the same Glide image loading and the same four tap targets, and sends taps to a
 * VideoRoomListener. As a ListAdapter it receives whole lists through submitList and diffs them
 * with VideoRoomDiffCallback before updating rows. The favourite icon is always the filled one,
 * and the favourite callback passes no state flag.
 */
package com.prisanex.ui.video;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisanex.AppIds;
import com.prisanex.DrawableResources;
import com.prisanex.LayoutIds;
import com.prisanex.room.video.VideoRoomModel;

public final class VideoRoomAdapter extends ListAdapter<VideoRoomModel, VideoRoomAdapter.VideoRoomViewHolder>  {
    /**
     * One shared instance, handed to ListAdapter so each submitted list is compared against the
     * previous one by video id and hash code.
     */
    public static final VideoRoomDiffCallback diffCallback = new VideoRoomDiffCallback();
    private final VideoRoomListener listener;

    public VideoRoomAdapter(VideoRoomListener onVideoAdapterListener) {
        super(diffCallback);
        this.listener = onVideoAdapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoRoomViewHolder holder, int position) {
        // A null entry is skipped, and the recycled row keeps its earlier images and listeners.
        final VideoRoomModel model = getItem(position);
        if( model != null){
            // Uses the same caching and placeholder as the paged adapter, so a URL already cached
            // by either list can load from disk.
            RequestBuilder<Drawable> rowImage = Glide.with(holder.itemView)
                    .load(model.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(DrawableResources.image_placeholder);
            rowImage.into(holder.getRowImage());
            holder.getRowImage().setOnClickListener(v -> listener.onPlay(model));
            // Every stored item is a favourite, so the filled icon is always shown
            holder.getFavImage().setBackgroundResource(DrawableResources.ic_favorite);
            // Only the model is passed. This method does not change the icon; any change to the
            // rows comes from a new list being submitted.
            holder.getFavImage().setOnClickListener(v ->listener.onFavorite(model));
            holder.getShareImage().setOnClickListener(v -> listener.onShare(model));
            holder.getDownloadImage().setOnClickListener(v -> listener.onDownload(model));
        }
    }

    @NonNull
    @Override
    public VideoRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.row_video, parent, false);

        return new VideoRoomViewHolder(view);
    }

    public static final class VideoRoomDiffCallback extends DiffUtil.ItemCallback<VideoRoomModel> {
        private VideoRoomDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(@NonNull VideoRoomModel oldItem, @NonNull VideoRoomModel newItem) {
            // Treats two entries as unchanged when their hash codes are equal, so this depends on
            // VideoRoomModel.hashCode.
            return oldItem.hashCode() == newItem.hashCode();
        }

        @Override
        public boolean areItemsTheSame(@NonNull VideoRoomModel oldItem, @NonNull VideoRoomModel newItem) {
            // Matches entries by getVideoId compared with ==. Matching entries are then checked
            // with areContentsTheSame to decide whether they must be rebound.
            return oldItem.getVideoId() == newItem.getVideoId();
        }
    }

    /**
     * Finds the four views once per inflated row; the getters hand them to onBindViewHolder on
     * each bind.
     */
    public final class VideoRoomViewHolder extends RecyclerView.ViewHolder {
        private final ImageView rowImage;
        private final ImageView favImage;
        private final ImageView downloadImage;
        private final ImageView shareImage;

        public VideoRoomViewHolder(@NonNull View itemView) {
            super(itemView);
            rowImage = itemView.findViewById(AppIds.wp_row_image);
            favImage = itemView.findViewById(AppIds.wp_image_fav);
            downloadImage = itemView.findViewById(AppIds.wp_image_download);
            shareImage = itemView.findViewById(AppIds.wp_image_share);
        }

        public ImageView getDownloadImage() {
            return downloadImage;
        }

        public ImageView getFavImage() {
            return favImage;
        }

        public ImageView getShareImage() {
            return shareImage;
        }

        public ImageView getRowImage() {
            return rowImage;
        }
    }

    /**
     * Each callback receives the stored model of the tapped row.
     */
    public interface VideoRoomListener {
        void onPlay(VideoRoomModel model);
        void onFavorite(VideoRoomModel model);
        void onShare(VideoRoomModel model);
        void onDownload(VideoRoomModel model);
    }
}
