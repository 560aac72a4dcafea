/*
 * Loads splash ads by picking a GroMore or TopOn splash implementation at construction, based on
 * MediaAdHelper.getAdType, and forwarding each AdLoader call to it. When the stored type is
 * neither constant, delegate stays null and every method does nothing, returning false or null
 * where a value is expected. The listener is wrapped in SplashAdTracker before it reaches the
 * implementation, and load also records the splash start time in AdTimer.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.feed.SplashAdTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.gromore.GromoreSplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.ToponSplashAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.AdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.AdRenderer;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;

import java.util.Map;

public class MediaAdWrapper implements AdLoader {
        /**
         * Set only in a constructor and never replaced afterwards; it stays null when the stored
         * ad type matches neither constant.
         */
        AdRenderer delegate;

        public MediaAdWrapper(Activity activity, String id) {
            // Passes an empty second id, so this behaves like the two-id constructor with id2
            // equal to "".
            this(activity, id, "");
        }

        public MediaAdWrapper(Activity activity, String id, String id2) {
            if (MediaAdHelper.getAdType().equals(MediaAdHelper.TYPE_GRO_MORE)) {
                delegate = new GromoreSplashAd(activity, id, id2);
            } else if (MediaAdHelper.getAdType().equals(MediaAdHelper.TYPE_TOP_ON)) {
                delegate = new ToponSplashAdapter(activity, id, id2);
            }
        }

        /**
         * The third id reaches only the TopOn implementation; the GroMore branch is built exactly
         * as in the two-id constructor, so id3 is ignored there.
         */
        public MediaAdWrapper(Activity activity, String id, String id2, String id3) {
            if (MediaAdHelper.getAdType().equals(MediaAdHelper.TYPE_GRO_MORE)) {
                delegate = new GromoreSplashAd(activity, id, id2);
            } else if (MediaAdHelper.getAdType().equals(MediaAdHelper.TYPE_TOP_ON)) {
                delegate = new ToponSplashAdapter(activity, id, id2, id3);
            }
        }
        @Override
        public boolean isReady() {
            if (delegate != null) {
                return delegate.isReady();
            }
            return false;
        }

        @Override
        public AdInfo2 getHost() {
            if (delegate != null) {
                return delegate.getHost();
            }
            return null;
        }

        @Override
        public void load3(Activity context, ViewGroup container, String adType) {
            if (delegate != null) {
                delegate.load2(context, container, adType);
            }
        }

        @Override
        public void render(ViewGroup container, String content) {
            if (delegate != null) {
                delegate.render(container, content);
            }
        }

        @Override
        public void setListener(AdLoadListener listener) {
            if (delegate != null) {
                // The caller's listener always reaches the delegate wrapped in SplashAdTracker,
                // never directly; with no delegate, the listener is dropped.
                delegate.setListener(new SplashAdTracker(listener));
            }
        }

        @Override
        public void setExtras(Map<String, Object> extras) {
            if (delegate != null) {
                delegate.setExtras(extras);
            }
        }

        @Override
        public void destroy() {
            if (delegate != null) {
                delegate.destroy();
            }
        }

        @Override
        public boolean isLoaded() {
            if (delegate != null) {
                return delegate.isLoaded();
            }
            return false;
        }

        @Override
        public void load() {
            if (delegate != null) {
                delegate.load();
                // The splash time is taken after delegate.load() returns, and only when a delegate
                // exists, so no time is recorded for an unknown ad type.
                AdTimer.getInstance().setSplashTime(System.currentTimeMillis());
            }
        }

        @Override
        public void show(ViewGroup container) {
            if (delegate != null) {
                delegate.show(container);
            }
        }
    }
