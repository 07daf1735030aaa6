/*
 * Binds a list of songs to music_row rows that show each song's name. The owner passes the list
 * through setItems and the two handlers through their setters; a handler left unset makes its taps
 * do nothing.
 */
package com.dravitro.realmadrid.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.model.MusicModel

/**
 * The songs, one row each: a tap on the row reports the song and its position (to play it), a
 * tap on its button reports the song (to open its detail).
 */
class MusicAdapter : RecyclerView.Adapter<MusicAdapter.MusicViewHolder>() {
    private var items: List<MusicModel> = emptyList()
    private var onItemClick: ((MusicModel, Int) -> Unit)? = null
    private var onMusicClick: ((MusicModel) -> Unit)? = null

    fun setItems(list: List<MusicModel>) {
        // Copies the list so later changes by the caller do not show up here; notifyDataSetChanged
        // then redraws every row, as no diff is computed.
        items = list.toList()
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (MusicModel, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnMusicClick(listener: (MusicModel) -> Unit) {
        onMusicClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder =
        MusicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.music_row, parent, false))

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        holder.name.text = items[position].musicName
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so a row that has moved reports its current song;
            // NO_POSITION, as while the row is being removed, drops the tap.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick?.invoke(items[at], at)
        }
        holder.more.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onMusicClick?.invoke(items[at])
        }
    }

    override fun getItemCount(): Int = items.size

    class MusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.music_name)
        val more: View = itemView.findViewById(R.id.btn_music_more)
    }
}
