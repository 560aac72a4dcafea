/*
 * Runs a once-per-second countdown on a reader page's empty layout, keeping the remaining count in
 * the shared static ReaderHelper.pageCounter. Each message with what 1 rewrites the reload
 * button's label from the ReaderHelper.statusKey template. It then either schedules the next tick
 * or, when the count has run out, opens the current item's chapter, clears the empty layout and
 * refreshes the page. The adapter is held weakly, so ticks that arrive after it is gone do
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.reader.controller.ReaderPresenter;
import app.reader.model.ChapterItem;

public class CountdownHandler extends Handler {
    /**
     * Weak so that a pending delayed message does not keep the adapter alive; handleMessage checks
     * both the reference and its target before use.
     */
    public WeakReference<ShiftPageAdapter> activityRef;
    public CountdownHandler(ShiftPageAdapter refreshActivity) {
        activityRef = new WeakReference<ShiftPageAdapter>(refreshActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityRef != null) {
            ShiftPageAdapter refreshActivity = activityRef.get();
            if (refreshActivity != null) {
                int what = msg.what;
                switch (what) {
                    case 1:
                        if (ShiftPageAdapter.getEmptyLayout(refreshActivity) != null) {
                            TextView button = (TextView) ShiftPageAdapter.getEmptyLayout(refreshActivity).findViewById(R.id.empty_btn_reload);
                            String buttonText = ReaderHelper.statusKey;
                            // Only a template containing %s gets the count filled in; any other
                            // text is shown unchanged. A negative count shows as 0, so pageCounter
                            // -2 with the template "%ss" gives "0s".
                            if (!TextUtils.isEmpty(buttonText)
                                    && buttonText.contains("%s")) {
                                int value = ReaderHelper.pageCounter;
                                if (value <= 0) {
                                    value = 0;
                                }
                                buttonText = String.format(buttonText, value);
                            }
                            button.setText(buttonText);
                        }

                        int sectionCounter = ReaderHelper.pageCounter;
                        // Queued ticks are cancelled before at most one new one is sent, so
                        // handling a message never stacks up duplicate ticks.
                        ShiftPageAdapter.getHandler(refreshActivity).removeMessages(1);
                        if (sectionCounter > 0) {
                            // tick again in one second
                            ShiftPageAdapter.getHandler(refreshActivity).sendEmptyMessageDelayed(1, 1 * 1000);
                            // The decremented value is written back to pageCounter at the end.
                            // Starting from 3 the label reads 3, 2, 1, then 0, and that last tick
                            // opens the chapter.
                            sectionCounter--;
                        } else {
                            // countdown finished: open the chapter of the current item
                            sectionCounter = 0;
                            ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
                            ChapterItem chapterItem = refreshActivity.getItem(ShiftPageAdapter.getCurrentPosition(refreshActivity));
                            if (readerPresenter != null && chapterItem != null) {
                                readerPresenter.openChapter(chapterItem.chapterId);
                            }
                            // The countdown's error layout is dropped and the page refreshed even
                            // when there is no presenter or current item to open.
                            ShiftPageAdapter.setEmptyLayout(refreshActivity, null);
                            refreshActivity.notifyPageChanged();
                        }
                        ReaderHelper.pageCounter = sectionCounter;
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }
}
