/*
 * Stand-in for the PRDownloader library (not served by the registry): only the members this app calls.
 * It really downloads: the URL is fetched on a background thread into dirPath/fileName, then the
 * listener hears onDownloadComplete or onError on the main thread.
 */
package com.downloader;

/** Why a download failed. */
public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error(" + message + ")";
    }
}
