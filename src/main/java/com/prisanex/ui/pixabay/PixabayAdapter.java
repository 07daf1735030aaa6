/*
 * Shows paged Pixabay results as thumbnails with a favourite toggle and reports image taps and
 * favourite taps to one listener. Pages arrive through the paging base class, which uses the
 * shared diff callback to decide which rows changed. The favourites list is held separately and
 * replaced through setFavourites, which redraws every row. Each bind reads the model for its
 * position, loads the thumbnail and picks the heart icon by whether the favourites list contains
 * that model.
 */
package com.prisanex.ui.pixabay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import androidx.paging.PagingDataAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisanex.AppIds;
import com.prisanex.DrawableResources;
import com.prisanex.LayoutIds;
import com.prisanex.model.PixabayContent;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PixabayAdapter extends PagingDataAdapter<PixabayContent, PixabayAdapter.PixabayViewHolder> {

    private final PixabayAdapterListener listener;
    private List<PixabayContent> favourites;
    /**
     * One shared instance. Its constructor is private, so this field is the only way to reach it.
     */
    public static final PixabayDiffCallback DIFF_CALLBACK = new PixabayDiffCallback();

    public PixabayAdapter(PixabayAdapterListener onPixabayAdapterListener) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(onPixabayAdapterListener, "onPixabayAdapterListener");
        this.listener = onPixabayAdapterListener;
        this.favourites = kotlin.collections.CollectionsKt.emptyList();
    }

    public static final class PixabayDiffCallback extends DiffUtil.ItemCallback<PixabayContent> {

        private PixabayDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(PixabayContent oldItem, PixabayContent newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents count as unchanged when the two hash codes match, so the fields that the
            // model's hashCode covers decide whether a row is redrawn.
            return (oldItem.hashCode() == newItem.hashCode());
        }

        @Override
        public boolean areItemsTheSame(PixabayContent oldItem, PixabayContent newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows are matched by large image URL, and two null URLs count as the same item.
            return Intrinsics.areEqual(oldItem.getLargeURL(), newItem.getLargeURL());
        }
    }

    private final void onItemClicked(PixabayContent model, int position, View it) {
        listener.onItemClick(model, position);
    }

    private final void onFavouriteClicked(PixabayContent model, boolean checked, View it) {
        listener.onFavouriteClick(model, checked);
    }

    @Override
    public void onBindViewHolder(PixabayViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // With paging placeholders the item can be null while its page loads. In that case nothing
        // is bound and the row's views keep whatever they showed before.
        PixabayContent model = getItem(position);
        if (model != null) {
            Glide.with(holder.itemView)
                    .load(model.getThumbURL())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(DrawableResources.ic_placeholder)
                    .into(holder.getThumbnail());

            holder.getThumbnail().setOnClickListener(view -> onItemClicked(model, position, view));
            // The icon reflects whether the item is already in the favourites list
            boolean liked = favourites.contains(model);
            holder.getFavouriteIcon().setBackgroundResource(
                    liked ? DrawableResources.ic_fav_selected : DrawableResources.ic_fav_unselected
            );

            // The flag passed on is the state at bind time, before the tap, so the listener
            // decides which way to toggle. The icon only changes after setFavourites redraws the
            // row.
            holder.getFavouriteIcon().setOnClickListener(
                    view -> onFavouriteClicked(model, liked, view));
        }
    }

    @Override
    public PixabayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_image, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026row_image, parent, false)");
        return new PixabayViewHolder(inflate);
    }

    /**
     * Stores the list itself and redraws every row. This refreshes each heart icon and the flag
     * that its click handler will report.
     */
    public final void setFavourites(List<PixabayContent> newFavList) {
        Intrinsics.checkNotNullParameter(newFavList, "newFavList");
        this.favourites = newFavList;
        notifyDataSetChanged();
    }

    public interface PixabayAdapterListener {
        void onItemClick(PixabayContent model, int position);

        void onFavouriteClick(PixabayContent model, boolean liked);
    }

    public final class PixabayViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final ImageView favouriteIcon;

        public PixabayViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Views are looked up once per holder, so binding does not search the layout again. A
            // missing id throws here, when the holder is created.
            View thumbnailView = itemView.findViewById(AppIds.wp_row_image);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.wp_row_image)");
            this.thumbnail = (ImageView) thumbnailView;
            View favouriteView = itemView.findViewById(AppIds.wp_image_fav);
            Intrinsics.checkNotNullExpressionValue(favouriteView, "itemView.findViewById(R.id.wp_image_fav)");
            this.favouriteIcon = (ImageView) favouriteView;
        }

        public final ImageView getFavouriteIcon() {
            return this.favouriteIcon;
        }

        public final ImageView getThumbnail() {
            return this.thumbnail;
        }
    }
}
