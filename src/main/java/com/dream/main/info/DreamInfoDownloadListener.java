package com.dream.main.info;

/**
 * 下载监听
 *
 */
public interface DreamInfoDownloadListener {
    /**
     * 下载开始
     */
    void onDownloadStarted();

    /**
     * 下载完成
     */
    void onDownloadFinished();

    /**
     * 下载失败
     */
    void onDownloadFailed();

    /**
     * 安装
     */
    void onInstalled();

    /**
     * 更新下载进度
     *
     * @param percent 进度
     */
    void onProgressUpdate(int percent);

    /**
     * 暂停
     */
    void onPause();
}
