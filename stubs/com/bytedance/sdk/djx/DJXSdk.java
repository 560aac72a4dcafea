// Stand-in for the short-drama SDK's entry class (com.bytedance.sdk.djx); not served by Maven Central.
// Set-up and start succeed once init was called. There is no content server here: the feed is
// empty, search finds nothing, and the watch history holds the dramas opened in this process.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DJXSdk {
    private static boolean initialized;
    private static boolean started;
    static final List<DJXDrama> history = new ArrayList<>();

    public interface StartListener {
        void onStartComplete(boolean success, String msg, DJXError error);
    }

    public static void init(Context context, String configFile, DJXSdkConfig config) {
        initialized = context != null && configFile != null;
    }

    public static void start(StartListener listener) {
        started = initialized;
        if (listener != null) {
            if (started) {
                listener.onStartComplete(true, "success", null);
            } else {
                listener.onStartComplete(false, "not initialized", new DJXError(-1, "not initialized"));
            }
        }
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static Factory factory() {
        return new Factory();
    }

    public static IDJXService service() {
        return SERVICE;
    }

    /** Records that an episode of a drama was watched; the latest drama comes first. */
    static synchronized void recordWatched(DJXDrama drama) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).id == drama.id) {
                history.remove(i);
            }
        }
        history.add(0, drama);
    }

    public static class Factory {
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            return new DramaDetailWidget(params);
        }

        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            return new DramaDetailWidget(null);
        }
    }

    private static final IDJXService SERVICE = new IDJXService() {
        @Override
        public void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
            List<DJXDrama> pageItems;
            synchronized (DJXSdk.class) {
                int from = Math.max(0, (page - 1) * count);
                int to = Math.min(history.size(), from + count);
                pageItems = from < to ? new ArrayList<>(history.subList(from, to)) : new ArrayList<DJXDrama>();
                callback.onSuccess(pageItems, new DJXOthers(to < history.size()));
            }
        }

        @Override
        public void searchDrama(String query, boolean fuzzy, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
            callback.onSuccess(Collections.<DJXDrama>emptyList(), new DJXOthers(false));
        }
    };
}
