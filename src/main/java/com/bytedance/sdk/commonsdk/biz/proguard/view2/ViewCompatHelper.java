/*
 * Static helpers: one takes bits 8–15 of an int, and the other posts a Runnable to run on a View's
 * next animation frame.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view2;

import android.annotation.TargetApi;
import android.view.View;

public class ViewCompatHelper {
    private static final int JELLY_BEAN_API = 16;

    @TargetApi(11)
    private static int extractHighByteHoneycomb(final int value){
        // Example: 0x1234 masked with 0xFF00 gives 0x1200, and shifting right by 8 gives 0x12.
        return (value & 0xFF00) >> 8;
    }

    public static void postOnAnimation(View view, Runnable runnable) {
        postOnAnimationJellyBean(view, runnable);
    }

    public static int extractHighByte(int value) {
        return extractHighByteHoneycomb(value);
    }

    @TargetApi(5)
    private static int extractHighByteEclair(final int value){
        return (value & 0xFF00) >> 8;
    }

    @TargetApi(16)
    private static void postOnAnimationJellyBean(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
