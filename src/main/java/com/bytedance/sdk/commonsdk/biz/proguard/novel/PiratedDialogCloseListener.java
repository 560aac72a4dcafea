/*
 * Closes the pirated-site dialog activity without an exit animation and, for type 0, also tells
 * PiratedNovelBridge that the user exited, reopens the page in the browser when it came from the
 * shelf, and reports a "closechangdu" click. Other type values only finish the activity and update
 * the shared static fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class PiratedDialogCloseListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final int type;

    public PiratedDialogCloseListener(NovelPiratedDialogActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        // Stamps the shelf tab's static lastResumeTime with the close time.
        NovelBookShelfTab.lastResumeTime = System.currentTimeMillis();
        // Passing 0, 0 right after finish() suppresses the activity's exit transition.
        this.activity.overridePendingTransition(0, 0);
        // Resets the static needRefresh flag to false on every close, whatever the type.
        NovelPiratedDialogActivity.needRefresh = false;
        if (this.type == 0) {
            PiratedNovelBridge.getInstance().postExitAction(true, NovelPiratedDialogActivity.getCurrentUrl(this.activity));
            // The browser reopen happens only when the source was the shelf and a page url exists.
            if (TextUtils.equals("&source=shelf", NovelPiratedUtility.sourceParam) && !TextUtils.isEmpty(NovelPiratedDialogActivity.getCurrentUrl(this.activity))) {
                // The "#no_fake_content" suffix is encoded with the url, so the '#' becomes part of
                // the url parameter.
                NovelAdUtils.openExternalUrl(TextHelper.newBuilderOf("baiduboxapp://v1/browser/open?url=").append(Uri.encode(NovelPiratedDialogActivity.getCurrentUrl(this.activity) + "#no_fake_content")).toString());
            }
            // The detail's gid is sent when a detail exists, otherwise an empty string.
            NovelUtils.reportDetailEvent("novel", "click", "reader_pirated_popup", "closechangdu", "3", NovelPiratedDialogActivity.getNovelDetail(this.activity) == null ? "" : NovelPiratedDialogActivity.getNovelDetail(this.activity).gid, null);
        }
    }
}
