/*
 * Builds a system Toast around a prepared layout and registers it with ToastUtils2 as the current
 * toast. It centres the toast with no offset, applies the highlight animation style and shows it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.novelaarmerge.R;

public final class ShowCenteredToastRunnable implements Runnable {
    public final Context context;
    public final LinearLayout layout;

    public ShowCenteredToastRunnable(Context context, LinearLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void run() {
        Toast toast = new Toast(context);
        ToastUtils2.setCurrentToast(toast);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        ToastHelper.setAnimationStyle(toast, R.style.highlight_toast_animation);
        toast.show();
    }
}
