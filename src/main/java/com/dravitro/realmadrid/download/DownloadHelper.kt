/*
 * Starts file downloads in two ways. downloadMp3 and downloadFile hand a request to the system
 * DownloadManager, which saves into the public Downloads folder, and they register the caller's
 * receiver for the completion broadcast. downloadToStorage instead uses PRDownloader, writing to a
 * directory chosen by API level and reporting through DownloadCallback. The two DownloadManager
 * methods differ only in that downloadMp3 appends ".mp3" to the title and file name.
 */
package com.dravitro.realmadrid.download

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.dravitro.realmadrid.resource.Reporter
import com.downloader.PRDownloader

object DownloadHelper {
    /**
    Using native Download manager to download MP3 file.

    @downloadUrl: URL of the Music file.
    @name: name of the track. Will be used for filename
    @receiver: A broadcast that will notify this code when file
    downloading has completed.

     */

    fun downloadMp3(
        activity: Activity,
        downloadUrl: String,
        name: String,
        receiver: BroadcastReceiver
    ){
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(downloadUrl)

        // Allows Wi-Fi or mobile data but not roaming, and keeps the notification after
        // completion; e.g. name "Anthem" is saved as Downloads/Anthem.mp3.
        val request = DownloadManager.Request(uri)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(name + ".mp3")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".mp3")

        // enqueuing download
        manager.enqueue(request)

        // registering receiver to notify file download completion
        activity.registerReceiver(
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    fun downloadFile(
        activity: Activity,
        downloadUrl: String,
        name: String,
        receiver: BroadcastReceiver
    ){
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(downloadUrl)

        // Same request as in downloadMp3, but name is used unchanged, so the file gets exactly the
        // name given, extension included.
        val request = DownloadManager.Request(uri)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)

        // enqueuing download
        manager.enqueue(request)

        // registering receiver to notify file download completion
        activity.registerReceiver(
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    fun downloadToStorage(context: Context, url: String, tempName: String, listener: Reporter) {
        // From Android 10 (Q) on, files go to app-private internal storage; below that, to the
        // root of shared external storage.
        val root = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.filesDir
        } else {
            Environment.getExternalStorageDirectory()
        }.absolutePath

        // Saves under root as tempName; DownloadCallback later reports root plus separator plus
        // tempName, so both must match this request.
        val downloadRequest = PRDownloader.download(
            url,
            root,
            tempName
        ).build()

        // downloading
        downloadRequest.start(DownloadCallback(root, tempName, listener))
    }
}
