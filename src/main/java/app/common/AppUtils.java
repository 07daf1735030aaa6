package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public class AppUtils {

    /**
     * Height in density-independent pixels, for example 1920 px at density 3.0 gives 640 dp.
     */
    public static float getScreenHeightDp(Context appContext) {
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }

    public static float getScreenWidthDp(Context appContext) {
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    /**
     * Height comes before width. For a 200x100 source cropped to 100x100, scale is max(0.5, 1) =
     * 1, dx = -50, so 50 px are cut from each side.
     */
    public static Bitmap centerCropBitmap(Bitmap source, int newHeight, int newWidth) {
        int width = source.getWidth();
        int height = source.getHeight();

        // Scale so the image covers the target size, then center it
        float scale = Math.max((float) newWidth / (float) width, (float) newHeight / (float) height);
        float scaledWidth = width * scale;
        float scaledHeight = scale * height;
        float dx = (newWidth - scaledWidth) / 2;
        float dy = (newHeight - scaledHeight) / 2;

        RectF targetRect = new RectF(dx, dy, scaledWidth + dx, scaledHeight + dy);

        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(source, null, targetRect, null);

        return scaledBitmap;
    }

    public static void shareFile(Activity context,
                                 String mimeType,
                                 String basePath,
                                 String title) {
        // basePath and title are joined with no separator, so basePath must end with one.
        Uri filePath = Uri.parse(context.getFilesDir().getAbsolutePath() + File.separator + basePath + title);
        // getUriForFile throws IllegalArgumentException when no provider has this authority or the
        // file lies outside its configured paths.
        Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(filePath.toString()));
        Intent intent = new ShareCompat.IntentBuilder(context)
                .setType(mimeType)
                .setStream(photoURI)
                .createChooserIntent();
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        context.startActivity(intent);
    }
}
