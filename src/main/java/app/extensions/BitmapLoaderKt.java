package app.extensions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.AppUtils;

import i.o0.d.r;

public final class BitmapLoaderKt {
    /**
     * The crop size is the screen in dp, not pixels, truncated by the int casts. If decodeFile
     * returns null, centerCropBitmap throws NullPointerException.
     */
    public static final Bitmap loadScaledBitmap(String str, Context context) {
        r.e(str, "<this>");
        r.e(context, "context");
        Bitmap wpBitmap = BitmapFactory.decodeFile(str);

        float screenWidth = AppUtils.getScreenWidthDp(context);

        Bitmap newBitmap = AppUtils.centerCropBitmap(
                wpBitmap,
                (int) AppUtils.getScreenHeightDp(context),
                (int) screenWidth);

        r.d(newBitmap, "scaleCenterCrop(wpBitmap\u2026t(), screenWidth.toInt())");
        return newBitmap;
    }
}
