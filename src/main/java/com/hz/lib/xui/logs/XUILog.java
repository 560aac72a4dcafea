package com.hz.lib.xui.logs;

/**
 * Logging switches of the UI library: whether it logs and under which tag.
 */
public final class XUILog {

    private static volatile boolean sDebug;
    private static volatile String sTag = "XUI";

    private XUILog() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /**
     * An empty tag keeps the current one.
     */
    public static void setLogTag(String tag) {
        if (tag != null && !tag.isEmpty()) {
            sTag = tag;
        }
    }
}
