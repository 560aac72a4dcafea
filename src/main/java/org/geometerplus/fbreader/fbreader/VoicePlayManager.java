package org.geometerplus.fbreader.fbreader;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderBookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading the book aloud: the voices the host offers (online, offline, the legal and the encoded
 * ones from the reader config) and the play state of this reader.
 */
public class VoicePlayManager {
    /** Play state. */
    public enum PlayState { STOP, PLAYING, PAUSE, BLOCK }

    /** Which reader reads aloud. */
    public enum ReaderType { NORMAL_READER }

    private static final List<ReaderBookInfo> legalTtsList = new ArrayList<>();
    private static final List<ReaderBookInfo> encodeTtsList = new ArrayList<>();
    /** The offline voices, or null before they are known. */
    public static List<ReaderBookInfo> offlineVoices;
    /** The multi-role (AI roles) voice of the reader config (VoiceSettings.loadVoiceConfigs). */
    public static ReaderBookInfo mrTtsInfo;
    /** The online voice in use, or null for the default. */
    public static ReaderBookInfo onlineSpeaker;
    /** When the current play started (ms), 0 while nothing plays. */
    public static long playStartTime;
    /** The id of the current play, 0 while nothing plays. */
    public static long playId;

    private final Context context;
    private PlayState state = PlayState.STOP;
    private ReaderType readerType = ReaderType.NORMAL_READER;
    private boolean resumeOnSwitch;

    public VoicePlayManager(Context context) {
        this.context = context;
    }

    public static List<ReaderBookInfo> getVoiceList() {
        // The voices are the reader config's legal TTS list (VoiceSettings.loadVoiceConfigs fills
        // it); a list of their own was never filled.
        return legalTtsList;
    }

    public static List<ReaderBookInfo> getLegalTtsList() {
        return legalTtsList;
    }

    public static List<ReaderBookInfo> getEncodeTtsList() {
        return encodeTtsList;
    }

    /** The online voice to read with. */
    public static ReaderBookInfo getOnlineSpeaker() {
        return onlineSpeaker;
    }

    public PlayState getState() {
        return state;
    }

    public void setState(PlayState newState) {
        if (newState == PlayState.PLAYING && state != PlayState.PLAYING) {
            playStartTime = System.currentTimeMillis();
            playId = playStartTime;
        } else if (newState == PlayState.STOP) {
            playStartTime = 0L;
            playId = 0L;
        }
        state = newState;
    }

    /** Switches the reader that reads aloud. */
    public void setReaderType(ReaderType type) {
        readerType = type;
    }

    /** Whether playing goes on after the switch. */
    public void setResumeOnSwitch(boolean resume) {
        resumeOnSwitch = resume;
    }

    /** Stops reading aloud. */
    public void stop() {
        setState(PlayState.STOP);
    }

    /**
     * Ends the reading once it is stopped as the reader is left: playing does not go on after a
     * reader switch, and the normal reader reads again next time.
     */
    public void VWyxoęVWyxoഖę() {
        resumeOnSwitch = false;
        readerType = ReaderType.NORMAL_READER;
    }

    /** Stops reading book bookId aloud. */
    public void stopPlay(long bookId, int reason, int source, int flags) {
        setState(PlayState.STOP);
    }
}
