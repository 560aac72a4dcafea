// Stand-in for GMAdBase of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import java.util.UUID;

/** What every ad object shares: its ad unit, the filled ad's price info and a placeholder view. */
public abstract class GMAdBase {
    protected final Context context;
    protected final String adUnitId;
    protected GMAdEcpmInfo loaded;

    protected GMAdBase(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    protected boolean noAdUnit() {
        return adUnitId == null || adUnitId.isEmpty();
    }

    protected void fill() {
        loaded = new GMAdEcpmInfo(adUnitId, UUID.randomUUID().toString());
    }

    public boolean isReady() {
        return loaded != null;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return loaded;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return loaded;
    }

    public void destroy() {
        loaded = null;
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected static ViewGroup.LayoutParams matchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
