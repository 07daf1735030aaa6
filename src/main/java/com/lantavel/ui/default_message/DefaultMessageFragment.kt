/*
 * Shows a screen from the TEXT layout and, once its view exists, has the host activity set up its
 * action bar; the cast fails unless the host is KeyboardMainActivity.
 */
package com.lantavel.ui.default_message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lantavel.KeyboardMainActivity
import com.lantavel.LayoutIds
import com.lantavel.binding.FrameLayoutBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

internal class DefaultMessageFragment : Fragment(LayoutIds.TEXT) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as KeyboardMainActivity).setupActionBar()

    }

    private val binding by viewBinding(FrameLayoutBinding::bind)
}
