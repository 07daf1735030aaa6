package app.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import app.common.AppUtils

/**
 * The crop size is the screen in dp, not pixels, truncated by the int casts. If decodeFile
 * returns null, centerCropBitmap throws NullPointerException.
 */
fun String.loadScaledBitmap(context: Context): Bitmap {
    val wpBitmap = BitmapFactory.decodeFile(this)

    val screenWidth = AppUtils.getScreenWidthDp(context)

    return AppUtils.centerCropBitmap(
        wpBitmap,
        AppUtils.getScreenHeightDp(context).toInt(),
        screenWidth.toInt()
    )
}
