/*
 * Shows a toast as a view added through the WindowManager, not through the platform Toast. The
 * constructor builds bottom-centred, wrap-content, translucent, non-focusable window parameters, a
 * default duration of 2 and a handler on the main looper. show posts a ShowCustomToastRunnable,
 * and cancel posts a RemoveToastViewsImmediateRunnable. Both are posted on that handler and are
 * given this instance, so they read toastView, layoutParams and duration when they run on the main
 * thread. Calls to setPosition, setWindowAnimations and setDuration should be made before show, so
 * the posted runnable sees them.
 */
package com.baidu.searchbox.novel.common.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.toast.RemoveToastViewsImmediateRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ShowCustomToastRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.RemoveToastViewsRunnable;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public class ToastCustom {
    public boolean interactive;
    public View anchorView;
    public Runnable showRunnable;
    public View toastView;
    public View contentView;
    public View rootView;
    public Context context;
    public WindowManager windowManager;
    public Handler handler;
    public Runnable dismissRunnable;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Volatile, so a value set from any thread is seen by the runnables that run on the main
     * looper.
     */
    public volatile int duration;
    public boolean isShowing;

    static public ToastCustom makeText(Context context, CharSequence text, int duration) {
        ToastCustom result = new ToastCustom(context);

        // makeText always wraps the text in a plain TextView; setView can replace it with any view
        // before show.
        result.toastView = new TextView(context);
        ((TextView)result.toastView).setText(text);
        result.duration = duration;

        return result;
    }

    @SuppressLint("PrivateResource")
    public ToastCustom(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Bound to the main looper, so show and cancel can be called from any thread and still
        // reach the window on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        // Made once and kept, so cancel can take this same instance off the handler with
        // removeCallbacks.
        this.dismissRunnable = new RemoveToastViewsRunnable(this);
        this.layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.toast_animation;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");
        // Not focusable and not touch-modal, so keys and touches outside the toast still reach the
        // window below it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With BOTTOM gravity, y is measured from the bottom edge, so -30 moves the toast 30
        // pixels toward that edge.
        layoutParams.y = -30;
        this.duration = 2;
        this.isShowing = false;
    }

    public void setDuration(int duration) {
        // Zero or below falls back to the default: setDuration(0) and setDuration(-5) both store
        // 2, while setDuration(5) stores 5.
        if( duration <= 0 ){
            this.duration =  2;
        }else {
            this.duration = duration;
        }
    }

    /**
     * 设置Toast在屏幕中的位置
     *
     * @param gravity
     *            对齐方式
     * @param offsetX
     *            x轴的位置
     * @param offsetY
     *            y轴的位置
     */
    public void setPosition(int gravity, int offsetX, int offsetY) {
        if (this.layoutParams != null) {
            this.layoutParams.gravity = gravity;
            this.layoutParams.x = offsetX;
            // Replaces the default BOTTOM|CENTER_HORIZONTAL gravity and y of -30 in full, so
            // callers must pass the whole gravity they want.
            this.layoutParams.y = offsetY;
        }
    }
    /**
     * 设置Toast的窗口动画
     *
     * @param id
     *            动画id
     *
     */
    public void setWindowAnimations(int id) {
        if (this.layoutParams != null) {
            this.layoutParams.windowAnimations = id;
        }
    }

    public void show() {
        // A show still waiting in the queue is dropped first, so two show calls before the main
        // thread runs post only one ShowCustomToastRunnable.
        if (this.showRunnable != null) {
            this.handler.removeCallbacks(this.showRunnable);
        }
        this.showRunnable = new ShowCustomToastRunnable(this);
        this.handler.post(this.showRunnable);
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * Returns new MATCH_PARENT window parameters on each call, apart from layoutParams, with the
     * vertical margin that DebugLogger gives for this context.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.verticalMargin = DebugLogger.getVerticalMargin(context);

        params.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;

        return params;
    }

    public void cancel() {
        if (this.handler != null) {
            // The removal is queued behind anything already posted, such as a pending show. A
            // queued dismissRunnable is taken off the queue at once, so it does not run after
            // cancel.
            this.handler.post(new RemoveToastViewsImmediateRunnable(this));
            this.handler.removeCallbacks(this.dismissRunnable);
        }
    }

    public void setView(View view) {
        this.toastView = view;
        // Making the view clickable makes it take the touches that land on it, so they do not pass
        // to the window below.
        toastView.setClickable(true);
    }

    // The same calls under the names the novel's toast helpers use.
    public void r1xziFćr1xziFɣć(View view) {
        // Same as setView: stores the view as the toast content and makes it clickable.
        setView(view);
    }

    public void ZZvbyċZZvbyઝċ(boolean interactive) {
        setInteractive(interactive);
    }

    public void HATDArĆHATDArƃĆ(int gravity, int offsetX, int offsetY) {
        setPosition(gravity, offsetX, offsetY);
    }

    /**
     * Same as setDuration, so values of zero or below also become 2 here.
     */
    public void EeKkXgĄEeKkXgϮĄ(int duration) {
        setDuration(duration);
    }

    public void NJX34ďNJX34Ѧď(int animationStyle) {
        setWindowAnimations(animationStyle);
    }

    public void SiZbĐSiZbۇĐ() {
        // Same as show, so a show that is still waiting is replaced by a new one.
        show();
    }

    public void pv4ItZĂpv4ItZޒĂ() {
        // Same as cancel: queues immediate removal and drops the pending dismissal.
        cancel();
    }
}
