package com.bytedance.sdk.commonsdk.biz.proguard.oDBXu544oDBXubeeu544;

import com.bytedance.sdk.commonsdk.biz.proguard.download.FileDownloader;

/**
 * 下载器初始化参数
 */
public class EeKkXgu104EeKkXgu3eeu104 {

    /** Settings collected at start-up; a0BA9sā() applies them to the downloader. */
    public static class a0BA9su101a0BA9su9a4u101 {
        private int maxNetworkThreadCount;

        /** 最大同时下载数 */
        public a0BA9su101a0BA9su9a4u101 d6XrQĎd6XrQҵĎ(int count) {
            maxNetworkThreadCount = count;
            return this;
        }

        public void a0BA9sāa0BA9sতā() {
            if (maxNetworkThreadCount > 0) {
                FileDownloader.getImpl().setMaxNetworkThreadCount(maxNetworkThreadCount);
            }
        }
    }
}
