/*
 * Opens a plugin page for a comment card when tapped: if the card's pluginView exists and the URL
 * is non-empty, a version check decides between opening the URL through the AppHelper bridge and
 * showing a version tip toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class PluginDialogClickListener implements View.OnClickListener {

    public final String url;
    public final Context context;
    public final CommentCardHolder owner;

    public PluginDialogClickListener(CommentCardHolder owner, String url, Context context) {
        this.owner = owner;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // With no pluginView or an empty URL the tap does nothing.
        if (owner.pluginView != null && !TextUtils.isEmpty(url)) {
            if (NovelUtils.isVersionSupported(context)) {
                AppHelper.createBridge().openPlugin(owner.pluginView, url);
            } else {
                // The application context is used for the toast rather than the stored context
                // itself.
                DebugLogger.makeText(context.getApplicationContext(), R.string.novel_tieba_plugin_version_tip).setDuration(3).show(false);
            }
        }
    }
}
