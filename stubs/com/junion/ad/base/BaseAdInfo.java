// Stand-in for BaseAdInfo of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** One loaded ad; the stand-in's ads bid nothing and render as a plain placeholder view. */
public abstract class BaseAdInfo {
    protected final Context context;
    private final String posId;

    protected BaseAdInfo(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    /** The bid in cents. */
    public int getBidPrice() {
        return 0;
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int winnerPrice, int reason) {
    }

    public void release() {
    }

    protected TextView placeholder() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
