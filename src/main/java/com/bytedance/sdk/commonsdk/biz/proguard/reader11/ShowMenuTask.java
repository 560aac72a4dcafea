/*
 * Runnable that asks the ReaderSession found through the callback's data service context to invoke
 * showMainMenuWithAutoBuy, so the reader's main menu can be shown when the task runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class ShowMenuTask implements Runnable {
    public final ChapterContentCallback callback;

    public ShowMenuTask(ChapterContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderSession.getSession(DataServiceCallbackImpl.getAppContext(callback.dataService)).invoke("showMainMenuWithAutoBuy");
    }
}
