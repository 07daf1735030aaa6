/*
 * Shows category cards, each with an image loaded by Glide and a title, and reports taps back
 * through a callback. The caller supplies the callback once at construction and replaces the whole
 * list through setCategories, which redraws every row. Each view holder keeps a view binding, so
 * binding a row sets the image and text without looking views up again.
 */
package com.prisanex.ui.pixabay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisanex.databinding.CardItemBinding;
import com.prisanex.model.CategoryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Receives the tapped category; its Unit return value is ignored.
     */
    private final Function1<CategoryModel, Unit> onCategoryClicked;
    private List<CategoryModel> categories;

    @SuppressWarnings("unchecked")
    public CategoryAdapter(Function1<? super CategoryModel, Unit> onCategoryClicked) {
        Intrinsics.checkNotNullParameter(onCategoryClicked, "onCategoryClicked");
        this.onCategoryClicked = (Function1<CategoryModel, Unit>) onCategoryClicked;
        // Starts empty, so getItemCount is 0 until setCategories is called.
        this.categories = kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Looks the category up by position at tap time, so it reads whatever list is current when the
     * tap happens.
     */
    private final void onItemClicked(int position, View it) {
        getOnCategoryClicked().invoke(categories.get(position));
    }

    public final Function1<CategoryModel, Unit> getOnCategoryClicked() {
        return onCategoryClicked;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CardItemBinding binding = holder.getBinding();
        // The image request is tied to the row view. DiskCacheStrategy.ALL keeps both the original
        // download and the resized result on disk, so rows that come back into view can load
        // without the network.
        Glide.with(holder.itemView)
                .load(categories.get(position).getSource())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.imageView);

        binding.titleText.setText(categories.get(position).getName());
        binding.getRoot().setOnClickListener(view -> onItemClicked(position, view));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026rent, false\n            )");
        return new CategoryViewHolder(binding);
    }

    public final void setCategories(List<CategoryModel> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Keeps the caller's list itself rather than a copy. It then redraws every row, since no
        // diff is computed.
        this.categories = newList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final CardItemBinding binding;

        public CategoryViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final CardItemBinding getBinding() {
            return this.binding;
        }
    }
}
