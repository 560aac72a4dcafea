package org.geometerplus.fbreader.fbreader;

/** Reads the book aloud: the voice list, the chosen voice and play state. */
public class VoicePlayManager {
}
