/*
 * Forwards PRDownloader outcomes to a Reporter: errors are logged and passed on, and completion
 * reports the saved file's path.
 */
package com.dravitro.realmadrid.download

import app.extensions.logMessage
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.dravitro.realmadrid.resource.Reporter
import java.io.File

class DownloadCallback(private val absolutePath: String, private val tempName: String, private val listener: Reporter) : OnDownloadListener {
    override fun onError(error: Error) {
        logMessage("onError: $error")
        listener.report(error)
    }

    override fun onDownloadComplete() {
        // Joins the directory and name used for the request, e.g. "/x" and "a.mp3" give
        // "/x/a.mp3".
        val path = absolutePath + File.separator + tempName
        listener.reportMessage(path)
    }
}
