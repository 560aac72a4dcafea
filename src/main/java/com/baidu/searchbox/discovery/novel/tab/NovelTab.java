/*
 * Abstract base for the novel home tabs. It holds a context, a position and two flags: selected
 * follows onTabSelected and onTabUnselected, and active follows selection, attach and detach. Most
 * lifecycle hooks are empty so subclasses override only what they need.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public abstract class NovelTab {

    /**
     * Read once when the class loads, and gates all the debug logging in the tabs.
     */
    public static final boolean DEBUG = AppHelper.debugMode;

    /**
     * Replaced by attach(), so subclasses that keep their own copy of the context do not see the
     * new one.
     */
    public Context mContext;

    public int position;

    public boolean selected;

    /**
     * Set by onTabSelected and attach, and cleared only by detach. Unselecting a tab leaves it
     * true.
     */
    public boolean active = false;

    public NovelTab(Context context) {
        mContext = context;
    }

    /**
     * tab 被选中
     */
    public void onTabSelected() {
        if (DEBUG) {
            Log.d("NovelTab", NovelTab.this.getClass().getSimpleName() + " onTabSelected ");
        }
        // Selection also marks the tab active, even if attach was never called.
        active = true;
        selected = true;
    }

    /**
     * tab 取消选中
     */
    public void onTabUnselected() {
        selected = false;
        if (DEBUG) {
            Log.d("NovelTab", NovelTab.this.getClass().getSimpleName() + " onTabUnSelected ");
        }
    }

    /**
     * build view
     */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState);

    /**
     * when content is ready
     */
    public void onTabReady() {
    }

    /**
     * when tab has refresh content
     */
    public void onTabReset() {
    }

    /**
     * when tab show
     */
    public void onTabShown() {
    }

    /**
     * when tab hide
     */
    public void onTabHidden() {
    }

    /**
     * when night mode change
     *
     * @param nightMode is night mode
     */
    public void onNightModeChanged(boolean nightMode) {
        if (DEBUG) {
            Log.d("NovelTab", NovelTab.this.getClass().getSimpleName() + " onNightModeChanged ");
        }
    }

    /**
     * when tab detach
     */
    public void detach() {
        // Only active is cleared, so a detached tab can still report selected.
        active = false;
    }

    /**
     * when tab attach
     */
    public void attach(Activity home) {
        // The context is switched to the given activity.
        mContext = home;
        active = true;
    }

    /**
     * when tab destroy
     */
    public void onDestroy() {
        if (DEBUG) {
            Log.d("NovelTab", NovelTab.this.getClass().getSimpleName() + " onDestroy ");
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isActive() {
        return active;
    }
}
