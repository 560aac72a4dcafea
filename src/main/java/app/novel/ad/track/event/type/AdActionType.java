package app.novel.ad.track.event.type;

import java.util.Locale;

/**
 * What happened to an ad (shown, video played, app downloaded or installed), as its events and
 * download links carry it: code is the name in lower case.
 */
public enum AdActionType {
    SHOW,
    VIDEO_START,
    VIDEO_COMPLETED,
    DOWNLOAD_START,
    DOWNLOAD_PAUSE,
    DOWNLOAD_CONTINUE,
    DOWNLOAD_COMPLETE,
    DOWNLOAD_INSTALL,
    DOWNLOAD_RETRY,
    DOWNLOAD_FAILED,
    INSTALL_COMPLETE,
    RETARGET;

    public final String code;

    AdActionType() {
        this.code = name().toLowerCase(Locale.ROOT);
    }
}
