/*
 * Lists videos with a title and thumbnail and reports taps to an optional listener. Callers pass
 * lists to submitList, and the AsyncListDiffer compares them with VideoDiffCallback off the main
 * thread before dispatching the changes to this adapter. Binding and click handling both index
 * into the differ's current list. The listener can be set or replaced at any time because it is
 * read on each click.
 */
package com.dravitro.realmadrid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.bumptech.glide.Glide;
import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.model.VideoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Backed by the differ. getCurrentList, getItemCount() and the click handler all read its current list.
 */
public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Matches rows by video id, so a reloaded list with the same ids updates or moves rows instead
     * of replacing them.
     */
    private final VideoDiffCallback diffCallback;
    private final AsyncListDiffer<VideoModel> differ;

    /**
     * Stays null until setOnVideoClickListener is called, and clicks made before then are dropped.
     */
    private Function1<? super VideoModel, Unit> clickListener;

    public VideoAdapter() {
        this.diffCallback = new VideoDiffCallback();
        // The differ takes this adapter as its update target, so diff results arrive as item-level
        // change notifications on it.
        this.differ = new AsyncListDiffer<>(this, this.diffCallback);
    }

    public final List<VideoModel> getCurrentList() {
        return differ.getCurrentList();
    }

    public final void setOnVideoClickListener(final Function1<? super VideoModel, Unit> listener) {
        this.clickListener = listener;
    }

    public final void submitList(List<VideoModel> videos) {
        // The new list is swapped in only after the diff finishes, so getCurrentList may still
        // return the old list right after this call. Passing null clears the adapter.
        differ.submitList(videos);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        holder.getTitleView().setText(getCurrentList().get(position).getVideoName());
        // The thumbnail URL is built from the video id; for the id "abc" the path becomes
        // /vi/abc/maxresdefault.jpg.
        String url = "https://i.ytimg.com/vi/" + getCurrentList().get(position).getVideoId() + "/maxresdefault.jpg";
        // The request is tied to the row's root view, so Glide follows that view's lifecycle.
        Glide.with(holder.getRootLayout()).load(url).into(holder.getImageView());
        // Reads the row's position at click time, as the differ may move a row without binding it
        // again. The click looks the item up again at that index in the
        // current list.
        holder.getRootLayout().setOnClickListener(view -> onItemClick(VideoAdapter.this, holder.getBindingAdapterPosition(), view));
    }

    /**
     * Does nothing when no listener has been set.
     * Nor for a row that is being removed, which has no position.
     */
    private static final void onItemClick(VideoAdapter adapter, int position, View view) {
        Function1<? super VideoModel, Unit> listener = adapter.clickListener;
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.invoke(adapter.getCurrentList().get(position));
        }
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout rootLayout;
        private final ImageView imageView;
        private final TextView titleView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.root);
            this.imageView = itemView.findViewById(R.id.image_video);
            this.titleView = itemView.findViewById(R.id.text_video);
        }

        public final ImageView getImageView() {
            return imageView;
        }

        public final ConstraintLayout getRootLayout() {
            return rootLayout;
        }

        public final TextView getTitleView() {
            return titleView;
        }

    }

}
