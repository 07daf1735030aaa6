/*
 * Holds a subclass's view binding for the life of its view. onCreateView builds the binding
 * through bindingInflater and keeps it, and onDestroyView drops it.
 */
package com.dravitro.realmadrid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view is inflated through its binding; binding is valid from onCreateView to
 * onDestroyView.
 */
abstract class ViewBindingFragment<VB : ViewBinding> : Fragment() {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: VB? = null

    /**
     * Reading binding before onCreateView or after onDestroyView throws a NullPointerException.
     */
    val binding: VB
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching to the fragment manager, which adds the returned root to
        // container itself.
        return bindingInflater(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
