/*
 * Routes a click on the comment control to one of two static helpers of
 * DiscoveryNovelCommentActivity, chosen by whether NovelUtility finds a user name for that
 * activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class CommentClickListener2 implements View.OnClickListener {

    public final DiscoveryNovelCommentActivity activity;

    public CommentClickListener2(DiscoveryNovelCommentActivity discoveryNovelCommentActivity) {
        activity = discoveryNovelCommentActivity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats null and "" alike, so a missing name takes the first branch;
        // the other branch calls the same helper that CommentResultCallback calls after every
        // result.
        if (TextUtils.isEmpty(NovelUtility.getUserName(activity))) {
            DiscoveryNovelCommentActivity.Chkp6ǌChkp6Ռǌ(activity);
        } else {
            DiscoveryNovelCommentActivity.t0Walƶt0Walກƶ(activity);
        }
    }
}
