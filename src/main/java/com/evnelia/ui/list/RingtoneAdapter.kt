/*
 * Drives the ringtone list: setRingtones, setFavourites and setSelectedPosition each replace one
 * piece of state and redraw all rows, and onBindViewHolder combines the three to pick icons and
 * wire clicks back to the listener.
 */
package com.evnelia.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.databinding.GridItemBinding
import com.evnelia.model.RingtoneModel

/**
 * One row per ringtone: its name, a play control that shows whether the row is the one playing,
 * and a heart that shows whether its url is among the favourites.
 */
class RingtoneAdapter(private val listener: RingtoneClickListener) :
    RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder>() {

    interface RingtoneClickListener {
        fun onSelectClick(model: RingtoneModel, position: Int)

        fun onRingtoneClick(model: RingtoneModel)

        /** favourite is the row's state before the click. */
        fun onFavouriteClick(model: RingtoneModel, favourite: Boolean)
    }

    private var ringtones: List<RingtoneModel> = emptyList()
    private var favouriteUrls: Set<String> = emptySet()
    /**
     * Not reset by setRingtones, so a selected index stays on the same row position after the list
     * is replaced.
     */
    private var selectedPosition = -1

    fun setRingtones(list: List<RingtoneModel>) {
        ringtones = list
        notifyDataSetChanged()
    }

    fun setFavourites(list: List<RingtoneModel>) {
        // Only URLs are kept, so favourite state is matched by url, and two models sharing a url
        // show the same heart.
        favouriteUrls = list.map { it.url }.toSet()
        notifyDataSetChanged()
    }

    /** -1 marks no row. */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RingtoneViewHolder(GridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val ringtone = ringtones[position]
        val favourite = ringtone.url in favouriteUrls
        with(holder.binding) {
            titleView.text = ringtone.name
            // For example, with selectedPosition 2, row 2 shows the stop icon and every other row
            // shows play.
            thumbnail.setImageResource(if (position == selectedPosition) R.drawable.ringtone_stop else R.drawable.ringtone_play)
            favoriteIcon.setImageResource(if (favourite) R.drawable.ringtone_favourite else R.drawable.ringtone_not_favourite)
            thumbnail.setOnClickListener { listener.onSelectClick(ringtone, position) }
            // The heart does not change on tap; it updates only when the caller passes a new list
            // to setFavourites.
            favoriteIcon.setOnClickListener { listener.onFavouriteClick(ringtone, favourite) }
            root.setOnClickListener { listener.onRingtoneClick(ringtone) }
        }
    }

    override fun getItemCount() = ringtones.size

    class RingtoneViewHolder(val binding: GridItemBinding) : RecyclerView.ViewHolder(binding.root)
}
