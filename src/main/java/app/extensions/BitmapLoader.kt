/*
 * Decodes the image file at the receiver path and passes the bitmap, the screen height and the
 * screen width in pixels to AppUtils.centerCropBitmap, returning its result.
 */
package app.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import app.common.AppUtils

/**
 * The crop size is the screen in pixels. If decodeFile
 * returns null, centerCropBitmap throws NullPointerException.
 */
fun String.loadScaledBitmap(context: Context): Bitmap {
    val wpBitmap = BitmapFactory.decodeFile(this)

    val screenWidth = context.resources.displayMetrics.widthPixels

    return AppUtils.centerCropBitmap(
        wpBitmap,
        context.resources.displayMetrics.heightPixels,
        screenWidth
    )
}
