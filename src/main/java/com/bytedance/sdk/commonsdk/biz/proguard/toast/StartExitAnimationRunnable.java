/*
 * Plays the toast exit animation on a view and keeps the anchor overlay alongside it, so
 * ExitAnimationListener can detach both when the animation ends.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toast;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

public final class StartExitAnimationRunnable implements Runnable {
    public final View view;
    public final View anchor;
    public StartExitAnimationRunnable(View view, View anchor) {
        this.view = view;
        this.anchor = anchor;
    }
    @Override
    public void run() {
        WeakReference<Context> contextRef = new WeakReference<>(this.view.getContext());
        // Without a context no animation plays, so neither view is removed by this path.
        if (contextRef.get() == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(contextRef.get(), R.anim.novel_toast_exit);
        animation.setAnimationListener(new ExitAnimationListener(StartExitAnimationRunnable.this));
        this.view.startAnimation(animation);
    }
}
