/*
 * Shows a list of keyboard languages: once the view exists, it sets up the host activity's action
 * bar and fills the recycler view with an adapter built from the activity's keyboard settings.
 */
package com.lantavel.ui.language

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.extensions.configureRecyclerView
import com.lantavel.KeyboardMainActivity
import com.lantavel.R
import com.lantavel.binding.RecyclerViewBinding
import com.lantavel.inputmethod.KeyboardSettings
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class LanguagesFragment : Fragment(R.layout.keyboard_fragment_languages) {

    companion object {
        private var lastSelected = -1
    }

    private lateinit var languageAdapter: LanguageAdapter

    private val binding by viewBinding(RecyclerViewBinding::bind)

    /**
     * This is resolved lazily on first use, in onViewCreated, and the host must be a
     * KeyboardMainActivity or the cast throws.
     */
    private val settings: KeyboardSettings by lazy { (activity as KeyboardMainActivity).prefManager }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as KeyboardMainActivity).setupActionBar()
        // A new adapter is built each time the view is created.
        languageAdapter = LanguageAdapter(settings)
        binding.recyclerView.apply {
            // This tells the list that adapter changes never alter its own size, so it can skip
            // re-measuring.
            setHasFixedSize(true)
            adapter = languageAdapter
            configureRecyclerView()
        }
    }

}
