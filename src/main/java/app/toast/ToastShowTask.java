/*
 * Builds a centered toast when run, stores a 5000 ms timer for it in the shared static
 * NovelGuideUtils.config, gives the toast an ad tips view, then starts that timer.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.authtips.AdToastView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.GuideDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ToastTimerManager;

public final class ToastShowTask implements Runnable {
    public final Context context;

    @Override // java.lang.Runnable
    public void run() {
        Toast toast = NovelGuideUtils.createCenteredToast(context);
        // Keeps the toast on screen for 5000 ms
        NovelGuideUtils.config = new ToastTimerManager(toast, 5000);
        // Read fresh on each run, so the image follows the current membership data.
        AdModel adModel = AppHolder.membershipInfo.adModel;
        // With no model the view gets no image; otherwise night mode picks the model's night image.
        toast.setView(new AdToastView(context,
                adModel == null ? null
                : NovelUtility.isNightMode()
                ? adModel.tipsImageNight : adModel.tipsImage, true,
                new GuideDialogHelper(this)));
        // Started only after setView, so the timer covers a toast that already has its view.
        NovelGuideUtils.config.start();
    }

    /**
     * The same context creates both the toast and its view.
     */
    public ToastShowTask(Context context) {
        this.context = context;
    }
}
