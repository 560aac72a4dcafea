package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/**
 * The multi-role voice (TTS) usage state the host reports for the open book
 * (AdBridge.createBookEntry): whether the user may use the multi-role voices, is on a free trial
 * of them and how much trial time is left, is a member and is logged in. The asker fills in
 * playing and isOnScreen from the voice player.
 */
public class BookEntry {
    /** The voice player is reading a page. */
    public boolean playing;
    /** The multi-role voices are open to this user. */
    public boolean subscribed;
    /** The user is on a free trial of the multi-role voices. */
    public boolean freeTrial;
    /** The trial time left, as text for the menu; null when unknown. */
    public String remainingCount;
    /** The voice book screen is on screen. */
    public boolean isOnScreen;
    public boolean isLoggedIn;
    public boolean isVip;
    /** The current chapter is a member chapter. */
    public boolean flagged;
}
