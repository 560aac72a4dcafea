package app.core.ad.ui.apk.action.state;

/**
 * The state an ad's app download button shows. DownloadController maps them to the downloader's
 * status codes by their order, so the order stays as declared.
 */
public enum ActionState {
    STATE_NONE,
    STATE_DOWNLOADING,
    STATE_PAUSE,
    STATE_RESUME,
    STATE_COMPLETED,
    STATE_INSTALLING,
    STATE_INSTALL_FAILED,
    STATE_FAILED,
    STATE_INSTALLED,
    STATE_OPEN_APK,
    STATE_PREPARE
}
