package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Handles the result of a chapter load task.
 */
public class ChapterLoadCallback implements TaskEventListener {

    public final ZLAndroidWidget widget;
    public final ShiftPageModelCache modelCache;
    public final TailPageView pageView;
    public final int pageIndex;

    public ChapterLoadCallback(ZLAndroidWidget widget, ShiftPageModelCache modelCache, TailPageView pageView, int pageIndex) {
        this.widget = widget;
        this.modelCache = modelCache;
        this.pageView = pageView;
        this.pageIndex = pageIndex;
    }

    /**
     * The loading flag is cleared for every event type, so a failed load also allows a new one to
     * start.
     */
    @Override
    public void onEvent(int eventType, Object... args) {

        // Reset the loading flag
        modelCache.loading = false;

        // Show the SD card error message
        if (eventType == 4) {
            ImageUtils2.postToUiThread(ImageUtils2.getErrorMessage("sdcardError"));
        }

        // On success with a valid page, open the loaded chapter at its start
        if (eventType == 0) {
            // A page number is read only when exactly one argument is passed; anything else
            // becomes -1 and skips opening it.
            final int page = (args != null && args.length == 1) ? (Integer) args[0] : -1;
            if (page >= 0) {
                pageView.gotoPosition(pageIndex, ShiftPageModelCache.formatPosition(0, 0, 0));
            }
        }

        // The widget is reset and refreshed after every event, whether or not the load succeeded.
        widget.reset();
        widget.a();
    }
}
