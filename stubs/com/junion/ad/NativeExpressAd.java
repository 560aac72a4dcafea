// Stand-in for NativeExpressAd of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad;

import android.content.Context;
import com.junion.ad.bean.NativeExpressAdInfo;
import com.junion.ad.entity.JUnionAdSize;
import com.junion.ad.error.JUnionError;
import com.junion.ad.listener.NativeExpressAdListener;
import java.util.ArrayList;
import java.util.List;

public class NativeExpressAd {
    private final Context context;
    private final JUnionAdSize size;
    private NativeExpressAdListener listener;

    public NativeExpressAd(Context context, JUnionAdSize size) {
        this.context = context;
        this.size = size;
    }

    public void setListener(NativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (posId == null || posId.isEmpty()) {
                listener.onAdFailed(JUnionError.noPosId());
                return;
            }
            List<NativeExpressAdInfo> ads = new ArrayList<>();
            ads.add(new NativeExpressAdInfo(context, posId, listener));
            listener.onAdsReceived(ads);
        });
    }

    public void release() {
        listener = null;
    }
}
