/*
 * Shows a paged list of GIF items as images in a RecyclerView and hands each tapped item to a
 * callback given at construction. The paging base class owns the list and compares old and new
 * pages through the shared diff callback. onCreateViewHolder inflates a row, and onBindViewHolder
 * loads the item's original image URL into it with Glide and attaches the click handler. Rows
 * whose item is still a null placeholder are left untouched.
 */
package com.dravitro.realmadrid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.model.GifSubContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GifContentAdapter extends PagingDataAdapter<GifSubContent, GifContentAdapter.GifViewHolder> {

    /**
     * A single shared instance serves every adapter; this works because the callback keeps no
     * state.
     */
    public static final GifDiffCallback DIFF_CALLBACK = new GifDiffCallback();
    private final Context context;
    private final Function1<GifSubContent, Unit> onContentClicked;

    public GifContentAdapter(Context context, Function1<? super GifSubContent, Unit> onItemClicked) {
        super(DIFF_CALLBACK);
        this.context = context;
        // The cast only narrows the wildcard type so that the stored callback can be invoked with
        // a GifSubContent.
        this.onContentClicked = (Function1<GifSubContent, Unit>) onItemClicked;
    }

    public final Function1<GifSubContent, Unit> getOnContentClicked() {
        return onContentClicked;
    }

    @Override
    public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gif, parent, false);
        return new GifViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GifViewHolder holder, final int position) {
        GifSubContent item = getItem(position);
        // getItem returns null for placeholders that have not loaded yet, and such a row keeps
        // whatever image and listener an earlier bind gave it.
        if (item != null) {
            Glide.with(context)
                    .load(item.getImages().getOriginal().getUrl())
                    .thumbnail(0.75f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.getImageView());
            // The lambda captures the item from this bind, and each rebind replaces the listener
            // with one for the new item.
            holder.getImageView().setOnClickListener(view -> onItemClick(GifContentAdapter.this, item, view));
        }
    }

    private static final void onItemClick(GifContentAdapter adapter, GifSubContent item, View view) {
        adapter.getOnContentClicked().invoke(item);
    }

    public static final class GifDiffCallback extends DiffUtil.ItemCallback<GifSubContent> {

        private GifDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(GifSubContent oldItem, GifSubContent newItem) {
            // Contents count as unchanged when the two hash codes are equal, and then the row is
            // not rebound.
            return oldItem.hashCode() == newItem.hashCode();
        }

        @Override
        public boolean areItemsTheSame(GifSubContent oldItem, GifSubContent newItem) {
            // Row identity for moves and inserts is full equality of the two items, checked with
            // Kotlin's null-safe equals.
            return Intrinsics.areEqual(oldItem, newItem);
        }

    }

    public final class GifViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        public GifViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.gif_content);
        }

        public final ImageView getImageView() {
            return imageView;
        }

    }

}
