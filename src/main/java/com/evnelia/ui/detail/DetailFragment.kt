/*
 * Shows one ringtone passed in through navigation arguments and lets the user share it, save it to
 * downloads, or make it the default ringtone, notification or alarm sound. Every button click
 * enters through onClick, which may show an interstitial ad first, and handleClick then dispatches
 * on the view id. The set actions record the sound type in selectedType, make sure the app may
 * write system settings (via a dialog, the system settings screen and onActivityResult), then
 * download the file through DownloadHelper and, in the Reporter callback, register it in
 * MediaStore and make it the default. Download and share show the progress bar until their
 * callback hides it, and callbacks return early once the view or attachment is gone.
 */
package com.evnelia.ui.detail

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.common.AppUtils
import com.dravitro.realmadrid.download.DownloadHelper
import com.dravitro.realmadrid.resource.Reporter
import app.extensions.show
import app.extensions.showErrorToast
import app.extensions.showSuccessToast
import app.extensions.showWarningToast
import com.downloader.Error as DownloadError
import com.evnelia.R
import com.evnelia.RingtoneMainActivity
import com.evnelia.databinding.RingtoneFragmentDetailBinding
import com.evnelia.model.RingtoneModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class DetailFragment : Fragment(R.layout.ringtone_fragment_detail), View.OnClickListener {

    private val binding: RingtoneFragmentDetailBinding by viewBinding(RingtoneFragmentDetailBinding::bind)
    private val args: DetailFragmentArgs by navArgs()

    private lateinit var writeStoragePermissionLauncher: ActivityResultLauncher<String>
    private lateinit var curModel: RingtoneModel

    /**
     * Holds -1 until a set button is tapped; -1 matches none of the three types, so no IS_ flag is
     * put and the success message would be empty, which is why applySelection must set it before
     * downloadAndApply runs.
     */
    private var selectedType: Int = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the click listeners are attached, so every handler that reads curModel
        // sees it initialised.
        curModel = args.ringtoneModel
        (activity as RingtoneMainActivity).setupActionBar()

        binding.btnSetAsRingtone.setOnClickListener(this)
        binding.btnSetNotification.setOnClickListener(this)
        binding.btnSetAlarm.setOnClickListener(this)
        binding.btnDownload.setOnClickListener(this)
        binding.btnShare.setOnClickListener(this)

        // registerForActivityResult must be called before the fragment is started; onViewCreated
        // runs before onStart, so the launcher is ready when the download button can be tapped.
        writeStoragePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                // A denied request falls through silently: no toast and no download.
                saveToDownloads()
            }
        }
    }

    private fun saveToDownloads() {
        binding.progressBar.visibility = View.VISIBLE
        // Spaces become underscores, e.g. "Old Phone" is saved as "Old_Phone.mp3". No extension is
        // added here: downloadMp3 adds the ".mp3" that set and share use too.
        val fileName = curModel.name.replace(" ", "_")
        activity?.let {
            DownloadHelper.downloadMp3(it, curModel.url, fileName, downloadCompleteReceiver)
        }
    }

    /**
     * Passed to downloadMp3 as the completion callback; it only toasts and hides the progress bar.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            // getString needs an attached context, so a broadcast arriving after the fragment is
            // detached is dropped here.
            if (!isAdded) return
            activity?.showSuccessToast(getString(R.string.downloaded_successfully))
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // When system settings can already be written, an interstitial ad is shown before the action runs
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(requireContext())) {
            (activity as RingtoneMainActivity).intersAd.showAd(RingtoneMainActivity.interFreq) { handleClick(v) }
        } else {
            // In this branch a set button leads straight to the write-settings dialog in
            // applySelection, with no ad before it.
            handleClick(v)
        }
    }

    private fun handleClick(v: View) {
        when (v.id) {
            R.id.btnShare -> shareRingtone()
            R.id.btnSetAsRingtone -> applySelection(RingtoneManager.TYPE_RINGTONE)
            R.id.btnSetNotification -> applySelection(RingtoneManager.TYPE_NOTIFICATION)
            R.id.btnSetAlarm -> applySelection(RingtoneManager.TYPE_ALARM)
            R.id.btnDownload -> {
                // From Q on the file is saved without asking for WRITE_EXTERNAL_STORAGE; below Q
                // the permission launcher asks first and its callback calls saveToDownloads only
                // when granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveToDownloads()
                } else {
                    writeStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    private fun applySelection(type: Int) {
        selectedType = type
        // Below M no grant is needed, so the else branch downloads and applies at once; from M on,
        // writing system settings needs the separate grant checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(requireContext())) {
            AlertDialog.Builder(context).setMessage(getString(R.string.write_settings_message))
                .setPositiveButton(getString(R.string.open_settings_button)
                ) { _, _ ->
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:${context?.packageName}"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Request code 5 is matched in onActivityResult, which reads canWrite again
                    // instead of relying on resultCode.
                    startActivityForResult(intent, 5)
                }
                .setNegativeButton(getString(R.string.cancel_button)) { dialog, _ -> dialog?.dismiss() }.create()
                .show()
        } else {
            downloadAndApply()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5) {
            if (Settings.System.canWrite(requireContext())) {
                downloadAndApply()
            } else {
                activity?.showErrorToast(getString(R.string.ringtone_no_permission))
            }
        }
    }

    /**
     * Unlike saveToDownloads, spaces are kept: a model named "Old Phone" is downloaded as "Old
     * Phone.mp3". On success the Reporter gets the stored path in reportMessage; on failure report
     * is called with the download error.
     */
    private fun downloadAndApply() {
        binding.progressBar.visibility = View.VISIBLE
        val fileName = "${curModel.name}.mp3"
        DownloadHelper.downloadToStorage(
            requireContext(),
            curModel.url,
            fileName,
            object : Reporter {
                override fun reportMessage(path: String) {
                    // Ignored when the user left the screen before the download ended.
                    if (view == null) return
                    val result = setAsRingtoneOrNotification(path)
                    Log.d("MusicDetailFragment", "onDownloadComplete: result:$result")
                    if (result) {
                        // The toast text follows the type saved in applySelection, e.g. tapping
                        // btnSetAlarm gives TYPE_ALARM and the alarm_success string.
                        val message = when (selectedType) {
                            RingtoneManager.TYPE_ALARM -> getString(R.string.alarm_success)
                            RingtoneManager.TYPE_RINGTONE -> getString(R.string.ringtone_success)
                            RingtoneManager.TYPE_NOTIFICATION -> getString(R.string.notification_success)
                            else -> ""
                        }
                        activity?.showSuccessToast(message)
                    } else {
                        activity?.showErrorToast(getString(R.string.error_occurred))
                    }
                    // Hidden on both the success and the error-toast path, so a failed set still
                    // clears the spinner.
                    binding.progressBar.visibility = View.GONE
                }

                override fun report(error: DownloadError) {
                    if (view == null) return
                    // This path reuses the share failure string for a failed set download.
                    activity?.showWarningToast(getString(R.string.share_ringtone_failed))
                    binding.progressBar.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Returns false only when, on Q and later, no audio entry is made or copying the bytes throws.
     * Every other path returns true.
     */
    private fun setAsRingtoneOrNotification(path: String): Boolean {
        Log.d("MusicDetailFragment", "setAsRingtoneOrNotification: path:$path")
        val sourceFile = File(path)
        // The title is the last segment of path, extension included, and exactly one IS_ flag is
        // set to true for the chosen type.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, sourceFile.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            when (selectedType) {
                RingtoneManager.TYPE_RINGTONE -> put(MediaStore.Audio.Media.IS_RINGTONE, true)
                RingtoneManager.TYPE_NOTIFICATION -> put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                RingtoneManager.TYPE_ALARM -> put(MediaStore.Audio.Media.IS_ALARM, true)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q on, the audio entry is created first and the file's bytes are copied into it
            // through the resolver. If insert returns null, nothing is set.
            val uri = requireActivity().contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                try {
                    // The inner catch handles IOException from reading the file or writing the
                    // stream; the outer catch handles anything else thrown while opening the
                    // output stream, and both make the method return false.
                    requireActivity().contentResolver.openOutputStream(uri).use { os ->
                        try {
                            val bytes = ByteArray(sourceFile.length().toInt())
                            val inStream = BufferedInputStream(FileInputStream(sourceFile))
                            inStream.read(bytes, 0, bytes.size)
                            inStream.close()
                            os?.write(bytes)
                            os?.close()
                            os?.flush()
                        } catch (e: IOException) {
                            Log.e("MusicDetailFragment", "setAsRingtoneOrNotification: e1:$e")
                            return false
                        }
                    }
                } catch (e: Exception) {
                    Log.e("MusicDetailFragment", "setAsRingtoneOrNotification: e2:$e")
                    return false
                }
            } else {
                return false
            }
            // selectedType is passed straight through as the RingtoneManager type, so the new
            // entry becomes the default for ringtone, notification or alarm.
            RingtoneManager.setActualDefaultRingtoneUri(requireContext(), selectedType, uri)
        } else {
            // Before Q the entry points at the file through its DATA path instead of receiving a
            // copy of its bytes.
            values.put(MediaStore.MediaColumns.DATA, sourceFile.absolutePath)

            val newUri = MediaStore.Audio.Media.getContentUriForPath(sourceFile.absolutePath)
            newUri?.let {
                // Rows that already carry the same DATA path are deleted first, so inserting the
                // same file again leaves one entry, not two.
                requireActivity().contentResolver.delete(
                    it, MediaStore.MediaColumns.DATA + "=?", arrayOf(sourceFile.absolutePath)
                )
            }
            // If no content URI is found for the path, uri stays null, is handed to
            // setActualDefaultRingtoneUri as is, and the method still returns true.
            val uri = newUri?.run { requireActivity().contentResolver.insert(this, values) }
            RingtoneManager.setActualDefaultRingtoneUri(requireContext(), selectedType, uri)
        }
        return true
    }

    private fun shareRingtone() {
        binding.progressBar.show()
        // Uses the same naming as downloadAndApply, spaces kept, so both actions write to the same
        // file name.
        val fileName = "${curModel.name}.mp3"
        DownloadHelper.downloadToStorage(
            requireContext(),
            curModel.url,
            fileName,
            object : Reporter {
                override fun reportMessage(path: String) {
                    if (view == null) return
                    try {
                        // The path reported by the download is not passed on; shareFile receives
                        // the activity, the MIME type, the model's name and the ".mp3" extension.
                        AppUtils.shareFile(activity, "audio/*", curModel.name, ".mp3")
                        binding.progressBar.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity?.showErrorToast(getString(R.string.error_occurred))
                        binding.progressBar.visibility = View.GONE
                    }
                }

                // A failed download only warns and hides the progress bar; nothing is retried.
                override fun report(error: DownloadError) {
                    if (view == null) return
                    activity?.showWarningToast(getString(R.string.share_ringtone_failed))
                    binding.progressBar.visibility = View.GONE
                }
            }
        )
    }

    companion object
}
