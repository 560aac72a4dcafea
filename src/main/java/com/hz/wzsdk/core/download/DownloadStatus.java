package com.hz.wzsdk.core.download;

/**
 * Where an app stands: no task, downloading, paused, failed, downloaded, installed, or installed
 * in an older version (update), or taken off the shelf (no longer offered).
 */
public enum DownloadStatus {
    NOT_TASK,
    DOWNLOADING,
    PAUSE,
    ERROR,
    DOWNLOADED,
    INSTALLED,
    UPDATE,
    OUT_SHELF;

    /** The status code handed to web pages: the position in the list above, NOT_TASK being 0. */
    public int getStatus() {
        return ordinal();
    }
}
