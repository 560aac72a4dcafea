/*
 * Runnable that sets state 13 on the owner's delegate and does nothing when the owner has no
 * delegate.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class MenuStateTask implements Runnable {
    public final MenuOwner owner;

    public MenuStateTask(MenuOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (MenuOwner.getDelegate(owner) != null) {
            MenuOwner.getDelegate(owner).setState(13);
        }
    }
}
