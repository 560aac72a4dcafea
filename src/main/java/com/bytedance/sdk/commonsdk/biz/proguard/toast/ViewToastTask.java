package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Shows a ready-made view as a centred platform toast for the given duration (Toast.LENGTH_*).
 */
public final class ViewToastTask implements Runnable {
    public final Context context;
    public final View toastView;
    public final int duration;

    public ViewToastTask(Context context, View toastView, int duration) {
        this.context = context;
        this.toastView = toastView;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast toast = new Toast(context);
        ToastUtils2.setCurrentToast(toast);
        toast.setView(toastView);
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
