package app.reader.core.controller;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

/**
 * The voice player over the reader's voice controller: a spoken prompt goes to its player as a
 * message (id = the play session, text = what is read).
 */
public class VoicePlayerImpl implements VoicePlayer {
    @Override
    public void speak(String text, long playId) {
        ReaderVoiceController.getInstance().speak(String.valueOf(playId), text);
    }
}
