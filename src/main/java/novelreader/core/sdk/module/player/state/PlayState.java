package novelreader.core.sdk.module.player.state;

/**
 * State of the book listening player: playing, paused (by the user or while playing is being
 * resumed), loading the next text, stopped, or stopped at a chapter end.
 */
public enum PlayState {
    PLAYING,
    PAUSE,
    PAUSE_PLAYING,
    REFRESHING,
    STOP,
    STOP_WITH_CHAPTER_END
}
