package com.dravitro.realmadrid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d_2;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.n.j_2;
import com.dravitro.realmadrid.R;
import com.dravitro.realmadrid.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Same structure as VideoAdapter, except the click listener also receives the row position.
 */
public final class WallpaperAdapter extends RecyclerView.h_2<WallpaperAdapter.WallpaperViewHolder> {

    private final Context context;
    private final WallpaperDiffCallback diffCallback;
    private final d_2<WallpaperModel> differ;
    private Function2<? super WallpaperModel, ? super Integer, Unit> clickListener;

    public WallpaperAdapter(Context ctx) {
        this.context = ctx;
        this.diffCallback = new WallpaperDiffCallback();
        this.differ = new d_2<>(this, this.diffCallback);
    }

    public final List<WallpaperModel> getCurrentList() {
        List<WallpaperModel> list = differ.b();
        return list;
    }

    public final void setOnWallpaperClickListener(final Function2<? super WallpaperModel, ? super Integer, Unit> listener) {
        this.clickListener = listener;
    }

    /**
     * The list goes to the differ. getCurrentList and f() return whatever it holds.
     */
    public final void submitList(List<WallpaperModel> wallpapers) {
        differ.e(wallpapers);
    }

    @Override
    public WallpaperViewHolder t(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void r(final WallpaperViewHolder holder, final int position) {
        // The image is loaded with the adapter's Context, not the row view.
        b_2.t(context)
                .s(getCurrentList().get(position).getImageUrl())
                .P0(0.66f)
                .g(j_2.a_4)
                .H0(holder.getImageView());
        // Captures the bind-time position. The same index is passed to the listener and used to
        // look up the item.
        holder.getRootLayout().setOnClickListener(view -> onItemClick(WallpaperAdapter.this, position, view));
    }

    /**
     * A click is ignored when no listener has been set.
     */
    private static final void onItemClick(WallpaperAdapter adapter, int position, View view) {
        Function2<? super WallpaperModel, ? super Integer, Unit> listener = adapter.clickListener;
        if (listener != null) {
            listener.t(adapter.getCurrentList().get(position), position);
        }
    }

    @Override
    public int f() {
        return getCurrentList().size();
    }

    public static final class WallpaperViewHolder extends RecyclerView.e0 {

        private final ConstraintLayout rootLayout;
        private final ImageView imageView;

        /**
         * row_image must provide root as a ConstraintLayout and row_image as an ImageView, or the
         * casts throw.
         */
        public WallpaperViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.root);
            this.rootLayout = (ConstraintLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.row_image);
            this.imageView = (ImageView) findViewById2;
        }

        public final ConstraintLayout getRootLayout() {
            return rootLayout;
        }

        public final ImageView getImageView() {
            return imageView;
        }

    }

}
