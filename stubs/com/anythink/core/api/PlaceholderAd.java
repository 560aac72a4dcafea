// Stand-in for PlaceholderAd of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** The stand-in's plain ad view and main-thread posting, shared by the ad formats. */
public final class PlaceholderAd {
    private PlaceholderAd() {
    }

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isEmpty(String placementId) {
        return placementId == null || placementId.isEmpty();
    }

    public static AdError noPlacement() {
        return AdError.noPlacement();
    }
}
