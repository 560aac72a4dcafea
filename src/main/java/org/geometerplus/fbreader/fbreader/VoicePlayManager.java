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
    public static List<ReaderBookInfo> rm7uMĸrm7uMիĸ;
    /** The multi-role (AI roles) voice of the reader config (VoiceSettings.loadVoiceConfigs). */
    public static ReaderBookInfo mrTtsInfo;
    /** The online voice in use, or null for the default. */
    public static ReaderBookInfo onlineSpeaker;
    /** When the current play started (ms), 0 while nothing plays. */
    public static long R9YNeĴR9YNeŌĴ;
    /** The id of the current play, 0 while nothing plays. */
    public static long We1IyļWe1Iyྕļ;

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

    /** The voices the tone menu offers. */
    public static List<ReaderBookInfo> DVYg7śDVYg7ઁś() {
        return getVoiceList();
    }

    /** The online voice to read with. */
    public static ReaderBookInfo nX4OŕnX4Oెŕ() {
        return onlineSpeaker;
    }

    public PlayState D6K41ŔD6K41ନŔ() {
        return state;
    }

    public void V3V1WĤV3V1WथĤ(PlayState newState) {
        if (newState == PlayState.PLAYING && state != PlayState.PLAYING) {
            R9YNeĴR9YNeŌĴ = System.currentTimeMillis();
            We1IyļWe1Iyྕļ = R9YNeĴR9YNeŌĴ;
        } else if (newState == PlayState.STOP) {
            R9YNeĴR9YNeŌĴ = 0L;
            We1IyļWe1Iyྕļ = 0L;
        }
        state = newState;
    }

    /** Switches the reader that reads aloud. */
    public void HgK2nĢHgK2nໜĢ(ReaderType type) {
        readerType = type;
    }

    /** Whether playing goes on after the switch. */
    public void ngqK35ĲngqK35༢Ĳ(boolean resume) {
        resumeOnSwitch = resume;
    }

    /** Stops reading aloud. */
    public void lPNjNĵlPNjN್ĵ() {
        V3V1WĤV3V1WथĤ(PlayState.STOP);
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
        V3V1WĤV3V1WथĤ(PlayState.STOP);
    }
}
