// Stand-in for JgAds of the JUnion ad SDK (not served by Maven Central).
package com.junion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.junion.config.JUnionInitConfig;
import com.junion.listener.JUnionInitListener;

/** The SDK's entry: init always succeeds. */
public class JgAds {
    private static final JgAds INSTANCE = new JgAds();
    private JUnionInitConfig config;

    public static JgAds getInstance() {
        return INSTANCE;
    }

    public void init(Context context, JUnionInitConfig config, JUnionInitListener listener) {
        this.config = config;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onInitFinished();
                listener.pv4ItZĂpv4ItZޒĂ();
            });
        }
    }

    public String getSdkVersion() {
        return "0.0.0-stand-in";
    }
}
