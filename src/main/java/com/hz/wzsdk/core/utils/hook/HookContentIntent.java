package com.hz.wzsdk.core.utils.hook;

/**
 * The hook WZSDK attaches before it watches activity lifecycles. Attaching is done once per
 * process; this build installs no interception of content intents, so attaching only records it.
 */
public final class HookContentIntent {
    private static volatile boolean attached;

    private HookContentIntent() {
    }

    public static synchronized void attachContext() {
        attached = true;
    }

    public static boolean isAttached() {
        return attached;
    }
}
