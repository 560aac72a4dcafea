package com.hz.lib.xutil.tip;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.hz.lib.xutil.XUtil;

/**
 * Shows toasts from any thread. Only one toast is visible at a time: a new one cancels the last.
 */
public final class ToastUtils {

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void toast(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void toast(int resId) {
        toast(XUtil.getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Empty text shows nothing.
     */
    public static void toast(final CharSequence msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show(Toast.makeText(XUtil.getContext(), msg, duration));
            }
        });
    }

    /**
     * A centred toast with larger text.
     */
    public static void toastBig(final CharSequence msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                TextView textView = new TextView(XUtil.getContext());
                textView.setText(msg);
                textView.setTextSize(18);
                textView.setTextColor(0xFFFFFFFF);
                textView.setBackgroundColor(0xCC000000);
                int padding = (int) (16 * XUtil.getContext().getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                Toast toast = new Toast(XUtil.getContext());
                toast.setView(textView);
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                show(toast);
            }
        });
    }

    private static void show(Toast toast) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = toast;
        toast.show();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
