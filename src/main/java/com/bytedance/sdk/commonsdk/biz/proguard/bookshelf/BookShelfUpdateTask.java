/*
 * Consumes the update count from the wrapper's results after a shelf load. It marks the tab's data
 * as loaded, shows or clears a pending tip toast, and reports the sync result with tip text for
 * the count. When the tab at position 2 is not selected, that text is kept as the next tip. Any
 * exception is logged and ends the step.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabPageManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskWrapper;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class BookShelfUpdateTask extends com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskFactory {

    public final NovelBookShelfTab shelfTab;

    public BookShelfUpdateTask(NovelBookShelfTab shelfTab) {
        this.shelfTab = shelfTab;
    }

    @Override
    public TaskWrapper wrap(TaskWrapper wrapper) {
        Object[] arr = wrapper.getResults();
        try {
            // Expects an Integer at index 0, the shape BookShelfLoadTask stores; a null or empty
            // array, a null element or another type throws into the catch before isDataLoaded is
            // set.
            int i = (Integer) arr[0];
            shelfTab.isDataLoaded = true;
            NovelLog.logDebug("NovelBookShelfTab", "PageSource=" + shelfTab.getPosition() + ",updateCount=" + i + ",isCurrent=" + NovelBookShelfTab.isShelfTabSelected + ",DisplayTip=" + NovelBookShelfTab.getDisplayTip(shelfTab));
            // A tip is shown only while this tab is at position 2 and selected and the count is 0,
            // and in that branch it is cleared whether shown or not.
            if (shelfTab.getPosition() == 2 && NovelBookShelfTab.isShelfTabSelected) {
                if (i == 0 && !TextUtils.isEmpty(NovelBookShelfTab.getDisplayTip(shelfTab))) {
                    DebugLogger.makeToast(NovelBookShelfTab.getTabContext(shelfTab), NovelBookShelfTab.getDisplayTip(shelfTab)).show(false);
                }
                NovelBookShelfTab.setDisplayTip(shelfTab, null);
            }
            NovelBookShelfTab.accessOnSyncResult(shelfTab, true, shelfTab.getUpdateTipText(i));
            // For example, count 3 with the tab unselected stores getUpdateTipText(3); a later run
            // with count 0 while selected toasts it once.
            if (shelfTab.getPosition() == 2 && i>0) {
                if (!NovelBookShelfTab.isShelfTabSelected) {
                    TabPageManager.getInstance().reportEvent("1", 0);
                    NovelBookShelfTab.setDisplayTip(shelfTab, shelfTab.getUpdateTipText(i));
                }
            }
        } catch (Exception e) {
            NovelLog.logErrorWithTag("NovelBookShelfTab", TextHelper.newBuilderOf("get task params error").append(e.getMessage()).toString());
        }
        // Returns null rather than the wrapper on both the success and the error path.
        return null;

    }
}
