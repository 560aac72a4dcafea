package core.core.union.core;

import android.net.Uri;
import android.text.TextUtils;

/** URL helpers of the union statistics: query parameters added to a URL. */
public final class ActivityStack {

    private ActivityStack() {
    }

    /**
     * The URL with key=value added to its query (the value URL-encoded). An empty key or value
     * leaves the URL as it is.
     */
    public static String appendParam(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }
        String separator = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + separator + key + "=" + Uri.encode(value);
    }
}
