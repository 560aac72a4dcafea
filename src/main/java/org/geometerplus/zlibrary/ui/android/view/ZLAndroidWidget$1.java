package org.geometerplus.zlibrary.ui.android.view;

import com.bytedance.sdk.commonsdk.biz.proguard.reader5.ReloadClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.FailedPageView;

/**
 * Shows the page surface's failed page after a catalog or chapter load failed: the reload error
 * page, whose retry (ReloadClickListener) loads again through the widget. The other listeners
 * that take this class (loading view, tap, pay and report clicks) are left out, see README.
 */
public class ZLAndroidWidget$1 implements Runnable {
    public final ZLAndroidWidget this$0;

    public ZLAndroidWidget$1(ZLAndroidWidget widget) {
        this.this$0 = widget;
    }

    @Override
    public void run() {
        FailedPageView page = ZLAndroidWidget.getFailedPageView(this$0);
        if (page != null) {
            // No margins: the layout centres the retry button (the offsets' source is unknown).
            page.showReloadErrorPage(0, 0, new ReloadClickListener(this));
        }
    }
}
