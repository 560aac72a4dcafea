package com.bytedance.sdk.commonsdk.biz.proguard.readerbar;

/**
 * Whether the reader's bar is shown; the reader hides it when it closes.
 */
public final class ReaderBarManager {
    private static final ReaderBarManager INSTANCE = new ReaderBarManager();

    public boolean visible;

    private ReaderBarManager() {
    }

    public static ReaderBarManager getInstance() {
        return INSTANCE;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
