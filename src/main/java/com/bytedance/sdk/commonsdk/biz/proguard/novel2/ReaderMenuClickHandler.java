/*
 * Turns a reader menu action code into an action and returns whether the click was handled. Code 4
 * opens the offline download list, 5 opens the novel, and 9 makes the book current in
 * AnimationParser unless its TtsConfig forbids TTS. Code -1 only reports a fast click, and any
 * other code returns false. Code 4 first passes four guards in order: fast click, tap gap,
 * network, and a different book already downloading. Each guard returns false when it fails, the
 * last two after a toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tts3.TtsConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

import novel.reader.core.model.BookInfo;
import app.novel.shelf.NovelCommentManager;

public class ReaderMenuClickHandler implements TaskMarker {
    public final NovelCommentManager commentManager;

    public ReaderMenuClickHandler(NovelCommentManager commentManager2) {
        this.commentManager = commentManager2;
    }

    public boolean handleClick(int transformH, Context context, BookInfo bookInfo) {
        boolean isChecked = false;
        switch (transformH) {
            case 4:
                if (NovelUtils.isFastClick(500L)) {
                    return false;
                }
                long newTime = System.currentTimeMillis();
                // Example: lastTapTime 1000 and now 1300 give a gap of 300, so the tap is dropped
                // and lastTapTime stays 1000. At 1600 the gap is 600, so the tap passes and
                // lastTapTime becomes 1600. A zero or negative gap also passes.
                long timeGap = newTime - NovelUtils.lastTapTime;
                // taps within 500 ms of the last accepted one are ignored
                boolean z = timeGap > 0 && timeGap < ((long) 500);
                if (!z) {
                    NovelUtils.lastTapTime = newTime;
                }
                if (z) {
                    return false;
                }
                if (!NovelUtils.isNetworkConnected(NovelCommentManager.appContext)) {
                    NovelAdUtils.showMiddleToast(NovelCommentManager.appContext.getResources().getString(R.string.novel_net_error));
                    return false;
                }
                // Blocks only when both ids are non-empty and differ ignoring case; an empty
                // currentBookId or the same book lets the tap through.
                if (!TextUtils.isEmpty(NovelDownloadDataManager.currentBookId) && !TextUtils.isEmpty(bookInfo.bookId) && !NovelDownloadDataManager.currentBookId.equalsIgnoreCase(bookInfo.bookId)) {
                    NovelAdUtils.showMiddleToast(NovelCommentManager.appContext.getResources().getString(R.string.novel_downloading_toast_string));
                    return false;
                }
                NovelLog.logDebugMessage(TextHelper.newBuilder("xyl offline click = ").append(System.currentTimeMillis()).toString());
                NovelDownloadListActivity.start(context, bookInfo.bookId, "reader_setting");
                return true;
            case 5:
                // Only type 0 opens the novel. Any other type returns false.
                if (bookInfo.type == 0) {
                    NovelCommentManager.dispatchOpenNovel(this.commentManager, context, bookInfo);
                    return true;
                }
                return false;
            case -1:
                // Returns the fast-click result itself without acting.
                return NovelUtils.isFastClick(500L);
            case 9:
                // The TtsConfig check is skipped when the reader manager already holds the same
                // book, and a null config counts as allowed. A forbidden book shows the TTS
                // message and returns without becoming current.
                if (!ReaderManager.getInstance().isSameBook()) {
                    TtsConfig ttsConfig = NovelAdUtils.loadBookData(bookInfo.bookId);
                    if (ttsConfig != null && ttsConfig.isTtsForbidden()) {
                        isChecked = true;
                    }
                    if (isChecked) {
                        AnimationParser.showTtsMessage(bookInfo.bookId, null);
                        return true;
                    }
                }
                AnimationParser.setCurrentBook(bookInfo, true);
                return true;
            default:
                return false;
        }
    }
}
