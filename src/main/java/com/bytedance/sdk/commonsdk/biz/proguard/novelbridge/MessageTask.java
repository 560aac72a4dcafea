/*
 * Runnable that shows text through ChapterInfo.showMessage for the given owner.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import android.text.TextUtils;

public class MessageTask implements Runnable {
    public final ChapterInfo owner;
    public final String text;

    public MessageTask(ChapterInfo owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty is true for null as well as for "", so neither reaches showMessage.
        if (!TextUtils.isEmpty(text)) {
            ChapterInfo.showMessage(this.owner, this.text);
        }

    }
}
