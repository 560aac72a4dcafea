package com.bytedance.sdk.commonsdk.biz.proguard.view;

/**
 * The chapter whose voice reading meets a taken-down ("offline") chapter: when the reader shows
 * that chapter's tip, the player speaks a notice (unless silent) and lets the chapter go.
 */
public class VoiceOfflineState {
    public static final VoiceOfflineState INSTANCE = new VoiceOfflineState();

    /** The chapter index, or -1 when none waits for the notice. */
    public int chapterIndex = -1;
    /** Whether the notice is left unspoken. */
    public boolean silent;
}
