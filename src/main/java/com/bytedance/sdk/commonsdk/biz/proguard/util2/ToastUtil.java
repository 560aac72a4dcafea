package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Toast进行工具类
 */
public class ToastUtil {
    /**
     * 用于保存最后弹出的Toast
     */
    private static WeakReference<Toast> lastToast;

    /**
     * 构造函数
     */
    private ToastUtil() {
        // Throwing blocks instances even when reached by reflection.
        throw new UnsupportedOperationException("禁止实例化");
    }

    /**
     * 显示Toast的方法
     *
     * @param context  Context
     * @param text     文本
     * @param duration 显示时长
     * @param gravity  位置
     */
    public static synchronized void show(Context context, CharSequence text, int duration, int gravity) {
        // 如果使用这个Toast没有取消（可能也没有显示），则先取消
        if (lastToast != null && lastToast.get() != null) {
            // Cancelling the previous toast replaces it at once, rather than queuing behind it.
            // The WeakReference stops a finished toast from being held here.
            lastToast.get().cancel();
        }
        // The application context keeps the Toast from holding a reference to the caller's
        // Activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        // 如果不需要设置位置，则为默认的位置
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        // The method is synchronized, so the cancel, show and store steps cannot interleave
        // between threads for lastToast.
        toast.show();
        // 设置为最后的Toast
        lastToast = new WeakReference<>(toast);
    }

    /**
     * 显示Toast的方法
     *
     * @param context Context
     * @param text    显示的文字
     */
    public static void show(Context context, CharSequence text, int duration) {
        show(context, text, duration, 0);
    }

    /**
     * 显示Toast的方法
     *
     * @param context    Context
     * @param textResID 显示的文字
     * @param duration duration
     */
    public static void show(Context context, int textResID, int duration) {
        show(context, context.getResources().getString(textResID), duration, 0);
    }

    /**
     * showShort
     *
     * @param context Context
     * @param text    需要显示的文本
     */
    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * showLong
     *
     * @param context Context
     * @param text    需要显示的文本
     */
    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * showLong
     *
     * @param context   Context
     * @param textResID 显示的文字
     */
    public static void showLong(Context context, int textResID) {
        show(context, context.getResources().getString(textResID), Toast.LENGTH_LONG);
    }

    /**
     * showLongCentered
     *
     * @param context Context
     * @param text    显示的文字
     */
    public static void showLongCentered(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG, Gravity.CENTER);
    }
}
