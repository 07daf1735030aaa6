package com.prisanex.ui.pixabay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.n.j_2;
import com.prisanex.databinding.CardItemBinding;
import com.prisanex.model.CategoryModel;

import i.g0;
import i.o0.c.l_2;
import i.o0.d.r;

import java.util.List;

/**
 * Shows one card per category with its image and name. A tap passes the whole CategoryModel to the
 * callback given at construction.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final l_2<CategoryModel, g0> onCategoryClicked;
    private List<CategoryModel> categories;

    @SuppressWarnings("unchecked")
    public CategoryAdapter(l_2<? super CategoryModel, g0> onCategoryClicked) {
        r.e(onCategoryClicked, "onCategoryClicked");
        this.onCategoryClicked = (l_2<CategoryModel, g0>) onCategoryClicked;
        this.categories = i.j0.l_2.g();
    }

    private final void onItemClicked(int position, View it) {
        getOnCategoryClicked().b(categories.get(position));
    }

    public final l_2<CategoryModel, g0> getOnCategoryClicked() {
        return onCategoryClicked;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        r.e(holder, "holder");
        CardItemBinding binding = holder.getBinding();
        b_2.u(holder.itemView)
                .r(categories.get(position).getSource())
                .g(j_2.a_4)
                .H0(binding.imageView);

        binding.titleText.setText(categories.get(position).getName());
        // The listener captures the position at bind time. It stays in step with the list because
        // setCategories forces a full rebind.
        binding.getRoot().setOnClickListener((View.OnClickListener) view -> onItemClicked(position, view));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        r.e(parent, "parent");
        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        r.d(binding, "inflate(\n               \u2026rent, false\n            )");
        return new CategoryViewHolder(binding);
    }

    public final void setCategories(List<CategoryModel> newList) {
        r.e(newList, "newList");
        // Keeps the caller's list reference rather than a copy, and getItemCount and binding read
        // it directly. The notify call then rebinds every row.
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
            r.e(binding, "binding");
            this.binding = binding;
        }

        public final CardItemBinding getBinding() {
            return this.binding;
        }
    }
}
