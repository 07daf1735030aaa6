/*
 * Shows categories as cards in a RecyclerView: setCategories swaps the list and redraws, and each
 * bound card forwards its tap to the constructor's callback.
 */
package com.evnelia.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.databinding.CardItemBinding
import com.evnelia.model.CategoryModel

/**
 * One card per category with its icon and name; a tap hands the category to onCategoryClicked.
 */
class CategoryAdapter(private val onCategoryClicked: (CategoryModel) -> Unit) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private var categories: List<CategoryModel> = emptyList()

    fun setCategories(newList: List<CategoryModel>) {
        categories = newList
        // Rebinds every row, since no diff is computed between the old and new list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // source is used as a drawable resource ID.
        holder.binding.imageView.setImageResource(category.source)
        holder.binding.titleView.text = category.name
        // The listener captures this category at bind time.
        holder.binding.root.setOnClickListener { onCategoryClicked(category) }
    }

    override fun getItemCount() = categories.size

    class CategoryViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
