package com.bytedance.sdk.commonsdk.biz.proguard.richtext;

import android.text.SpannableString;

import com.bytedance.sdk.commonsdk.biz.proguard.toolmodel.TextItemModel;

public class SpannableTextTask implements Runnable {
    public final ToolbarDelegate target;
    public final TextItemModel item;

    public SpannableTextTask(ToolbarDelegate target, TextItemModel item) {
        this.target = target;
        this.item = item;
    }

    @Override
    public void run() {
        // Does nothing when the host view is gone or the item has no topic content.
        if (target.getHostView() == null || item.topic == null || item.topic.content == null) {
            return;
        }

        target.getHostView().setCommentText(item.topic.content);
        target.getHostView().applyDraftText(new SpannableString(item.topic.content));

        // Visible "0" hides item 10 and "1" shows it. Any other value, including null, leaves it
        // unchanged.
        if ("0".equals(item.visible)) {
            target.getHostView().setItemVisible(10, false);
        } else if ("1".equals(item.visible)) {
            target.getHostView().setItemVisible(10, true);
        }
    }
}
