/*
 * Handles the result of one comment-page request for a DiscoveryNovelCommentActivity, keeping its
 * shared comment list, id set, largest numeric id, list type and page number up to date through
 * the activity's static accessors. On success it removes comments whose ids are already known,
 * appends the rest, refreshes the adapter, asks for the next page and, when the list changed or is
 * still empty, sorts it and sends handler message 0. On failure it still asks for the next page,
 * and sends message 2 only while no comments are shown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ItemGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

import java.util.Collections;
import java.util.List;

import novel.base.core.data.model.CommentItem;

public class CommentListCallback implements ResultCallback {
    public final DiscoveryNovelCommentActivity commentActivity;

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onFailure() {
        // The next page number is requested and saved even after a failure, with the same true
        // flag that the success path uses after a full page.
        DiscoveryNovelCommentActivity.requestComments(this.commentActivity, DiscoveryNovelCommentActivity.getNextPage(this.commentActivity), true);
        DiscoveryNovelCommentActivity.savePage(this.commentActivity, DiscoveryNovelCommentActivity.getNextPage(this.commentActivity));
        // Comments already on screen stay as they are, so message 2 reaches the handler only when
        // the list is still empty.
        if (DiscoveryNovelCommentActivity.getComments(this.commentActivity).size() > 0) {
            return;
        }
        Message obtain = Message.obtain();
        obtain.what = 2;
        DiscoveryNovelCommentActivity.getHandler(this.commentActivity).sendMessage(obtain);
    }

    public CommentListCallback(DiscoveryNovelCommentActivity discoveryNovelCommentActivity) {
        this.commentActivity = discoveryNovelCommentActivity;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onSuccess(Object obj) {
        List<CommentItem> list;
        ItemGroup itemGroup = (ItemGroup) obj;
        // A null group or null item list returns before any state changes, so no page is saved and
        // no handler message is sent.
        if (itemGroup == null || (list = itemGroup.items) == null) {
            return;
        }
        // The size is taken before duplicates are removed, so the footer check and the 20-item
        // test below count the raw page: for 20 items of which 5 are already shown, size stays 20
        // and the else branch runs.
        int size = list.size();
        // drop comments that are already shown and remember the ids of the new ones
        for (int i = 0; i < list.size(); i++) {
            CommentItem commentItem = list.get(i);
            String str = commentItem.id;
            if (DiscoveryNovelCommentActivity.getCommentIds(this.commentActivity).contains(str)) {
                // Removing an item shifts the rest left, so i is stepped back to check the item
                // that moved into this slot; this edits itemGroup.items itself.
                list.remove(i);
                i--;
            } else {
                try {
                    // An id that is not an integer is logged and leaves the largest id unchanged,
                    // but it is still added to the id set below.
                    int parseInt = Integer.parseInt(str);
                    if (parseInt > DiscoveryNovelCommentActivity.getMaxId(this.commentActivity)) {
                        DiscoveryNovelCommentActivity.setMaxId(this.commentActivity, parseInt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Adding the id at once also drops a repeat of the same id later in this page.
                DiscoveryNovelCommentActivity.getCommentIds(this.commentActivity).add(str);
            }
        }
        DiscoveryNovelCommentActivity.getComments(this.commentActivity).addAll(list);
        DiscoveryNovelCommentActivity.setListType(this.commentActivity, itemGroup.type);
        DiscoveryNovelCommentActivity.notifyAdapter(this.commentActivity);
        if (size > 0) {
            DiscoveryNovelCommentActivity.updateFooter(this.commentActivity);
        }
        // A page of fewer than 20 raw items takes the false flag and also calls prefetchComments;
        // 20 or more takes the true flag only.
        if (size < 20) {
            DiscoveryNovelCommentActivity discoveryNovelCommentActivity = this.commentActivity;
            DiscoveryNovelCommentActivity.requestComments(discoveryNovelCommentActivity, DiscoveryNovelCommentActivity.getNextPage(discoveryNovelCommentActivity), false);
            DiscoveryNovelCommentActivity discoveryNovelCommentActivity2 = this.commentActivity;
            DiscoveryNovelCommentActivity.prefetchComments(discoveryNovelCommentActivity2, DiscoveryNovelCommentActivity.getNextPage(discoveryNovelCommentActivity2), false);
        } else {
            DiscoveryNovelCommentActivity discoveryNovelCommentActivity3 = this.commentActivity;
            DiscoveryNovelCommentActivity.requestComments(discoveryNovelCommentActivity3, DiscoveryNovelCommentActivity.getNextPage(discoveryNovelCommentActivity3), true);
        }
        DiscoveryNovelCommentActivity discoveryNovelCommentActivity4 = this.commentActivity;
        DiscoveryNovelCommentActivity.savePage(discoveryNovelCommentActivity4, DiscoveryNovelCommentActivity.getNextPage(discoveryNovelCommentActivity4));
        // Sorting and message 0 are skipped only when every item on this page was a duplicate and
        // comments are already shown; an empty list still gets message 0.
        if (DiscoveryNovelCommentActivity.getComments(this.commentActivity).size() > 0 && list.size() == 0) {
            return;
        }
        // The whole combined list is re-sorted with the activity's comparator, so new items do not
        // simply stay appended at the end.
        Collections.sort(DiscoveryNovelCommentActivity.getComments(this.commentActivity), DiscoveryNovelCommentActivity.getCommentComparator(this.commentActivity));
        Message obtain = Message.obtain();
        obtain.what = 0;
        DiscoveryNovelCommentActivity.getHandler(this.commentActivity).sendMessage(obtain);
    }
}
