package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.example.novelaarmerge.R;

import novel.sdk.ui.widget.toast.model.ToastLocation;

/**
 * Shows a card toast as a platform toast: near the bottom for ToastLocation.BOTTOM, else centred.
 */
public final class CardToastTask implements Runnable {
    /** Distance of a bottom toast from the screen's bottom edge, in dp. */
    private static final float BOTTOM_OFFSET_DP = 96f;

    public final ToastLocation location;
    public final Resources resources;
    public final Context context;
    public final View toastView;

    public CardToastTask(ToastLocation location, Resources resources, Context context, View toastView) {
        this.location = location;
        this.resources = resources;
        this.context = context;
        this.toastView = toastView;
    }

    @Override
    public void run() {
        Toast toast = new Toast(context);
        ToastUtils2.setCurrentToast(toast);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (location == ToastLocation.BOTTOM) {
            int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOTTOM_OFFSET_DP,
                    resources.getDisplayMetrics());
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
        } else {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        ToastHelper.setAnimationStyle(toast, R.style.highlight_toast_animation);
        toast.show();
    }
}
