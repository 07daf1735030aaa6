package com.dravitro.realmadrid.download

import com.dravitro.realmadrid.resource.AppLogger
import com.dravitro.realmadrid.resource.Reporter
import java.io.File

/**
 * Forwards errors to the logger and listener. On completion it reports the full path, e.g. root
 * "/x/files" plus "song.mp3" gives "/x/files/song.mp3".
 */
class DownloadCallback(private val absolutePath: String, private val tempName: String, private val listener: Reporter) : d.b.c_2 {
    override fun a(error: d.b.a) {
        AppLogger.log("onError: $error")
        listener.report(error)
    }

    override fun b() {
        val path = absolutePath + File.separator + tempName
        listener.reportMessage(path)
    }
}
