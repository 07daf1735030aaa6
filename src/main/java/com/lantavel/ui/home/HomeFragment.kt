/*
 * Shows a list of keyboards loaded by HomeViewModel and steers the user through enabling and then
 * selecting this input method by dimming or highlighting the footer, header and list. Tapping a
 * keyboard shows an interstitial ad first, then downloads the keyboard's image into app storage
 * and opens the detail screen. ShareViewModel is scoped to the activity, so the keyboard-selected
 * flag it carries is shared with the activity. onViewCreated must create the adapter before
 * observing the keyboard list, and onResume re-reads the input method state each time the fragment
 * returns from system screens.
 */
package com.lantavel.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.data.Resource
import app.data.Status
import app.extensions.configureRecyclerView
import app.extensions.hide
import app.extensions.logMessage
import app.extensions.runIfCurrentDestination
import app.extensions.show
import app.extensions.showErrorToast
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.lantavel.KeyboardMainActivity
import com.lantavel.R
import com.lantavel.data.MyKeyboardModel
import com.lantavel.binding.ListBinding
import com.lantavel.inputmethod.InputMethodHelper
import com.lantavel.viewmodel.ShareViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class HomeFragment : Fragment(R.layout.keyboard_fragment_home) {
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so any access before then
     * throws.
     */
    private lateinit var shareViewModel: ShareViewModel

    private val binding by viewBinding(ListBinding::bind)

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Assigned in onViewCreated before the keyboard observer is registered, because
     * onKeyboardsLoaded calls submitList on it.
     */
    private lateinit var homeAdapter: KeyboardListAdapter

    /**
     * Reads the live state from InputMethodHelper on every call instead of caching it, so the
     * alphas match whatever the user changed in settings or the picker.
     */
    private fun updateKeyboardButtons(context: Context) {
        // Alpha 1.0 highlights the step the user should take next and 0.5 dims the others. Enabled
        // but not default highlights the header (picker) and dims the list. Not enabled dims the
        // header and list and highlights the footer (settings).
        when {
            // Default is tested before enabled, so the enabled branch handles the
            // enabled-but-not-default case.
            InputMethodHelper.isDefaultInputMethod(context) -> {
                binding.footerLayout.alpha = 0.5F
                binding.headerLayout.alpha = 0.5F
                binding.recyclerView.alpha = 1.0F
            }
            InputMethodHelper.isInputMethodEnabled(context) -> {
                binding.footerLayout.alpha = 0.5F

                when {
                    InputMethodHelper.isDefaultInputMethod(context) -> {
                        binding.headerLayout.alpha = 0.5F
                        binding.recyclerView.alpha = 1.0F
                    }
                    else -> {
                        binding.headerLayout.alpha = 1.0F
                        binding.recyclerView.alpha = 0.5F
                    }
                }
            }
            else -> {
                binding.footerLayout.alpha = 1.0F
                binding.recyclerView.alpha = 0.5F
                binding.headerLayout.alpha = 0.5F
            }
        }
    }

    /**
     * The picker is only opened once the input method is enabled; otherwise the user just gets a
     * toast asking them to enable it first.
     */
    private fun onEnableKeyboardClick(view: View) {
        if (InputMethodHelper.isInputMethodEnabled(activity)) {
            val inputManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showInputMethodPicker()
            // onViewCreated sets this flag back to false, so it stays true only until the view is
            // created again.
            KeyboardMainActivity.setPickingIme(true)
        } else Toast.makeText(
            context,
            getString(R.string.enable_keyboard_message),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Null and false are ignored, so a false value never restores the dimmed list; only true
     * applies the same alphas as the default-input-method case.
     */
    private fun onKeyboardSelectedChanged(isKeyboardSelected: Boolean?) {
        isKeyboardSelected?.let {
            if (isKeyboardSelected) {
                logMessage("isKeyboardSelected value is true")

                binding.footerLayout.alpha = 0.5F
                binding.headerLayout.alpha = 0.5F
                binding.recyclerView.alpha = 1.0F
            }
        }
    }

    private fun onKeyboardsLoaded(resource: Resource<List<MyKeyboardModel>>?) {
        resource?.let {
            when (it.status) {
                Status.LOADING -> {
                    binding.progressBar.show()
                }
                Status.SUCCESS -> {
                    // A SUCCESS without data returns here, leaving the progress bar visible.
                    val keyboards = resource.data ?: return

                    binding.progressBar.hide()
                    homeAdapter.submitList(keyboards)
                }
                Status.ERROR -> {
                    binding.progressBar.hide()
                    // Errors are only logged, so the list keeps whatever it last showed.
                    logMessage("error message: ${it.message}")
                }
            }
        }
    }

    private fun onKeyboardSettingsClick(view: View) {
        val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
        // NEW_TASK starts the settings screen as a separate task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The download is passed as the callback to showAd, so it starts only when the ad code calls
     * back. The ad frequency comes from getInterFreq.
     */
    private fun onKeyboardClicked(keyboardModel: MyKeyboardModel) {
        (activity as KeyboardMainActivity).intersAd.showAd(
            KeyboardMainActivity.getInterFreq()
        ) {
            downloadKeyboard(keyboardModel)
        }
    }

    /**
     * Takes the fragment explicitly so the download listener, an anonymous object, can pass
     * this@HomeFragment.
     */
    private fun navigateToDetail(fragment: Fragment) {
        val action = HomeFragmentDirections.actionHomeFragmentToDetailFragment()
        fragment.findNavController().navigate(action)
    }

    /**
     * Both checks must pass. For example, enabled but not default shows select_keyboard_message
     * and nothing is downloaded.
     */
    private fun downloadKeyboard(keyboard: MyKeyboardModel) {
        // Returns silently when the fragment is detached.
        val context = context ?: return

        if (!InputMethodHelper.isInputMethodEnabled(activity)) {
            Toast.makeText(
                context,
                getString(R.string.enable_keyboard_message),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (!InputMethodHelper.isDefaultInputMethod(context)) {
            Toast.makeText(
                context,
                getString(R.string.select_keyboard_message),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        binding.progressBar.show()

        // Save in file

        PRDownloader.download(keyboard.resourceUrl, context.filesDir.absolutePath, "keyboard.png")
            .build()
            .start(object : OnDownloadListener {
                override fun onError(error: Error?) {
                    logMessage("error in pr downloader error:$error")

                    // The view can be gone by the time the download finishes, so binding is
                    // touched only while a view exists.
                    view?.let { binding.progressBar.hide() }
                    activity?.showErrorToast("Unknown error occurred!")
                }

                override fun onDownloadComplete() {
                    view?.let { binding.progressBar.hide() }

                    // Navigation goes through runIfCurrentDestination keyed on homeFragment,
                    // because the download may complete after the user has moved away.
                    this@HomeFragment.runIfCurrentDestination(
                        R.id.homeFragment
                    ) {
                        navigateToDetail(this@HomeFragment)
                    }
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes the whole activity, but the result of super is still returned.
        if (item.itemId == android.R.id.home) {
            (activity as KeyboardMainActivity).finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        context?.let {
            updateKeyboardButtons(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as KeyboardMainActivity).setupActionBar()
        shareViewModel = ViewModelProvider(activity as KeyboardMainActivity).get(ShareViewModel::class.java)
        shareViewModel.getKeyboardSelected().observe(viewLifecycleOwner) { isKeyboardSelected ->
            onKeyboardSelectedChanged(isKeyboardSelected = isKeyboardSelected)
        }

        homeAdapter = KeyboardListAdapter(::onKeyboardClicked)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = homeAdapter

            configureRecyclerView()
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        // LiveData redelivers its latest value, so a recreated view repopulates without a new
        // fetch.
        viewModel.getKeyboards().observe(viewLifecycleOwner) {
            onKeyboardsLoaded(it)
        }

        binding.footerLayout.setOnClickListener { onKeyboardSettingsClick(it) }
        KeyboardMainActivity.setPickingIme(false)
        binding.headerLayout.setOnClickListener { onEnableKeyboardClick(it) }
        // Without this, onOptionsItemSelected would not receive the Up item.
        setHasOptionsMenu(true)
    }
}
