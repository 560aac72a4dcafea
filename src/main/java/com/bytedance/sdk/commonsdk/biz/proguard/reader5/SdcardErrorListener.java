/*
 * Reacts to task events for the tail page's SD card error. It acts only when the event carries
 * exactly one Integer argument equal to the listener's sdcardErrorCode. For event type 4 it also
 * posts the sdcardError message, and for every matching event it resets the widget.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

public class SdcardErrorListener implements TaskEventListener {
    public final ZLAndroidWidget widget;
    public final TailPageView listener;

    public SdcardErrorListener(ZLAndroidWidget widget, TailPageView listener) {
        this.widget = widget;
        this.listener = listener;
    }

    @Override
    public void onEvent(int eventType, Object... args) {
        // The null and length checks come before the cast, so args[0] is read only when exactly
        // one argument exists. A non-Integer argument would still fail at the cast.
        if (listener == null || args == null || args.length != 1 || ((Integer) args[0]).intValue() != listener.state.sdcardErrorCode) {
            return;
        }
        if (eventType == 4) {
            ImageUtils2.postToUiThread(ImageUtils2.getErrorMessage("sdcardError"));
        }
        // The widget reset runs for any matching event type, not only for type 4.
        widget.reset();
        widget.a();
    }
}
