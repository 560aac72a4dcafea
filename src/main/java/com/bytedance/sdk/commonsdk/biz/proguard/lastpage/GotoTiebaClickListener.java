/*
 * Click handler that passes the list command stored at construction, with the card holder's
 * context, to shouldOverride on AppHelper's bridge. It does nothing when the context is null or
 * the command is empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public class GotoTiebaClickListener implements View.OnClickListener {

    public final CommentCardHolder holder;
    public final String listCommand;

    public GotoTiebaClickListener(CommentCardHolder cardHolder, String command) {
        this.holder = cardHolder;
        this.listCommand = command;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.context != null) {
            if (!TextUtils.isEmpty(listCommand)) {
                AppHelper.createBridge().shouldOverride(this.holder.context, listCommand);
            }
        }
    }
}
