/*
 * Stand-in for the PRDownloader library (not served by the registry): only the members this app calls.
 * It really downloads: the URL is fetched on a background thread into dirPath/fileName, then the
 * listener hears onDownloadComplete or onError on the main thread.
 */
package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Starts the download and returns an id for it. */
    public int start(OnDownloadListener listener) {
        PRDownloader.run(() -> {
            Error error = fetch();
            PRDownloader.post(() -> {
                if (error == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(error);
                }
            });
        });
        return (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    private Error fetch() {
        File target = new File(dirPath, fileName);
        File temp = new File(target.getPath() + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                return new Error("HTTP " + code + " for " + url);
            }
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Each fetch writes the .temp file from its first byte, whereas PRDownloader can
            // resume an existing .temp file with a Range request.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                return new Error("cannot write " + target);
            }
            return null;
        } catch (IOException e) {
            temp.delete();
            return new Error(String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
