package com.bytedance.sdk.commonsdk.biz.proguard.oDBXu544oDBXubeeu544;

import com.bytedance.sdk.commonsdk.biz.proguard.download.FileDownloader;

/**
 * 下载器初始化参数
 */
public class DownloaderInitConfig {

    /** Settings collected at start-up; commit() applies them to the downloader. */
    public static class Builder {
        private int maxNetworkThreadCount;

        /** 最大同时下载数 */
        public Builder maxNetworkThreadCount(int count) {
            maxNetworkThreadCount = count;
            return this;
        }

        public void commit() {
            if (maxNetworkThreadCount > 0) {
                FileDownloader.getImpl().setMaxNetworkThreadCount(maxNetworkThreadCount);
            }
        }
    }
}
