/*
 * Groups small helpers for handing content to other apps. share sends plain text through the
 * system chooser, and getMIMEType picks a content type from a URL's extension.
 */
package com.dravitro.realmadrid.download

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap

/**
 * Sharing helpers of the main app; files are shared with app.common.AppUtils.shareFile.
 */
object ImageSharer {
    /** Shares a text, then the app's store address, through the system chooser. Nothing happens without a context. */
    fun share(context: Context?, text: String) {
        context ?: return
        val store = "https://play.google.com/store/apps/details?id=" + context.packageName
        // trim removes the leading space when text is empty, so an empty text sends only the store
        // address.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$text $store".trim())
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an activity,
        // such as the application context.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The MIME type of a URL's file extension, or application/octet-stream when it has none known. */
    fun getMIMEType(url: String): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        // Lowercasing matches the map's lower-case keys. For example, photo.JPG yields JPG, which
        // becomes jpg and gives image/jpeg.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: "application/octet-stream"
    }
}
