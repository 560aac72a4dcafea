package com.bytedance.sdk.commonsdk.biz.proguard.fullscreen;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.feed.FullVideoAdTracker;

/**
 * A network's full-screen video adapter (GroMore, TopOn). Callers call getHost() and
 * reportEvent(); the defaults hand them on to the names the adapters implement.
 */
public interface FullScreenAdAdapter {

    void load();

    boolean isLoaded();

    boolean isReady();

    void show();

    void show(Activity activity);

    void showWithActivity(Activity activity, String placeId);

    void setListener(FullVideoAdTracker listener);

    void destroy();

    AdInfo2 getAdInfo();

    /** The ad that would be shown next (best ecpm), or the current one. */
    default AdInfo2 getHost() {
        return getCurrentAdInfo();
    }

    default AdInfo2 getCurrentAdInfo() {
        return getBestEcpmInfo();
    }

    default AdInfo2 getBestEcpmInfo() {
        return getAdInfo();
    }

    /** Shows the ad under the given place id. */
    default void reportEvent(String placeId) {
        showWithScene(placeId);
    }

    default void showWithScene(String placeId) {
        showWithId(placeId);
    }

    default void showWithId(String placeId) {
        show();
    }
}
