package com.baidu.searchbox.lightbrowser;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bytedance.sdk.commonsdk.biz.proguard.host.HostContext;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.LightBrowserPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.swipeback.SwipeBackActivity;

/**
 * The light browser screen: a swipe-back activity that hosts a LightBrowserPresenter, which
 * builds the page (title bar, toolbar, web view) from the launch intent and loads its url.
 */
public class LightBrowserActivity extends SwipeBackActivity implements HostContext {
    public LightBrowserPresenter presenter;

    /** Closes the screen when its presenter asks to be disposed. */
    public static void handleDispose(LightBrowserActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setSlidingEnabled(true);
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        presenter = new LightBrowserPresenter(this, null, null, null);
        presenter.onCreate(savedInstanceState);
        presenter.initPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (presenter != null && presenter.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (presenter != null && presenter.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (presenter != null) {
            presenter.onLowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (presenter != null) {
            presenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (presenter != null) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
