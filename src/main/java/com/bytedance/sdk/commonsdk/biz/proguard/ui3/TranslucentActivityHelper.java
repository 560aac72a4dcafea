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
     * Held in static fields until the next consumePendingTransitionAnims call reads them.
     */
    public static void setPendingTransitionAnims(int outEnter, int outExit, int detailEnter, int detailExit) {
        sPendingEnterAnim = outEnter;
        sPendingExitAnim = outExit;
        sPendingDetailEnterAnim = detailEnter;
        sPendingDetailExitAnim = detailExit;
    }

    /**
     * The swipe-back helper is created lazily, and only while the activity is translucent.
     */
    @Override
    public void applyOverrideTransition() {
        if (mTranslucent) {
            if (mSwipeBackHelper == null) {
                mSwipeBackHelper = new SwipeBackHelper(this);
            }
            mSwipeBackHelper.apply();
        }
    }

    @Override
    public boolean isTranslucent() {
        return mTranslucent;
    }

    /**
     * Each enter/exit pair is copied only if one of its values is nonzero, so a staged 0,0 leaves
     * the current overrides unchanged.
     */
    @Override
    public void consumePendingTransitionAnims() {
        if (sPendingEnterAnim != 0 || sPendingExitAnim != 0) {
            mOverrideEnterAnim = sPendingEnterAnim;
            mOverrideExitAnim = sPendingExitAnim;
        }

        if (sPendingDetailEnterAnim != 0 || sPendingDetailExitAnim != 0) {
            DETAIL_URL = sPendingDetailEnterAnim;
            mDetailExitAnim = sPendingDetailExitAnim;
        }

        SwipeBackActivity.setPendingTransitionAnims(0, 0, 0, 0);
    }

    public void setSwipeOrientation(int requestedOrientation) {
        if (mTranslucent) {
            if (mSwipeBackHelper == null) {
                mSwipeBackHelper = new SwipeBackHelper(this);
            }

            mSwipeBackHelper.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Calls the hidden Activity.convertFromTranslucent through reflection. Any failure is printed
     * and otherwise ignored.
     */
    @Override
    public void invokeConvertFromTranslucent() {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(this);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onSwipeStateChanged(boolean active) {
        if (mTranslucent) {
            applyOverrideTransition();
        }
    }

    @Override
    public void saveOverrideTransition(int enterAnim, int exitAnim, int detailEnterAnim, int detailExitAnim) {
        mOverrideEnterAnim = enterAnim;
        mOverrideExitAnim = exitAnim;
        DETAIL_URL = detailEnterAnim;
        mDetailExitAnim = detailExitAnim;
    }

    /**
     * The helper is released only when switching from translucent to opaque. The activity never
     * becomes translucent while SwipeBackHelper.sSupported is false.
     */
    @Override
    public void setTranslucent(boolean translucent) {
        if (!translucent && mTranslucent && mSwipeBackHelper != null) {
            mSwipeBackHelper.release();
            mSwipeBackHelper = null;
        }
        mTranslucent = SwipeBackHelper.sSupported && translucent;
    }

    @Override
    public void setSlidingEnabled(boolean slidingEnabled) {
        sSyncFlag = slidingEnabled;
    }

    public void setFlagAndHelper(boolean slidingEnabled, PanelTouchListener touchHelper) {
        sSyncFlag = slidingEnabled;
        sShowTipFlag = touchHelper;
    }

    /**
     * The new helper is applied right away only if a helper was already set.
     */
    public void setHelper(SwipeBackHelperDelegate helper) {
        SwipeBackHelper old = mSwipeBackHelper;
        mSwipeBackHelper = helper;
        if (old != null) {
            helper.apply();
        }
    }
}
