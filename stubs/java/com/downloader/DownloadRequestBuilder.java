/*
 * Stand-in for the PRDownloader library (not served by the registry): only the members this app calls.
 * It really downloads: the URL is fetched on a background thread into dirPath/fileName, then the
 * listener hears onDownloadComplete or onError on the main thread.
 */
package com.downloader;

public final class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
