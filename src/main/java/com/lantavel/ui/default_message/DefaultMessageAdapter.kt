/*
 * Shows a list of plain strings, one text row each, and reports a tapped row's text to the
 * listener passed in at construction.
 */
package com.lantavel.ui.default_message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantavel.binding.TextViewBinding

/**
 * The quick texts of the keyboard; a tap hands the text on.
 */
class DefaultMessageAdapter(private val onMessageClick: OnMessageClick) :
    RecyclerView.Adapter<DefaultMessageAdapter.ViewHolder>() {

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnMessageClick {
        fun onClick(message: String)
    }

    private var messages: List<String> = emptyList()

    class ViewHolder(val binding: TextViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the whole list and rebinds every row. There is no diffing, so the new list need not
     * relate to the old one.
     */
    fun setMessages(messages: List<String>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        holder.binding.textView.text = message
        // The listener is set again on every bind, so a recycled row reports the text it now
        // shows, not the text it held before.
        holder.binding.root.setOnClickListener { onMessageClick.onClick(message) }
    }

    override fun getItemCount() = messages.size
}
