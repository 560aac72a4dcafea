// Stand-in for the short-drama SDK's entry class (com.bytedance.sdk.djx); not served by Maven Central.
// Set-up and start succeed once init was called. There is no content server here: the feed is
// empty, search looks through the dramas the settings file (init's configFile, an asset) lists
// under "dramas", and the watch history holds the dramas opened in this process.
package com.bytedance.sdk.djx;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DJXSdk {
    private static boolean initialized;
    private static boolean started;
    static final List<DJXDrama> history = new ArrayList<>();
    static final List<DJXDrama> catalog = new ArrayList<>();

    public interface StartListener {
        void onStartComplete(boolean success, String msg, DJXError error);
    }

    public static void init(Context context, String configFile, DJXSdkConfig config) {
        initialized = context != null && configFile != null;
        if (initialized) {
            loadCatalog(context, configFile);
        }
    }

    /** The settings file's "dramas": [{id, title, total, type, coverImage}]; none when unreadable. */
    private static synchronized void loadCatalog(Context context, String configFile) {
        catalog.clear();
        try (InputStream in = context.getAssets().open(configFile)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray dramas = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optJSONArray("dramas");
            for (int i = 0; dramas != null && i < dramas.length(); i++) {
                JSONObject o = dramas.getJSONObject(i);
                DJXDrama d = new DJXDrama(o.getLong("id"), 1);
                d.title = o.optString("title");
                d.total = o.optInt("total");
                d.type = o.optString("type");
                d.coverImage = o.optString("coverImage");
                catalog.add(d);
            }
        } catch (Exception e) {
            catalog.clear();
        }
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
            // Fuzzy: the title holds the query, case ignored; else the title is the query.
            List<DJXDrama> found = new ArrayList<>();
            String q = query == null ? "" : query.trim().toLowerCase();
            synchronized (DJXSdk.class) {
                for (DJXDrama d : catalog) {
                    String title = d.title == null ? "" : d.title.toLowerCase();
                    if (!q.isEmpty() && (fuzzy ? title.contains(q) : title.equals(q))) {
                        found.add(d);
                    }
                }
            }
            int from = Math.max(0, (page - 1) * count);
            int to = Math.min(found.size(), from + count);
            callback.onSuccess(from < to ? found.subList(from, to) : Collections.<DJXDrama>emptyList(), new DJXOthers(to < found.size()));
        }
    };
}
