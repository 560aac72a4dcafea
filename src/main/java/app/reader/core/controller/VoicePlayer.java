package app.reader.core.controller;

/**
 * The voice (TTS) player the presenter keeps while the open chapter is read aloud.
 */
public interface VoicePlayer {
    /** Reads text aloud as a prompt of the play session playId. */
    void speak(String text, long playId);
}
