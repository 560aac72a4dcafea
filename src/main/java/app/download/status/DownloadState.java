/*
 * Lists the states a download can be in, from not yet started to failed.
 */
package app.download.status;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.NoProguard;

public enum DownloadState implements NoProguard {
    //暂未下载
    NOT_START,
    //正在下载
    DOWNLOADING,
    //下载暂停
    DOWNLOAD_PAUSED,
    //已下载
    DOWNLOADED,
    //下载失败
    DOWNLOAD_FAILED
}
