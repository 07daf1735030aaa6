package com.dravitro.realmadrid.resource;

import com.downloader.Error;

/**
 * Errors come as PRDownloader Error values; free text goes through reportMessage.
 */
public interface Reporter {
    void report(Error error);

    void reportMessage(String message);
}
