/*
 * Handles the outcome of a comment request for DiscoveryNovelCommentActivity. A result is read as
 * a CommentResponse, and when its count is 0 the response name goes to the activity. A non-empty
 * value read back from the activity is then saved as the book id and forwarded to another object
 * the activity holds. Every result ends in the same activity helper, while an error instead sends
 * message code 2 to the activity's handler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.response.CommentResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class CommentResultCallback implements RequestCallback {

    public final DiscoveryNovelCommentActivity activity;

    public CommentResultCallback(DiscoveryNovelCommentActivity discoveryNovelCommentActivity) {
        activity = discoveryNovelCommentActivity;
    }

    @Override
    public void onResult(Object obj) {
        // The cast throws ClassCastException if the request layer delivers anything other than a
        // CommentResponse.
        CommentResponse response = (CommentResponse) obj;
        if (response.getCount() == 0) {
            DiscoveryNovelCommentActivity.TgqQƯTgqQैƯ(activity, response.getName());
            // Only a non-empty value is saved and forwarded, so null or "" skips both steps but
            // not the final helper call.
            if (!TextUtils.isEmpty(DiscoveryNovelCommentActivity.nJPjƵnJPjகƵ(activity))) {
                NovelUtility.saveBookId(activity, DiscoveryNovelCommentActivity.nJPjƵnJPjகƵ(activity));
                DiscoveryNovelCommentActivity.ZlC29ǓZlC29ఽǓ(activity).HATDArĆHATDArƃĆ(DiscoveryNovelCommentActivity.nJPjƵnJPjகƵ(activity));
            }
        }
        DiscoveryNovelCommentActivity.t0Walƶt0Walກƶ(activity);
    }

    @Override
    public void onError() {
        // Message.obtain takes a message from the shared pool; only the what field is set, so the
        // handler must recognise this case by code 2 alone.
        Message msg = Message.obtain();
        msg.what = 2;
        DiscoveryNovelCommentActivity.E2L4NƸE2L4NǿƸ(activity).sendMessage(msg);
    }
}
