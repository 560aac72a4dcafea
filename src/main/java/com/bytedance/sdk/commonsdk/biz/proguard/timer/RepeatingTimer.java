/*
 * Fires a TouchTapCallback after a delay taken from the widget config, once or repeatedly. start
 * resolves "interval" (default "8000") and reads "repeat", then posts message 1001 to a
 * main-looper handler. handleMessage runs the callback for each 1001 message and, while repeating
 * is true, schedules the next one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.adsdk.ugeno.g.c;
import com.bytedance.sdk.commonsdk.biz.proguard.handler.CallbackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.placeholder.PlaceholderUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.widget.TouchTapCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.widget.WidgetData;

import org.json.JSONObject;

public class RepeatingTimer implements CallbackHandler.Callback {
    private Context context;
    private WidgetData dataSource;
    private c component;
    private TouchTapCallback callback;

    private int intervalMs;
    private boolean repeating;
    /**
     * The handler is built on the main looper with this object as its callback, so handleMessage
     * and the callback run on the main thread.
     */
    private Handler timerHandler = new CallbackHandler(Looper.getMainLooper(), this);

    public RepeatingTimer(Context context, WidgetData dataSource, c component) {
        this.context = context;
        this.dataSource = dataSource;
        this.component = component;
    }

    public void start() {
        if (dataSource == null) return;

        JSONObject json = dataSource.getConfig();
        // the interval may be a placeholder resolved against the component
        String interval = PlaceholderUtils.resolvePlaceholder(json.optString("interval", "8000"), component.n());
        try {
            intervalMs = Integer.parseInt(interval);
            // optBoolean yields false when "repeat" is absent, so the timer fires once by default.
            repeating = json.optBoolean("repeat");
            timerHandler.sendEmptyMessageDelayed(1001, intervalMs);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what != 1001) return;
        if (callback != null) {
            callback.onTrigger(dataSource, component, component);
        }
        if (!repeating) {
            // A one-shot timer clears any 1001 message still queued, so it cannot fire again.
            timerHandler.removeMessages(1001);
            return;
        }
        // The next message is queued only after the callback returns, so the period runs from the
        // end of each trigger.
        timerHandler.sendEmptyMessageDelayed(1001, intervalMs);
    }

    public void setCallback(TouchTapCallback callback) {
        this.callback = callback;
    }
}
