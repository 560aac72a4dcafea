/*
 * Builds the count suffix for the all-comments label and passes the full label to an object that
 * the activity provides; as a Runnable it can be posted to run later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.textutil.StringHelper;
import com.example.novelaarmerge.R;

public class CommentCountUpdater implements Runnable {

    public final DiscoveryNovelCommentActivity activity;

    public CommentCountUpdater(DiscoveryNovelCommentActivity discoveryNovelCommentActivity) {
        activity = discoveryNovelCommentActivity;
    }

    @Override
    public void run() {
        String format;
        // Counts above 999 are capped, so 1500 gives "(999+)", while 42 gives "(42)" and 999
        // itself still gives "(999)".
        if (DiscoveryNovelCommentActivity.GNMVxǔGNMVxſǔ(activity) > 999) {
            format = "(999+)";
        } else {
            format = StringHelper.builder("(").append(DiscoveryNovelCommentActivity.GNMVxǔGNMVxſǔ(activity)).append(")").toString();
        }
        // The suffix is appended straight after the localized novel_all_comment string with no
        // space, e.g. the label text followed by "(42)".
        DiscoveryNovelCommentActivity.OJmdSƮOJmdSୄƮ(activity).EeKkXgĄEeKkXgϮĄ(activity.getString(R.string.novel_all_comment) + format);
    }
}
