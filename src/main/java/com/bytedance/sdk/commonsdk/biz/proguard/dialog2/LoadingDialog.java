/*
 * Shows one full-screen loading overlay at a time, held in a static field so that static show and
 * hide calls can reach it from anywhere. showLoading replaces any dialog already showing and
 * records the show time. hideLoading uses that time to keep the overlay up for at least a second,
 * reposting itself on the main thread until then. The cancel callback clears the static reference,
 * and the key handler uses the same time to hold back the back key for twenty seconds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.hz.ad.sdk.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnKeyListener{


    /**
     * Shared by every instance; each new show overwrites it, so hide and key timing refer to the
     * latest dialog.
     */
    private static long showTime;
    private static volatile LoadingDialog instance;

    /**
     * Created only through showLoading, which keeps the single static instance.
     */
    private LoadingDialog(Context context, CharSequence message) {
        super(context, R.style.custon_loading_style);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_loading, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);
        Window window = getWindow();
        window.setDimAmount(0.75f);
    }

    /**
     * With a non-Activity context this returns after any old dialog has been dismissed, and
     * nothing new is shown. isCancel is passed straight to setCancelable.
     */
    public static void showLoading(final Context context, CharSequence msg, boolean isCancel) {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
            instance = null;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        WeakReference<Activity> activityWeakReference = new WeakReference<>((Activity) context);
        instance = new LoadingDialog(activityWeakReference.get(), msg);
        instance.setCancelable(isCancel);
        if (instance != null && !instance.isShowing()) {
            // With a finishing Activity the dialog is not shown; the instance stays set but not
            // showing, and showTime is not updated.
            if(!activityWeakReference.get().isFinishing()) {
                showTime = System.currentTimeMillis();
                instance.show();
            }
        }
    }

    public static void hideLoading() {
        if (instance != null && instance.isShowing()) {
            // Keep the dialog on screen for at least one second
            final long duration = 1000 - Math.abs(System.currentTimeMillis() - showTime);
            if (duration > 0) {
                AppExecutors.getInstance().postMainDelayed(new Task() {
                    @Override
                    public void work(Object... obj) {
                        LoadingDialog.hideLoading();
                    }
                }, duration);
                return;
            } else {
                instance.dismiss();
            }
        }
        // Also reached when nothing is showing, which clears an instance that was created but
        // never shown.
        instance = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clears the reference only when the cancelled dialog is still the current one, so
        // cancelling a replaced dialog does not drop the newer instance.
        if (instance == dialog) {
            instance = null;
        }
    }

    // Swallows the back key during the first 20 seconds after showing
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Example: 5 s after show gives 15000, so a first back press is consumed. At 25 s it gives
        // -5000, the event is not consumed, and a cancelable dialog is cancelled. Key events with
        // a repeat count above zero are never consumed.
        long duration = 1000 * 20 - Math.abs(System.currentTimeMillis() - showTime);
        return duration >= 0 && (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
    }


    /**
     * 展示loading 信息，dialog 设为可取消
     *
     * @param context    上下文
     * @param loadingMsg loading 信息
     */
    public static void showLoadingMessage(Context context, CharSequence loadingMsg) {
        showLoading(context, loadingMsg, true);
    }

    /**
     * 展示默认的loading 信息
     *
     * @param context 上下文
     */
    public static void showDefaultLoading(Context context) {
        // Goes through showLoadingMessage, so the default dialog is cancelable.
        showLoadingMessage(context, "数据加载中…");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
