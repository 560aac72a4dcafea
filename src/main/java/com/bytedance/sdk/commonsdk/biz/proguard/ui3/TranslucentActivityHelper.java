/*
 * Activity base that keeps a SwipeBackHelper only while the activity is translucent, and manages
 * its transition animations. setPendingTransitionAnims stores static pending animations.
 * consumePendingTransitionAnims moves them into the override and finish fields, then zeroes them
 * so they apply to one activity only. The helper is created lazily by applyOverrideTransition or
 * setSwipeOrientation, and is released when translucency is switched off or when setHelper
 * replaces it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui3;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.SwipeBackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel.PanelTouchListener;
import com.bytedance.sdk.commonsdk.biz.proguard.swipeback.SwipeBackActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.TaggedHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarBase;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarContext;

import java.lang.reflect.Method;

/**
 * 透明Activity相关Helper.
 */
public class TranslucentActivityHelper extends SwipeBackActivity implements SlideVisibilityListener,
        ToolbarBase, TaggedHolder, ToolbarContext, Marker2 {
    /**
     * Static fields, so the values wait for whichever activity next calls
     * consumePendingTransitionAnims.
     */
    public static void setPendingTransitionAnims(int outEnter, int outExit, int detailEnter, int detailExit) {
        pendingEnterAnim = outEnter;
        pendingExitAnim = outExit;
        pendingBackEnterAnim = detailEnter;
        pendingBackExitAnim = detailExit;
    }

    /**
     * Does nothing while opaque; otherwise it creates the helper on first use and calls attach on
     * every call.
     */
    public void applyOverrideTransition() {
        if (translucent) {
            if (swipeBackHelper == null) {
                swipeBackHelper = new SwipeBackHelper(this);
            }
            swipeBackHelper.attach();
        }
    }

    @Override
    public boolean isTranslucent() {
        return translucent;
    }

    /**
     * A pair is copied only when either of its values is nonzero, so a zero pair keeps earlier
     * animations; pending (0, 0, 5, 6) changes only the finish animations.
     */
    public void consumePendingTransitionAnims() {
        if (pendingEnterAnim != 0 || pendingExitAnim != 0) {
            overrideEnterAnim = pendingEnterAnim;
            overrideExitAnim = pendingExitAnim;
        }

        if (pendingBackEnterAnim != 0 || pendingBackExitAnim != 0) {
            finishEnterAnim = pendingBackEnterAnim;
            finishExitAnim = pendingBackExitAnim;
        }

        // Clearing the pending values stops a later activity from reusing them.
        SwipeBackActivity.setPendingTransitionAnims(0, 0, 0, 0);
    }

    public void setSwipeOrientation(int requestedOrientation) {
        if (translucent) {
            if (swipeBackHelper == null) {
                swipeBackHelper = new SwipeBackHelper(this);
            }

            swipeBackHelper.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Calls a non-public Activity method by reflection; on any failure the trace is printed and
     * convertedFromTranslucent keeps its old value.
     */
    @Override
    public void invokeConvertFromTranslucent() {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(this);
            convertedFromTranslucent = true;
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onSwipeStateChanged(boolean active) {
        if (translucent) {
            applyOverrideTransition();
        }
    }

    @Override
    public void saveOverrideTransition(int enterAnim, int exitAnim, int detailEnterAnim, int detailExitAnim) {
        overrideEnterAnim = enterAnim;
        overrideExitAnim = exitAnim;
        finishEnterAnim = detailEnterAnim;
        finishExitAnim = detailExitAnim;
    }

    /**
     * The helper is released only when switching from translucent to opaque. The activity never
     * becomes translucent while SwipeBackHelper.SUPPORTED is false. Returns whether it is
     * translucent now, as Activity.setTranslucent does.
     */
    @Override
    public boolean setTranslucent(boolean translucent) {
        // The argument is compared with the old flag, so this check must run before the field is
        // overwritten.
        if (!translucent && this.translucent && swipeBackHelper != null) {
            swipeBackHelper.release();
            swipeBackHelper = null;
        }
        this.translucent = SwipeBackHelper.SUPPORTED && translucent;
        return this.translucent;
    }

    @Override
    public void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }

    /**
     * Stores the touch listener in slideConfig along with the sliding flag.
     */
    public void setFlagAndHelper(boolean slidingEnabled, PanelTouchListener touchHelper) {
        this.slidingEnabled = slidingEnabled;
        slideConfig = touchHelper;
    }

    /**
     * The new helper is attached only when an earlier one existed; with no earlier helper it is
     * stored unattached. Passing the same instance skips release but attaches it again.
     */
    public void setHelper(SwipeBackHelper helper) {
        SwipeBackHelper old = swipeBackHelper;
        swipeBackHelper = helper;
        if (old != null) {
            if (old != helper) {
                old.release();
            }
            helper.attach();
        }
    }
}
