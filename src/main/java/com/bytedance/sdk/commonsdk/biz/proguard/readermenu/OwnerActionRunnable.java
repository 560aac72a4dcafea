package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class OwnerActionRunnable implements Runnable {
    public final MenuOwner owner;

    public OwnerActionRunnable(MenuOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Does nothing when getReaderDb returns null for this owner. The action code is passed
        // unchanged.
        if (MenuOwner.getReaderDb(owner) != null) {
            MenuOwner.getReaderDb(owner).performAction(9);
        }
    }
}
