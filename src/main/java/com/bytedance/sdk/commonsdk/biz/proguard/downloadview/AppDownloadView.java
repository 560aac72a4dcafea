package com.bytedance.sdk.commonsdk.biz.proguard.downloadview;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.download.WzDownloadBean;

/**
 * Receives the download center's app, or null when the request failed.
 */
public interface AppDownloadView extends BaseCallback {

    void setDownloadBean(WzDownloadBean bean);
}
