package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

/**
 * Posted to show the menu later rather than inside the current call.
 */
public class DelayedShowTask implements Runnable {
    public final MenuOwner owner;

    public DelayedShowTask(MenuOwner menuOwner) {
        owner = menuOwner;
    }

    @Override
    public void run() {
        MenuOwner.setMenuVisible(owner, true);
    }
}
