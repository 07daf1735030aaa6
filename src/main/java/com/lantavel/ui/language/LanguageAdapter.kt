/*
 * Binds every language from the settings to a row with a switch. Each switch change reads the
 * stored selection, edits it and writes it back.
 */
package com.lantavel.ui.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantavel.binding.SwitchItemBinding
import com.lantavel.inputmethod.KeyboardSettings

/**
 * Every language the keyboard offers, each with a switch; switching one on or off stores the
 * selection that the keyboard's language switcher lists.
 */
class LanguageAdapter(private val settings: KeyboardSettings) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    /**
     * Read once when the adapter is built, so languages added to the settings later appear only in
     * a new adapter.
     */
    private val languages = settings.getAllLanguages()

    class ViewHolder(val binding: SwitchItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        holder.binding.label.text = language.langName
        // Removing the old listener first stops the isChecked assignment on a recycled row from
        // editing the previous row's language.
        holder.binding.toggle.setOnCheckedChangeListener(null)
        holder.binding.toggle.isChecked = language in settings.getSelectedLanguages()
        holder.binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            val selected = settings.getSelectedLanguages().toMutableList()
            if (isChecked) selected.add(language) else selected.remove(language)
            settings.setSelectedLanguages(selected)
        }
    }

    override fun getItemCount() = languages.size
}
