package com.bytedance.sdk.commonsdk.biz.proguard.keys;

/**
 * Keys of the extras the voice controller keeps for the player (ReaderVoiceController.putExtra).
 */
public final class VoiceExtraKeys {
    /** The play status line: the pay preview chapter's title with its status suffix. */
    public static final String STATUS_TEXT = "status_text";

    private VoiceExtraKeys() {
    }
}
