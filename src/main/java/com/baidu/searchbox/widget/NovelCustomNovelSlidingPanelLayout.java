/*
 * A sliding panel layout that hands opening and collapsing to an activity-window helper when an
 * activity is attached, and otherwise tells the slide listener directly. attachActivity stores the
 * activity weakly, makes its decor view transparent and, unless holdOpen is set, calls openPanel.
 * The result of the translucency change reaches notifyPanelSlide, which turns sliding on or off to
 * match. Touch interception refuses multi-touch and lets slideEnabled and an optional
 * TouchInterceptor veto move events before the parent layout decides.
 */
package com.baidu.searchbox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.OnSlideListener;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.PanelSlideForwarder;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.PanelSlideRelay;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.TouchInterceptor;

import java.lang.ref.WeakReference;

public class NovelCustomNovelSlidingPanelLayout extends NovelSlidingPaneLayout {
    public OnSlideListener panelListener;
    public WeakReference<Activity> activityRef;
    public TouchInterceptor touchInterceptor;
    /**
     * When false, onInterceptTouchEvent declines every ACTION_MOVE.
     */
    public boolean slideEnabled = true;
    /**
     * When true, attachActivity stores the activity but skips openPanel.
     */
    public boolean holdOpen = false;
    /**
     * Passed to setSlideOffset by initDefaults when the layout is constructed.
     */
    public double slideOffset = 1;
    public boolean nightModeOverlay = false;
    public boolean windowTranslucent = false;

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

    public void openPanel() {
        // With no reachable activity, the listener is told directly; with neither an activity nor
        // a listener, nothing happens.
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();

            PanelSlideForwarder panelSlideForwarder = new PanelSlideForwarder(this);
            NetworkUtils2.convertToTranslucent(activity, panelSlideForwarder);
        } else if (panelListener != null) {
            panelListener.onSlide(true);
        }
    }

    @Override
    public void requestCollapse() {
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();//获取 activity

            PanelSlideRelay panelSlideRelay = new PanelSlideRelay(this);
            // Any Throwable from the helper still reports onSlide(false) through the relay, so a
            // collapse request is never silently dropped.
            try {
                NetworkUtils2.convertFromTranslucent(activity, panelSlideRelay);
            } catch (Throwable t) {
                panelSlideRelay.onSlide(false);
            }
        } else {
            // Without a reachable activity, only the listener hears the collapse.
            if (panelListener != null) panelListener.onSlide(false);
        }
    }

    public void setTouchInterceptor(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    public NovelCustomNovelSlidingPanelLayout(Context context) {
        super(context, null, 0);
        // Every constructor runs initDefaults after the parent constructor.
        initDefaults();
    }

    public NovelCustomNovelSlidingPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initDefaults();
    }

    public NovelCustomNovelSlidingPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    // Accessor for the panel listener used by the slide callbacks
    public static OnSlideListener getPanelListener(NovelCustomNovelSlidingPanelLayout layout) {
        return layout.panelListener;
    }

    public void initDefaults() {
        setSlideOffset(slideOffset);
        setSlideable(true);
    }

    public void setOverlayEnabled(boolean overlayEnabled) {
    }

    /** Darkens the scrim behind the page (the first child) in night mode. */
    public void setNightModeOverlay(boolean nightMode) {
        this.nightModeOverlay = nightMode;
        if (getChildCount() > 1) {
            // ARGB black with alpha 0x99 (153 of 255, about 60%) at night, otherwise alpha 0x40
            // (64 of 255, about 25%). The flag is still stored when fewer than two children exist.
            getChildAt(0).setBackgroundColor(nightMode ? 0x99000000 : 0x40000000);
        }
    }

    /**
     * Told whether the window became translucent: only a translucent window shows the page below
     * while this one is dragged, so sliding follows it.
     */
    public void notifyPanelSlide(boolean translucent) {
        this.windowTranslucent = translucent;
        setSlideable(translucent);
    }

    public void setPanelListener(OnSlideListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public void setHoldOpen(boolean holdOpen) {
        this.holdOpen = holdOpen;
    }

    @Override
    public void attachActivity(Activity activity) {
        // A null activity, window or decor view returns early and leaves any earlier activityRef
        // in place.
        if (activity == null || activity.getWindow() == null)return;
        if (activity.getWindow().getDecorView() == null) return;
        // A weak reference keeps the layout from holding the activity alive.
        activityRef = new WeakReference<>(activity);
        activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        if (!holdOpen)
            openPanel();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Gestures with more than one pointer are never intercepted and never reach the parent.
        if (ev.getPointerCount() > 1) {
            return false;
        } else {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (!slideEnabled) {
                    return false;
                } else {
                    try {
                        if (this.touchInterceptor != null) {
                            // The interceptor can only veto a move event; a true result falls
                            // through to the parent's decision.
                            if (!this.touchInterceptor.onInterceptTouchEvent(ev)) {
                                return false;
                            }
                        }
                    } catch (AbstractMethodError ame) {
                        ame.printStackTrace();
                    }
                }
            }
            // Events other than ACTION_MOVE skip both the slideEnabled and the interceptor checks.
            return super.onInterceptTouchEvent(ev);
        }
    }
}
