/*
 * Pushes one tool item's comment count and enable state into the toolbar layout. loadToolItems
 * queues it on the UI thread for items whose id maps to tag 7.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.richtext;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.toolmodel.TextItemModel;

public class ToolbarUpdateTask implements Runnable {

    public final ToolbarDelegate owner;
    public final String text;
    public final TextItemModel item;

    public ToolbarUpdateTask(ToolbarDelegate owner, String text, TextItemModel item) {
        this.owner = owner;
        this.text = text;
        this.item = item;
    }

    @Override
    public void run() {
        if (this.owner.getHostView() == null) {
            return;
        }
        // An empty string becomes null to clear the tip. For example, "12" is shown as is and ""
        // clears it.
        String tipNum = "".equals(text) ? null : text;
        this.owner.getHostView().setCommentTip(tipNum);
        // "0" disables commenting and "1" enables it. Any other value, including null, leaves the
        // current state as it was.
        if (TextUtils.equals("0", item.enable)) {
            this.owner.getHostView().applyCommentDisabledState();
        } else if (TextUtils.equals("1", item.enable)) {
            this.owner.getHostView().applyCommentEnabledState();
        }
    }

}
