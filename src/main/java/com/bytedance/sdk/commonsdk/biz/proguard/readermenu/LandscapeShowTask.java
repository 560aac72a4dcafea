package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

/**
 * Posted by MenuOwner.e() after the screen turned to landscape on a phone: the menu's rows are laid
 * out again for the wide screen, then the owner's action map is told action 9 as OwnerActionRunnable
 * does after any other turn.
 */
public class LandscapeShowTask implements Runnable {
    public final MenuOwner owner;

    public LandscapeShowTask(MenuOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MenuOwner.refreshStateFor(owner, true);
        if (MenuOwner.getActionMap(owner) != null) {
            MenuOwner.getActionMap(owner).a(9);
        }
    }
}
