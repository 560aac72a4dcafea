package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

/**
 * Posted after a night-mode switch from the background row: restyles the menu for the new mode
 * (items, text size and brightness views) after the current click has finished.
 */
public class DelayedShowTask implements Runnable {
    public final MenuOwner owner;

    public DelayedShowTask(MenuOwner menuOwner) {
        owner = menuOwner;
    }

    @Override
    public void run() {
        MenuOwner.refreshStateFor(owner, true);
    }
}
