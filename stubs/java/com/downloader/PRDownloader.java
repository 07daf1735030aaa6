/*
 * Stand-in for the PRDownloader library (not served by the registry): only the members this app calls.
 * It really downloads: the URL is fetched on a background thread into dirPath/fileName, then the
 * listener hears onDownloadComplete or onError on the main thread.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PRDownloader {
    private static ExecutorService executor;
    private static Handler mainHandler;

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    static synchronized void run(Runnable work) {
        if (executor == null) {
            throw new IllegalStateException("PRDownloader.initialize(context) was not called");
        }
        executor.execute(work);
    }

    static void post(Runnable callback) {
        mainHandler.post(callback);
    }
}
