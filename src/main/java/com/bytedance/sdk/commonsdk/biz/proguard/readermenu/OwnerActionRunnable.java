package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class OwnerActionRunnable implements Runnable {
    public final MenuOwner owner;

    public OwnerActionRunnable(MenuOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Does nothing when the owner has no action map. The action code is passed unchanged.
        if (MenuOwner.getActionMap(owner) != null) {
            MenuOwner.getActionMap(owner).a(9);
        }
    }
}
