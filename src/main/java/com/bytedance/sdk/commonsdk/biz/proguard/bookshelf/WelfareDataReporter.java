/*
 * Handles the welfare result for the bookshelf tab. On success it stores the result on the
 * ShelfManager singleton and serializes it into a JSON string for NovelUtility.setSignInLink. It
 * then optionally schedules a background follow-up and finally posts message 3 to the tab's
 * download handler after 300 ms. Failure posts message 2 at once. The checkWelfare flag set at
 * construction decides only whether the follow-up runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ActivityData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderTaskKey;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.SignInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;

import org.json.JSONObject;

public class WelfareDataReporter implements ResultCallback<ReaderCallback> {
    public final boolean checkWelfare;
    public final NovelBookShelfTab shelfTab;

    public WelfareDataReporter(NovelBookShelfTab novelBookShelfTab, boolean z) {
        this.shelfTab = novelBookShelfTab;
        this.checkWelfare = z;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onSuccess(ReaderCallback welfareInfo) {
        String jSONObject;
        // This is assigned before the null check, so a null result also replaces whatever welfare
        // info the manager held.
        ShelfManager.getInstance().welfareInfo = welfareInfo;
        if (welfareInfo != null) {
            try {
                // The string has the shape {"welfare":{...}} with up to three children: actData,
                // bookData and userRelatedData. Each child is added only when its source object is
                // non-null, so if all three are null the result is {"welfare":{}}.
                JSONObject jSONObject2 = new JSONObject();
                ActivityData activityData = welfareInfo.actData;
                if (activityData != null) {
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("user_text", activityData.text);
                    jSONObject3.put("user_command", ActivityData.getCommand(activityData));
                    jSONObject3.put("user_type", ActivityData.getType(activityData));
                    jSONObject3.put("pic", activityData.pic);
                    jSONObject2.put("actData", jSONObject3);
                }
                ReaderTaskKey readerTaskKey = welfareInfo.bookData;
                if (readerTaskKey != null) {
                    JSONObject jSONObject4 = new JSONObject();
                    // Fields are copied under these keys exactly as written, so anything reading
                    // bookData must use the same key-to-field pairing.
                    jSONObject4.put("user_text", readerTaskKey.taskId);
                    jSONObject4.put("user_command", readerTaskKey.status);
                    jSONObject4.put("user_type", readerTaskKey.type);
                    jSONObject4.put("title", readerTaskKey.needReadTime);
                    jSONObject4.put("book_id", readerTaskKey.chapterTitle);
                    jSONObject4.put("coverImage", readerTaskKey.bookId);
                    jSONObject2.put("bookData", jSONObject4);
                }
                SignInfo signInfo = welfareInfo.signInfo;
                if (signInfo != null) {
                    JSONObject jSONObject5 = new JSONObject();
                    // isSign is written as the string "1" or "0", not as a JSON boolean.
                    jSONObject5.put("is_sign", signInfo.isSign ? "1" : "0");
                    jSONObject5.put("firstInfoTime", signInfo.firstInfoTime);
                    jSONObject5.put("firstInfoSuffix", signInfo.firstInfoSuffix);
                    jSONObject5.put("secondInfo", signInfo.secondInfo);
                    jSONObject5.put("button_text", signInfo.buttonText);
                    jSONObject5.put("welfareType", SignInfo.getType(signInfo));
                    jSONObject5.put("welfare_command", signInfo.welfareCommand);
                    jSONObject2.put("userRelatedData", jSONObject5);
                }
                JSONObject jSONObject6 = new JSONObject();
                jSONObject6.put("welfare", jSONObject2);
                jSONObject = jSONObject6.toString();
            } catch (Exception e) {
                e.printStackTrace();
                jSONObject = "";
            }
            NovelUtility.setSignInLink(jSONObject);
        }
        if (welfareInfo != null && this.checkWelfare) {
            SignInfo signInfo2 = welfareInfo.signInfo;
            // A missing signInfo counts as not signed, so the action-command branch is tried next.
            boolean z = signInfo2 != null && signInfo2.isSign;
            // Signed users get SignInToastRunnable; otherwise ThrottledRefreshTask runs only when
            // the action command is non-empty. At most one of the two is queued per result.
            if (z) {
                NovelUtils.runInBackground(new SignInToastRunnable(this));
            } else if (!TextUtils.isEmpty(welfareInfo.getActCommand())) {
                NovelUtils.runInBackground(new ThrottledRefreshTask(this, welfareInfo));
            }
        }
        // This is sent on every success, including a null result or one with checkWelfare off,
        // always after a 300 ms delay.
        Message message = new Message();
        message.what = 3;
        NovelBookShelfTab.getDownloadHandler(this.shelfTab).sendMessageDelayed(message, 300L);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onFailure() {
        NovelBookShelfTab.getDownloadHandler(this.shelfTab).obtainMessage(2).sendToTarget();
    }
}
