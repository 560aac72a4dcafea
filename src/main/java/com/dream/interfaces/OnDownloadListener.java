/*
 * Download lifecycle callbacks: the connection type, progress updates, an error text, or the path
 * of the finished file.
 */
package com.dream.interfaces;

public interface OnDownloadListener {
    void onDownloadConnect(int connecttype);

    void onDownloadUpdate(int progress);

    void onDownloadError(String error);

    void onDownloadComplete(String path);

}
