// Stand-in for NativeExpressAdInfo of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.bean;

import android.content.Context;
import android.view.View;
import com.junion.ad.base.BaseAdInfo;
import com.junion.ad.listener.NativeExpressAdListener;
import com.junion.ad.listener.NativeVideoAdListener;

/** A loaded native express ad: a placeholder view, exposed once rendered. */
public class NativeExpressAdInfo extends BaseAdInfo {
    private final NativeExpressAdListener listener;
    private NativeVideoAdListener videoListener;
    private View view;

    public NativeExpressAdInfo(Context context, String posId, NativeExpressAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public View getNativeExpressAdView() {
        if (view == null) {
            view = placeholder();
        }
        return view;
    }

    public void render() {
        post(() -> {
            if (listener != null) {
                listener.onAdExposed(this);
            }
        });
    }

    public void setVideoListener(NativeVideoAdListener listener) {
        this.videoListener = listener;
    }
}
