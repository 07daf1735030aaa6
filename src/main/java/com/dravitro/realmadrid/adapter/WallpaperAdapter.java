package com.dravitro.realmadrid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Same structure as VideoAdapter, except the click listener also receives the row position.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    private final Context context;
    private final WallpaperDiffCallback diffCallback;
    private final AsyncListDiffer<WallpaperModel> differ;
    private Function2<? super WallpaperModel, ? super Integer, Unit> clickListener;

    public WallpaperAdapter(Context ctx) {
        this.context = ctx;
        this.diffCallback = new WallpaperDiffCallback();
        this.differ = new AsyncListDiffer<>(this, this.diffCallback);
    }

    public final List<WallpaperModel> getCurrentList() {
        return differ.getCurrentList();
    }

    public final void setOnWallpaperClickListener(final Function2<? super WallpaperModel, ? super Integer, Unit> listener) {
        this.clickListener = listener;
    }

    /**
     * The list goes to the differ. getCurrentList and getItemCount() return whatever it holds.
     */
    public final void submitList(List<WallpaperModel> wallpapers) {
        differ.submitList(wallpapers);
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WallpaperViewHolder holder, final int position) {
        // The image is loaded with the adapter's Context, not the row view.
        Glide.with(context)
                .load(getCurrentList().get(position).getImageUrl())
                .thumbnail(0.66f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.getImageView());
        // Reads the row's position at click time, as the differ may move a row without binding it
        // again. The same index is passed to the listener and used to
        // look up the item.
        holder.getRootLayout().setOnClickListener(view -> onItemClick(WallpaperAdapter.this, holder.getBindingAdapterPosition(), view));
    }

    /**
     * A click is ignored when no listener has been set.
     * So is one on a row that is being removed, which has no position.
     */
    private static final void onItemClick(WallpaperAdapter adapter, int position, View view) {
        Function2<? super WallpaperModel, ? super Integer, Unit> listener = adapter.clickListener;
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.invoke(adapter.getCurrentList().get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout rootLayout;
        private final ImageView imageView;

        /**
         * row_image must provide root as a ConstraintLayout and row_image as an ImageView, or the
         * casts throw.
         */
        public WallpaperViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.root);
            this.imageView = itemView.findViewById(R.id.row_image);
        }

        public final ConstraintLayout getRootLayout() {
            return rootLayout;
        }

        public final ImageView getImageView() {
            return imageView;
        }

    }

}
