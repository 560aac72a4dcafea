// Stand-in for the device-id SDK's entry class (cn.shuzilm); not served by Maven Central.
// Set-up succeeds; the ids come from the maker's servers and device services, which are not
// here, so every query answers null (no id).
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    private static String mediaId;

    public static void init(Context context, String mediaId) {
        Main.mediaId = mediaId;
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
