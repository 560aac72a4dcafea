/*
 * Dialog base that forwards its own lifecycle to registered listeners and offers window set-up
 * helpers. show, dismiss, a back key press and a regained focus each notify every listener in a
 * shared map; the focus event counts only while the window is attached. The sizing methods,
 * aliases included, end in setWindowSize, which sets gravity, a width taken as a fraction of the
 * screen width, and a height in pixels. initWindow instead gives a transparent status bar with
 * dark icons and a screen-filling window. canShow lets a caller hold the dialog back while its
 * Activity is gone.
 */
package com.hz.wzsdk.common.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.InterstitialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.mvp.PresenterProxy;
import com.hz.wzsdk.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseDialog extends InterstitialManager {
    /**
     * Last ratio passed to setWindowSize; it is recorded even when there is no window to apply it
     * to.
     */
    protected double widthRatio;
    private Context context;
    private boolean attached;
    /**
     * Keyed by the listener's hashCode. Adding the same listener twice keeps one entry, and a
     * different listener with an equal hash replaces the earlier one. Iterating a
     * ConcurrentHashMap does not throw if a listener is added while events are being sent.
     */
    private ConcurrentHashMap<Integer, DialogEventListener> listeners = new ConcurrentHashMap<>();
    /**
     * 0 means no style was set; see onStop.
     */
    private int windowAnimations;

    public BaseDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        // Fills the dialog's @InjectPresenter fields, as MvpActivity does for activities.
        new PresenterProxy(this);
        Window window = getWindow();
        // Only this constructor darkens the background to 75%; the themed constructor keeps the
        // theme's dim.
        window.setDimAmount(0.75f);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        new PresenterProxy(this);
    }

    private void applyBottomLayout() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Fills the screen in both directions, overriding any size set earlier through
        // setWindowSize.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public static void setStatusBarStyle(Window window, boolean isTextBlack) {
        // LAYOUT_FULLSCREEN lets content draw under the status bar. Each call replaces the whole
        // visibility flag set, so flags set earlier, such as the immersive ones, are lost.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (isTextBlack) {
            // LIGHT_STATUS_BAR asks for dark status bar icons, suited to a light background behind
            // them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public boolean isContextAlive() {
        // A non-Activity context, such as the application context, always counts as not alive, so
        // canShow returns false for it.
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            return !activity.isDestroyed() && !activity.isFinishing();
        }

        return false;
    }

    public void setImmersiveFlags(Window window) {
        // Hides both the status and navigation bars and lays content out as if they were absent;
        // with IMMERSIVE, a swipe brings them back.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public void setupWindow() {
        // The constructors do not call this; a dialog keeps its theme's window until this or a
        // sizing method runs.
        setStatusBarStyle(getWindow(), true);
        applyBottomLayout();
    }

    /**
     * The window set-up the dialogs built straight from BaseDialog call after setContentView.
     */
    public void initWindow() {
        setupWindow();
    }

    /**
     * A dialog queue shows a dialog only while its Activity is alive.
     */
    public boolean canShow() {
        return isContextAlive();
    }

    @Override
    public void dismiss() {
        // Listeners hear onDismiss after the base dismiss, on every call, even if the dialog was
        // not showing.
        super.dismiss();
        Iterator<Map.Entry<Integer, DialogEventListener>> iterator = listeners.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, DialogEventListener> next = iterator.next();
            next.getValue().onDismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // onCancel fires on key-down, before the base class handles the key, whether or not the
        // dialog is cancelable.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Iterator<Map.Entry<Integer, DialogEventListener>> iterator = listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, DialogEventListener> next = iterator.next();
                next.getValue().onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // setWindowAnimations only stores the style; it reaches the window here, when the dialog
        // stops, and 0 leaves the current animations in place.
        if (windowAnimations != 0) {
            getWindow().setWindowAnimations(windowAnimations);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // attached keeps focus events outside the attach–detach span from reporting a resume; the
        // first focus after show also counts.
        if (attached && hasFocus) {
            Iterator<Map.Entry<Integer, DialogEventListener>> iterator = listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, DialogEventListener> next = iterator.next();
                next.getValue().onResume();
            }
        }
    }

    public void setWindowAnimations(@StyleRes int windowAnimations) {
        this.windowAnimations = windowAnimations;
    }

    public void addListener(DialogEventListener listener) {
        if (listener == null) {
            return;
        }
        listeners.put(listener.hashCode(), listener);
    }

    public void setDialogEventListener(DialogEventListener listener) {
        // Both setters add rather than replace, so earlier listeners keep receiving events.
        addListener(listener);
    }

    public void setEventListener(DialogEventListener listener) {
        addListener(listener);
    }

    public void setGravityAndWidth(@GravityFlag int gravity, double widthRatio) {
        // Height is WRAP_CONTENT, so the content decides it.
        setWindowSize(gravity, widthRatio, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The dialogs name setGravityAndWidth under these names too: (gravity, width ratio).
     */
    public void setDialogSize(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    public void setWindowParams(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    public void setSizeParams(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    /**
     * Sets gravity and width only, with wrap-content height; the window is not made to fill the
     * screen.
     */
    public void setFull(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    public void setGravityAndWidthRatio(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    public void setWindowLayout(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    /**
     * The dim amount is left unchanged; only gravity and width are set.
     */
    public void setGravityAndDimAmount(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    public void setDialogLayout(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    public void setWindowGravityAndDim(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    public void setWindowGravity(@GravityFlag int gravity, double widthRatio) {
        setGravityAndWidth(gravity, widthRatio);
    }

    public void setWidthRatio(double widthRatio) {
        // Centers the dialog; for example, 0.9 on a 1080-pixel-wide screen gives a window 972
        // pixels wide.
        setGravityAndWidth(Gravity.CENTER, widthRatio);
    }

    /**
     * 中间
     */
    public void setCenteredWindowSize(double widthRatio, int heightPx) {
        // heightPx is a pixel count or a LayoutParams constant such as WRAP_CONTENT.
        setWindowSize(Gravity.CENTER, widthRatio, heightPx);
    }
    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);

    }


    /**
     * 中间
     */
    public void setCenteredWidth(double widthRatio) {
        setWindowSize(Gravity.CENTER, widthRatio, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    public void setWindowSize(@GravityFlag int gravity, double widthRatio, int heightPx) {
        this.widthRatio = widthRatio;
        Window window = getWindow();
        // With no window, only widthRatio is recorded.
        if (window == null) {
            return;
        }

        window.setGravity(gravity);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width comes from the context's full display width and is truncated to int: 0.8 of 1080
        // pixels gives 864.
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        attributes.height = heightPx;
        window.setAttributes(attributes);
    }

    @Override
    public void show() {
        // Listeners hear onShow after super.show, on every call.
        super.show();
        Iterator<Map.Entry<Integer, DialogEventListener>> iterator = listeners.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, DialogEventListener> next = iterator.next();
            next.getValue().onShow();
        }
    }

    /**
     * Source-only marker with no list of allowed values, so it documents parameters but does not
     * constrain them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LayoutParamsFrag {
    }

    /**
     * Marks parameters passed on to Window.setGravity, such as Gravity.CENTER; nothing checks the
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface GravityFlag {
    }

    /**
     * Only onDismiss must be implemented; the other events default to doing nothing.
     */
    public interface DialogEventListener {
        /**
         * Called after the dialog is shown.
         */
        default void onShow() {
        }

        void onDismiss();

        /**
         * Called when the attached window gains focus, including the first focus after show.
         */
        default void onResume() {
        }

        /**
         * Called when the back key goes down, before any cancel.
         */
        default void onCancel() {
        }
    }

}
