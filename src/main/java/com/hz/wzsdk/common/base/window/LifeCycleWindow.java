/*
 * Gives a window the start, resume, pause and destroy callbacks of its Activity, which it holds
 * only through a weak reference. An AppCompatActivity drives the annotated methods through its
 * Lifecycle. Any other Activity is tracked through a global callback that is registered under a
 * random tag and matched by class name. onDestroy drops the Activity reference, and subclasses
 * extend these hooks.
 */
package com.hz.wzsdk.common.base.window;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;

import java.lang.ref.WeakReference;

public abstract class LifeCycleWindow extends HandlerHost implements LifecycleObserver {


    /**
     * Field initializers run before the constructor body, so tag is already set when initLifecycle
     * uses it as the callback key.
     */
    protected String tag = makeTag();
    protected WeakReference<Activity> mActivity;


    public LifeCycleWindow(Activity activity) {
        mActivity = new WeakReference<>(activity);
        // This is called from the constructor, so an override runs before any subclass field is
        // initialized and must not depend on one.
        if (needLifeCycle()) {
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).getLifecycle().addObserver(this);
            } else {
                initLifecycle();
            }
        }
    }

    public boolean needLifeCycle() {
        return true;
    }

    public static String makeTag() {
        StringBuffer stringBuffer = new StringBuffer();
        // Builds five digits from 0 to 9, for example "40917"; the (int) cast truncates
        // Math.random() * 10 into that range.
        for (int i = 0; i < 5; i++) {
            stringBuffer.append((int) (Math.random() * 10));
        }
        return stringBuffer.toString();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        if (mActivity != null) {
            mActivity.clear();
            mActivity = null;
        }
    }

    // 非 AppCompatActivity 时通过全局 Activity 回调分发生命周期
    private void initLifecycle() {

        XUtil.getActivityLifecycleHelper().addTask(tag, new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onStarted(Activity activity) {
                // Matching is by class name, so any instance of the same Activity class triggers
                // the callbacks, not only the instance held here.
                if (!TextUtils.equals(mActivity.get().getClass().getName(), activity.getClass().getName())) {
                    return;
                }
                onStart();
            }

            @Override
            public void onResumed(Activity activity) {
                if (!TextUtils.equals(mActivity.get().getClass().getName(), activity.getClass().getName())) {
                    return;
                }
                onResume();
            }

            @Override
            public void onPaused(Activity activity) {
                if (!TextUtils.equals(mActivity.get().getClass().getName(), activity.getClass().getName())) {
                    return;
                }
                onPause();
            }

            // Stops are not forwarded on this path, so onStop() fires only for an
            // AppCompatActivity.
            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {
                if (!TextUtils.equals(mActivity.get().getClass().getName(), activity.getClass().getName())) {
                    return;
                }
                onDestroy();
                // Unregisters the global callback under tag after the window's own onDestroy has
                // run.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        XUtil.getActivityLifecycleHelper().removeTask(tag);
                    }
                }, 10);
            }
        });
    }
}
