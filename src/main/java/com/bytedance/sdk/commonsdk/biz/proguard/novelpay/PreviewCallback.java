/*
 * Jump callback that opens the novel home through PayPreviewManager, using the manager reached
 * through the wrapped AddToShelfCallback's host.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.JumpCallback;

public class PreviewCallback implements JumpCallback {

    public final AddToShelfCallback host;

    public PreviewCallback(AddToShelfCallback data) {
        host = data;
    }

    @Override
    public void onJump() {
        PayPreviewManager.startNovelHome(host.host.manager);
    }
}
