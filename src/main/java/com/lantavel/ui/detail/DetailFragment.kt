/*
 * Settings screen for the keyboard: it shows the saved keyboard image, a transparency seek bar,
 * three switches and four clickable rows. The seek bar and switches write straight into the
 * KeyboardSettings held by the host activity. Row clicks, and the color picker's confirm button,
 * first go through the activity's interstitial ad helper, which is handed a callback that does the
 * real work. The fragment is itself the listener for its switches and rows, and both handlers
 * dispatch on the view id.
 */
package com.lantavel.ui.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.extensions.logMessage
import app.extensions.runIfCurrentDestination
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lantavel.KeyboardMainActivity
import com.lantavel.LayoutIds
import com.lantavel.KeyboardStrings
import com.lantavel.binding.SettingsBinding
import com.lantavel.ui.KeyboardListFragment
import com.lantavel.inputmethod.KeyboardSettings
import com.lantavel.SettingsScreenIds
import com.lantavel.service.MyIME
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import java.io.File

internal class DetailFragment : Fragment(LayoutIds.DETAIL), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Lazy, so it is read only after attach; the cast requires KeyboardMainActivity as host.
     */
    private val settings: KeyboardSettings by lazy { (activity as KeyboardMainActivity).prefManager }
    /**
     * requireContext throws if the fragment is detached when this is first read.
     */
    private val keyboardImagePath: String by lazy {
        requireContext().filesDir.absolutePath + File.separator + "keyboard.png"
    }

    private fun setupSeekBar() {
        // The stored transparency is shown on a 0..100 scale; the SeekBar clamps a stored value
        // outside that range.
        binding.seekBar.max = 100
        binding.seekBar.progress = settings.getKeyboardTransparency()
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are saved, not programmatic progress changes.
                if (fromUser) settings.setKeyboardTransparency(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

    }
    private fun setupCheckBoxes(){
        // Saved states are set before the listeners are attached, so restoring them does not fire
        // onCheckedChanged and write them back.
        binding.switch2.isChecked=settings.isSoundEnabled()
        binding.switch3.isChecked=settings.isVibrationEnabled()
        binding.switch1.isChecked=settings.isBgAnimationEnabled()
        binding.switch2.setOnCheckedChangeListener(this)
        binding.switch3.setOnCheckedChangeListener(this)
        binding.switch1.setOnCheckedChangeListener(this)
    }

    private fun showColorPickerDialog() {
        // The picker opens on Color.BLUE each time, not on the stored text color.
        ColorPickerDialogBuilder.with(context)
            .setTitle(getString(KeyboardStrings.COLOR_PICKER_TITLE))
            .initialColor(Color.BLUE)
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener { i -> }
            .setPositiveButton(
                getString(KeyboardStrings.COLOR_PICKER_POSITIVE)
            ) { dialog, selectedColor, allColors ->
                (activity as KeyboardMainActivity).intersAd.showAd(KeyboardMainActivity.getInterFreq()){
                    // Saves the color, then calls MyIME.refreshKeyboard; the dialog stays open
                    // until this callback runs.
                    settings.setKeyboardTextColor(selectedColor)
                    MyIME.refreshKeyboard()
                    dialog?.dismiss()
                }
            }.setNegativeButton(
                getString(KeyboardStrings.COLOR_PICKER_NEGATIVE)
            ) { dialog, which -> dialog?.dismiss() }
            .build().show()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as KeyboardMainActivity).setupActionBar()
        logMessage("resourcePath:"+keyboardImagePath)
        // The image path never changes, so with both caches off a rewritten file is loaded again
        // rather than served from cache.
        Glide.with(view).load(keyboardImagePath).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(binding.iconView)
        setupSeekBar()
        setupCheckBoxes()
        binding.row6.setOnClickListener(this)
        binding.row5.setOnClickListener(this)
        binding.row4.setOnClickListener(this)
        binding.row2.setOnClickListener(this)


    }

    /**
     * A null button or an id outside the three switches does nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null) {
          when(buttonView.id){
                SettingsScreenIds.SOUND_SWITCH->{
                    settings.setSoundEnabled(isChecked)
                }
              SettingsScreenIds.VIBRATION_SWITCH-> {
                  settings.setVibrationEnabled(isChecked)
              }
              SettingsScreenIds.ANIMATION_SWITCH-> {
                  settings.setBgAnimationEnabled(isChecked)
              }
          }

        }
    }

    // Handles a row click once the interstitial ad has finished.
    private class ClickHandler(private  val view:View,private  val fragment:DetailFragment):()->Unit{
        /**
         * Holds the clicked view and the fragment so the choice of action waits until the ad
         * helper invokes it.
         */
        override fun invoke() {
            when (view.id) {
                SettingsScreenIds.NAVIGATE_ROW -> {
                    // Both navigation rows are run through runIfCurrentDestination with
                    // DETAIL_DESTINATION.
                    fragment.runIfCurrentDestination(SettingsScreenIds.DETAIL_DESTINATION) {
                        navigateTo(fragment)
                    }
                }
                SettingsScreenIds.TEXT_ROW -> {
                    fragment.runIfCurrentDestination(SettingsScreenIds.DETAIL_DESTINATION) {
                        fragment.findNavController().navigate(SettingsScreenIds.TEXT_ACTION)
                    }
                }
                SettingsScreenIds.TEXT_COLOR_ROW -> {
                    fragment.showColorPickerDialog()
                }
                SettingsScreenIds.KEYBOARD_LIST_ROW -> {
                    // If the fragment is detached, activity is null and no list dialog is shown.
                    fragment.activity?.supportFragmentManager?.let {
                        KeyboardListFragment().show(it, "TAG")
                    }
                }
            }
        }
        private   fun navigateTo(fragment:DetailFragment){
            fragment.findNavController().navigate(SettingsScreenIds.NAVIGATE_ACTION)
        }
    }

    /**
     * A null view is ignored; every other click goes to showAd with the frequency from
     * getInterFreq.
     */
    override fun onClick(v: View?) {
    if(v != null) {
        val activity = activity as KeyboardMainActivity
        activity.intersAd.showAd(KeyboardMainActivity.getInterFreq(), ClickHandler(v,this))

    }

    }

    /**
     * The binding comes from this fragment's view, so it may be used only while that view exists.
     */
    private val binding by viewBinding(SettingsBinding::bind)
}
