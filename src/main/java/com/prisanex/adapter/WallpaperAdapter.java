/*
 * Shows wallpapers in a RecyclerView, each row with an image loaded by Glide and a favourite icon.
 * A new list goes through submitList to an AsyncListDiffer, which compares it with DiffCallback on
 * a background thread and then updates the rows. Favourites are a separate list set with
 * setFavorites, which rebinds every row. Clicks on a row or on its favourite icon go to the
 * listeners set by setOnItemClickListener and setOnFavClickListener, with the item looked up in
 * the current list at click time.
 */
package com.prisanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisanex.AppIds;
import com.prisanex.DrawableResources;
import com.prisanex.LayoutIds;
import com.prisanex.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
    private final Context context;

    /**
     * Favourite state is checked with contains, so it relies on WallpaperModel equality; the list
     * is empty until setFavorites is called.
     */
    private List<WallpaperModel> favorites;

    private final DiffCallback diffCallback;

    /**
     * Owns the displayed list; getCurrentList, getItemCount and binding all read from it, and the
     * adapter keeps no other copy.
     */
    private final AsyncListDiffer<WallpaperModel> differ;

    /**
     * Null until setOnFavClickListener is called, and until then clicks on the favourite icon are
     * ignored.
     */
    private Function2<? super WallpaperModel, ? super Boolean, Unit>
            onFavClick;

    private Function2<? super WallpaperModel, ? super Integer, Unit>
            onItemClick;

    public WallpaperAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.context = context;
        this.favorites = kotlin.collections.CollectionsKt.emptyList();
        this.diffCallback = new DiffCallback();
        this.differ = new AsyncListDiffer<>(this, this.diffCallback);
    }

    /**
     * isFavorite is the state the row had when it was bound, so the listener gets the state before
     * the click; for example, a row showing a filled icon reports true.
     */
    private static final void dispatchFavClick(WallpaperAdapter wallpaperAdapter, int position, boolean isFavorite, View view) {
        Intrinsics.checkNotNullParameter(wallpaperAdapter, "this$0");
        Function2<? super WallpaperModel, ? super Boolean, Unit>
                listener = wallpaperAdapter.onFavClick;
        // A row already removed from the list (NO_POSITION) has no item to report.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.invoke(wallpaperAdapter.getCurrentList().get(position), isFavorite);
        }
    }

    /**
     * Does nothing until setOnItemClickListener is called; the position is the row's position
     * at the click, so a row moved by a new list without a rebind reports its own item.
     */
    private static final void dispatchItemClick(WallpaperAdapter wallpaperAdapter, int position, View view) {
        Intrinsics.checkNotNullParameter(wallpaperAdapter, "this$0");
        Function2<? super WallpaperModel, ? super Integer, Unit>
                listener = wallpaperAdapter.onItemClick;
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.invoke(wallpaperAdapter.getCurrentList().get(position), position);
        }
    }

    public final List<WallpaperModel> getCurrentList() {
        List<WallpaperModel> list = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "differ.currentList");
        return list;
    }

    @Override
    public int getItemCount() {
        return this.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(WallpaperAdapter.WallpaperViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Glide loads the row image by URL, caches both the source and the resized image on disk,
        // and shows a thumbnail at 0.75 scale first.
        Glide.with(this.context).load(getCurrentList().get(position).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.75f).into(holder.getImage());

        // The listener reads getBindingAdapterPosition at click time instead of position, which
        // could be stale after rows move.
        holder.getRoot().setOnClickListener(view -> dispatchItemClick(this, holder.getBindingAdapterPosition(), view));

        // favorite is fixed at bind time and captured by the favourite-icon listener below; it
        // changes only when the row is rebound, as setFavorites does.
        boolean favorite = this.favorites.contains(getCurrentList().get(position));
        holder.getFavIcon().setBackgroundResource(favorite
                ? DrawableResources.fav_filled : DrawableResources.fav_empty);

        holder.getFavIcon().setOnClickListener(view ->
                dispatchFavClick(this, holder.getBindingAdapterPosition(), favorite, view));
    }

    @Override
    public WallpaperAdapter.WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself, and parent is
        // passed so the row's layout parameters resolve.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(
                        LayoutIds.wp_row_item,
                        parent,
                        false
                );
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026      false\n            )");
        return new WallpaperAdapter.WallpaperViewHolder(inflate);
    }

    public final void setFavorites(List<WallpaperModel> list) {
        Intrinsics.checkNotNullParameter(list, "newFavList");
        this.favorites = list;
        // notifyDataSetChanged rebinds every row, since any row's favourite state may have changed
        // and no diff is computed for this list.
        notifyDataSetChanged();
    }

    public final void setOnFavClickListener(Function2<? super WallpaperModel, ? super Boolean, Unit>
                                                    listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onFavClick = listener;
    }

    public final void setOnItemClickListener(Function2<? super WallpaperModel, ? super Integer, Unit>
                                                     listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onItemClick = listener;
    }

    public final void submitList(List<WallpaperModel> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        // The diff runs off the main thread and the rows update after it finishes; a list
        // submitted before then replaces the pending one.
        this.differ.submitList(list);
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private final ImageView favIcon;

        private final ImageView image;

        private final ConstraintLayout root;

        /**
         * Looks up the root, image and favourite views once, so binding needs no more findViewById
         * calls; each id must exist in the row layout or construction fails.
         */
        public WallpaperViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(AppIds.root);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.root)");
            this.root = (ConstraintLayout) findViewById;

            View findViewById2 = itemView.findViewById(AppIds.wp_row_image);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.wp_row_image)");
            this.image = (ImageView) findViewById2;

            View findViewById3 = itemView.findViewById(AppIds.wp_image_fav);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.wp_image_fav)");
            this.favIcon = (ImageView) findViewById3;
        }

        public final ImageView getFavIcon() {
            return this.favIcon;
        }

        public final ConstraintLayout getRoot() {
            return this.root;
        }

        public final ImageView getImage() {
            return this.image;
        }
    }
}
