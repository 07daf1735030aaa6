/*
 * Binds paged VideoContent items into rows of the row_video layout and sends taps on a row's
 * image, favourite, share and download views to a VideoContentListener. Each row's favourite icon
 * is chosen when the row is bound, by matching the item's image URL against favList, which the
 * caller supplies through setFavList. Replacing that list rebinds every row.
 * VideoContentDiffCallback lets the paging library tell moved items from changed ones, and
 * VideoContentViewHolder looks up the four views once per inflated row.
 */
package com.prisanex.ui.video;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagingDataAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisanex.AppIds;
import com.prisanex.DrawableResources;
import com.prisanex.LayoutIds;
import com.prisanex.model.VideoContent;
import com.prisanex.room.video.VideoRoomModel;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class VideoContentAdapter extends PagingDataAdapter<VideoContent, VideoContentAdapter.VideoContentViewHolder> {
    /**
     * One shared instance, handed to the PagingDataAdapter constructor so that paged updates are
     * diffed by video id and hash code.
     */
    public static final VideoContentDiffCallback diffCallback = new VideoContentDiffCallback();
    private final VideoContentListener listener;
    /**
     * Starts empty, so the favourite loop runs zero times and every row shows the border icon
     * until setFavList is first called.
     */
    private List<VideoRoomModel> favList = Collections.emptyList();

    public VideoContentAdapter(VideoContentListener onVideoAdapterListener) {
        super(diffCallback);
        this.listener = onVideoAdapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoContentViewHolder holder, int position) {
        // PagingDataAdapter returns null for a position whose data is not loaded yet; such a row
        // is skipped, so its views keep whatever a previous binding left on them.
        final VideoContent model = getItem(position);
        if( model != null){
            // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, and
            // the placeholder shows until the load finishes.
            RequestBuilder<Drawable> rowImage = Glide.with(holder.itemView)
                    .load(model.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(DrawableResources.image_placeholder);
            rowImage.into(holder.getRowImage());
            holder.getRowImage().setOnClickListener(v -> listener.onPlay(model));
            // An item is a favourite when its image URL is in the saved list
            boolean isFavorite = false;
            // The scan does not stop at a match, so it always walks the whole list. For example,
            // with three saved entries where only the second shares this URL, the flag turns true
            // there and stays true. Objects.equals also counts two null URLs as a match.
            for(VideoRoomModel m : favList){
                if (Objects.equals(m.getImageUrl(), model.getImageUrl())) {
                    isFavorite = true;
                }
            }
            // The lambda below needs an effectively final value, and isFavorite is reassigned
            // inside the loop.
            final boolean isFav = isFavorite;

            holder.getFavImage().setBackgroundResource(isFav ? DrawableResources.ic_favorite : DrawableResources.ic_favorite_border);
            // The listener gets the state as it was at bind time, and the icon is not flipped
            // here; it changes only after setFavList supplies a new list.
            holder.getFavImage().setOnClickListener(v ->listener.onFavoriteToggle(model,isFav));
            holder.getShareImage().setOnClickListener(v -> listener.onShare(model));
            holder.getDownloadImage().setOnClickListener(v -> listener.onDownload(model));
        }
    }

    @NonNull
    @Override
    public VideoContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.row_video, parent, false);

        return new VideoContentViewHolder(view);
    }

    /**
     * Stores the caller's list as given, then rebinds every row so each favourite icon is
     * recomputed against it.
     */
    public void setFavList(@NonNull List<VideoRoomModel> newFavList){
        this.favList = newFavList;
        notifyDataSetChanged();
    }

    public static final class VideoContentDiffCallback extends DiffUtil.ItemCallback<VideoContent> {
        private VideoContentDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(@NonNull VideoContent oldItem, @NonNull VideoContent newItem) {
            // Contents count as unchanged whenever the two hash codes match, so this relies
            // entirely on VideoContent.hashCode.
            return oldItem.hashCode() == newItem.hashCode();
        }

        @Override
        public boolean areItemsTheSame(@NonNull VideoContent oldItem, @NonNull VideoContent newItem) {
            // Two entries are the same item when their getVideoId values compare equal with ==.
            return oldItem.getVideoId() == newItem.getVideoId();
        }
    }

    /**
     * An inner class, so each holder belongs to an adapter instance; the four views are looked up
     * once here and reused on every later bind.
     */
    public final class VideoContentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView rowImage;
        private final ImageView favImage;
        private final ImageView downloadImage;
        private final ImageView shareImage;

        public VideoContentViewHolder(@NonNull View itemView) {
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
     * Each callback receives the bound item, and onFavoriteToggle also receives whether that item
     * was a favourite when it was bound.
     */
    public interface VideoContentListener {
        void onPlay(VideoContent model);
        void onFavoriteToggle(VideoContent model, boolean isFavorite);
        void onShare(VideoContent model);
        void onDownload(VideoContent model);
    }
}
