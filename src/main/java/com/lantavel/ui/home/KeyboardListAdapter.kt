/*
 * Shows each keyboard model as an image loaded from its resourceUrl and passes the tapped model to
 * the callback. Lists arrive through submitList and are diffed against the current list.
 */
package com.lantavel.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lantavel.binding.ConstraintImageBinding
import com.lantavel.data.MyKeyboardModel

/**
 * The keyboard backgrounds the server offers, each shown by its image; a tap hands the item on.
 */
class KeyboardListAdapter(private val onClick: (MyKeyboardModel) -> Unit) :
    ListAdapter<MyKeyboardModel, KeyboardListAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: ConstraintImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ConstraintImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * Glide cancels any load still pending for this recycled image view before it starts the
         * new one, so a fast scroll cannot leave a stale picture in a row.
         */
        Glide.with(holder.binding.image).load(item.resourceUrl).into(holder.binding.image)
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    /**
     * Items match by id, and their contents are then compared with the model's equals. A changed
     * item with the same id is rebound in place rather than removed and inserted again.
     */
    private object Diff : DiffUtil.ItemCallback<MyKeyboardModel>() {
        override fun areItemsTheSame(oldItem: MyKeyboardModel, newItem: MyKeyboardModel) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MyKeyboardModel, newItem: MyKeyboardModel) = oldItem == newItem
    }
}
