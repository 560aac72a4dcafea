package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * When the reader's in-page ads are exposed: the reward video switch and interval from the
 * server, and the state of the current exposure. An exposed ad view takes no touches for a
 * moment (so a page turn does not end in an accidental click); ClearTouchRunnable lifts that.
 */
public final class AdExposureHelper {

    /** How long a newly exposed ad ignores touches, in ms. */
    public static final long TOUCH_GUARD_MS = 500;

    public static volatile boolean exposureEnabled = true;
    /** Every how many pages an ad is exposed; 0 or 1: every page. */
    public static volatile int exposureInterval;
    /** Whether the feed style may be shown in the chapter ad. */
    public static volatile boolean feedEnabled = true;
    /** The reader scrolls forward (the ad container gets the forward height). */
    public static volatile boolean scrollingForward;
    /** False while an exposed ad view ignores touches. */
    public static volatile boolean interactionAllowed = true;
    /** True from an exposure until its touch guard is lifted. */
    public static volatile boolean adEnabled;
    public static int exposureCount;

    private AdExposureHelper() {
    }

    /** Whether the ad on the given page (counted from the last exposure) is exposed. */
    public static boolean shouldExposeAt(int position) {
        if (!exposureEnabled) {
            return false;
        }
        int interval = Math.max(1, exposureInterval);
        return position % interval == 0;
    }

    /** Counts the exposure and guards the view against touches for TOUCH_GUARD_MS. */
    @SuppressLint("ClickableViewAccessibility")
    public static void recordExposure(View adView) {
        exposureCount++;
        adEnabled = true;
        if (adView == null) {
            return;
        }
        interactionAllowed = false;
        adView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !interactionAllowed;
            }
        });
        adView.postDelayed(new ClearTouchRunnable(new WeakReference<>(adView)), TOUCH_GUARD_MS);
    }
}
