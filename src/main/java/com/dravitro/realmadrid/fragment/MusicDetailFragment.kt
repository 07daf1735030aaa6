/*
 * Shows one music item received through navigation arguments and offers five buttons: download,
 * share, and set as ringtone, notification or alarm. Each click logs an analytics event and then
 * reaches handleButtonClick, sometimes after an interstitial ad. The three ringtone buttons store
 * their type in selectedType, make sure the write-settings permission is held (returning through
 * onActivityResult with request code 5), download the file with DownloadHelper.downloadToStorage
 * and then register it in MediaStore as the system default. Download and share also go through
 * DownloadHelper, and every asynchronous callback checks that the view still exists before
 * touching binding.
 */
package com.dravitro.realmadrid.fragment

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
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.common.AppUtils
import app.extensions.logMessage
import app.extensions.showErrorToast
import app.extensions.showSuccessToast
import com.dravitro.realmadrid.MyApp
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.activity.MainActivity
import com.dravitro.realmadrid.databinding.FragmentMusicDetailBinding
import com.dravitro.realmadrid.download.DownloadHelper
import com.dravitro.realmadrid.download.ImageSharer
import com.dravitro.realmadrid.download.PermissionHelper
import com.dravitro.realmadrid.model.MusicModel
import com.dravitro.realmadrid.resource.AppLogger
import com.downloader.Error
import com.dravitro.realmadrid.resource.Reporter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class MusicDetailFragment : Fragment(R.layout.fragment_music_detail), View.OnClickListener {
    /**
     * Holds the RingtoneManager type of the last ringtone button pressed, or -1 before any. The
     * download callback and setAsRingtoneOrNotification read it later, so it must be set before
     * shareMusic starts.
     */
    private var selectedType = -1
    /**
     * These defaults are replaced in onViewCreated by the type detected from the music URL.
     */
    private var mimeType: String = "audio/mp3"
    private var fileExtension: String = "mp3"
    private val binding by viewBinding(FragmentMusicDetailBinding::bind)
    private lateinit var curModel: MusicModel
    private val args: MusicDetailFragmentArgs by navArgs()
    /**
     * Passed to DownloadHelper.downloadMp3; when it fires it shows a success toast and hides the
     * progress bar that downloadMusic made visible.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            try {
                // The broadcast can arrive after the user has left the screen, so UI updates are
                // skipped once the fragment has no view or is detached.
                if (view != null && isAdded) {
                    activity?.let {
                        it.showSuccessToast(getString(R.string.downloaded_successfully))
                    }
                    binding.progressBar.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            AppLogger.setupProgressBar(binding.progressBar, it)
        }
        logMessage("MusicDetailFragment started")
        // curModel is lateinit, so it must be assigned here before any click handler or callback
        // reads it.
        curModel = args.musicModel
        (activity as MainActivity).supportActionBar?.title = curModel.musicName
        mimeType = ImageSharer.getMIMEType(curModel.musicUrl)

        // The subtype becomes the file extension used by shareMusic, for example "audio/mpeg"
        // gives "mpeg".
        fileExtension = mimeType.substringAfterLast("/")
        binding.btnSetAsRingtone.setOnClickListener(this)
        binding.btnSetAsAlarm.setOnClickListener(this)
        binding.btnSetAsNotification.setOnClickListener(this)
        binding.btnDownload.setOnClickListener(this)
        binding.btnShare.setOnClickListener(this)
    }

    /**
     * The analytics event name comes from the clicked view's resource entry name, so btn_download
     * is logged as "real_btn_download".
     */
    override fun onClick(v: View?) {
        v?.let {
            (activity as MainActivity).firebaseAnalytics.logEvent(
                "real_" + resources.getResourceEntryName(v.id),
                null,
            )
            // The interstitial ad is shown only below Android M or when the app may already write
            // system settings; otherwise the action runs at once without an ad.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(requireContext())) {
                (activity as MainActivity).intersAd.showAd(MyApp.intersFreq) { handleButtonClick(v) }
            } else {
                handleButtonClick(v)
            }
        }
    }

    private fun handleButtonClick(v: View) {
        when (v.id) {
            R.id.btn_download -> {
                // From Android Q on, the download runs without a storage permission request; older
                // versions first go through PermissionHelper and download only from its callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    downloadMusic()
                } else {
                    context?.let {
                        PermissionHelper.requestPermission(it) {
                            downloadMusic()
                        }
                    }
                }
            }

            R.id.btn_set_as_ringtone -> applyRingtoneType(RingtoneManager.TYPE_RINGTONE)
            R.id.btn_set_as_notification -> applyRingtoneType(RingtoneManager.TYPE_NOTIFICATION)
            R.id.btn_set_as_alarm -> applyRingtoneType(RingtoneManager.TYPE_ALARM)
            R.id.btn_share -> shareMusicFile()
        }
    }

    /**
     * Shows the progress bar, which downloadReceiver hides again. Spaces in the name become
     * underscores for the file name, so "My Song" is saved as "My_Song".
     */
    private fun downloadMusic() {
        binding.progressBar.visibility = View.VISIBLE
        val fileName = curModel.musicName.replace(" ", "_")
        DownloadHelper.downloadMp3(
            requireActivity(),
            curModel.musicUrl,
            fileName,
            downloadReceiver
        )
    }

    private fun applyRingtoneType(type: Int) {
        selectedType = type
        // Changing the default ringtone needs the write-settings permission from Android M on.
        // Without it the system settings screen opens, and the flow continues in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(
                context
            )
        ) {
            val intent = Intent(
                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:${context?.packageName}")
            )
            // Request code 5 must match the check in onActivityResult.
            startActivityForResult(intent, 5)
        } else {
            shareMusic()
        }
    }

    /**
     * Despite its name, this downloads the song as musicName plus the detected extension and then
     * applies it as the tone kind held in selectedType.
     */
    private fun shareMusic() {
        binding.progressBar.visibility = View.VISIBLE
        context?.let {
            DownloadHelper.downloadToStorage(it, curModel.musicUrl,
                curModel.musicName + "." + fileExtension, object : Reporter {
                    // Failure path: shows an error toast and hides the progress bar.
                    override fun report(error: Error?) {
                        // The user may have left the screen while the song was downloading.
                        if (view == null) return
                        activity?.let {
                            it.showErrorToast(getString(R.string.share_music_failed))
                        }
                        binding.progressBar.visibility = View.GONE
                    }

                    // Receives the local path of the finished download, which is handed to
                    // setAsRingtoneOrNotification.
                    override fun reportMessage(path: String) {
                        if (view == null) return
                        val result = setAsRingtoneOrNotification(path)
                        Log.d("MusicDetailFragment", "onDownloadComplete: result:$result")
                        if (result) {
                            // The success message follows selectedType; any type other than the
                            // three known ones yields an empty message.
                            val descMsg = when (selectedType) {
                                RingtoneManager.TYPE_RINGTONE -> getString(R.string.r_changed)
                                RingtoneManager.TYPE_NOTIFICATION -> getString(R.string.n_changed)
                                RingtoneManager.TYPE_ALARM -> getString(R.string.a_changed)
                                else -> ""
                            }
                            (activity as MainActivity).showSuccessToast(descMsg)
                        } else {
                            (activity as MainActivity).showErrorToast(getString(R.string.error_occurred))
                        }
                        binding.progressBar.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Builds a MediaStore row with the file name as title, the detected MIME type and exactly one
     * flag chosen by selectedType, then makes that row the system default for the type. It returns
     * false if the Q+ insert or copy fails.
     */
    private fun setAsRingtoneOrNotification(path: String?): Boolean {
        Log.d("MusicDetailFragment", "setAsRingtoneOrNotification: path:$path")
        val file: File = File(path)
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.TITLE, file.name)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        when (selectedType) {
            RingtoneManager.TYPE_RINGTONE -> {
                contentValues.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
            }

            RingtoneManager.TYPE_NOTIFICATION -> {
                contentValues.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true)
            }

            RingtoneManager.TYPE_ALARM -> {
                contentValues.put(MediaStore.Audio.AudioColumns.IS_ALARM, true)
            }
        }
        // On Q and later the file is copied into a new MediaStore row instead of being referenced
        // by its path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val newUri = requireActivity().contentResolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            if (newUri != null) {
                try {
                    // Copy the downloaded file into the new MediaStore entry
                    requireActivity().contentResolver.openOutputStream(newUri).use { outputStream ->
                        val size = file.length().toInt()
                        val buffer = ByteArray(size)
                        try {
                            val inputStream = BufferedInputStream(FileInputStream(file))
                            inputStream.read(buffer, 0, size)
                            inputStream.close()
                            outputStream?.write(buffer)
                            outputStream?.close()
                            outputStream?.flush()
                        } catch (e1: IOException) {
                            Log.e("MusicDetailFragment", "setAsRingtoneOrNotification: e1:$e1")
                            return false
                        }
                    }
                } catch (e2: Exception) {
                    Log.e("MusicDetailFragment", "setAsRingtoneOrNotification: e2:$e2")
                    return false
                }
            } else {
                // insert returned no row, so there is nothing to set as default.
                return false
            }
            // selectedType is also the type argument here, so the new row becomes the default
            // ringtone, notification or alarm sound.
            RingtoneManager.setActualDefaultRingtoneUri(context, selectedType, newUri)

        } else {
            // Before Q, MediaStore rows refer to files by absolute path in the DATA column.
            contentValues.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            var uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
            if (uri != null) {
                // Deletes any row already stored for the same path before inserting, so applying
                // the same song twice does not add a second row.
                requireActivity().contentResolver.delete(
                    uri,
                    MediaStore.MediaColumns.DATA + "=?",
                    arrayOf(file.absolutePath)
                )
            }
            // The insert result, possibly null, is passed straight to setActualDefaultRingtoneUri.
            uri = if (uri != null) requireActivity().contentResolver.insert(uri, contentValues) else null
            RingtoneManager.setActualDefaultRingtoneUri(context, selectedType, uri)
        }
        // The pre-Q branch always reaches this line, even when no row was inserted.
        return true
    }

    /**
     * Shares the song: downloads it under musicName plus ".mp3", whatever MIME type was detected,
     * then opens a share sheet.
     */
    private fun shareMusicFile() {
        binding.progressBar.visibility = View.VISIBLE

        context?.let {
            DownloadHelper.downloadToStorage(
                it, curModel.musicUrl,
                curModel.musicName + ".mp3", object : Reporter {
                    override fun report(error: Error?) {
                        if (view == null) return
                        activity?.let {
                            it.showErrorToast(getString(R.string.share_music_failed))
                        }
                        binding.progressBar.visibility = View.GONE
                    }

                    override fun reportMessage(path: String) {
                        if (view == null) return
                        try {
                            AppUtils.shareFile(
                                activity as MainActivity,
                                "audio/*", curModel.musicName, ".mp3"
                            )
                            binding.progressBar.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                            binding.progressBar.visibility = View.GONE
                            activity?.let { it.showErrorToast(getString(R.string.share_music_failed)) }
                        }
                    }
                }
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 5 comes from applyRingtoneType. selectedType still holds the button the user
        // pressed, so shareMusic applies that type once permission is granted.
        if (requestCode == 5) {
            if (Settings.System.canWrite(context)) {
                shareMusic()
            } else {
                (activity as MainActivity).showErrorToast("Write settings permission is not granted!")
            }
        }
    }

    companion object {}


}
