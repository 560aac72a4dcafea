/*
 * Calls the messenger's isPreviousEnable(true) on every page selection; progress updates do
 * nothing, and the controller argument is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

import com.bytedance.sdk.commonsdk.biz.proguard.reader10.PageListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessenger;

public class VoicePauseTriggerListener implements PageListener {
    public VoicePauseTriggerListener(VoiceBookController controller) {}

    @Override
    public void onPageSelected(int page) {
        ReaderMessenger.getInstance().isPreviousEnable(true);
    }

    @Override
    public void onProgressChanged(int page, int progress) {

    }
}
