package com.bytedance.sdk.commonsdk.biz.proguard.nightmode;

/**
 * The night-mode side of a toolbar page (browsermenu.AbstractToolbarActivity): the page registers
 * its key while it lives, names the link it shows, and says when it pauses and when it goes away.
 */
public interface NightModeProvider {
    /** The page shows this link; the mode of its content follows the current night mode. */
    void requestLink(String url);

    /** Registers the owner; an owner that is itself a night-mode listener is told of mode switches. */
    void register(Object owner);

    /** Removes whatever was registered under the owner. */
    void unregister(Object owner);

    /** The page leaves the screen. */
    void pause();

    /** The page is gone: forgets its link. */
    void release();
}
