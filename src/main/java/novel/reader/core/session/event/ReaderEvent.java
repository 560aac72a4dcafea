package novel.reader.core.session.event;

/** Names of the reader's events, sent to the host's statistics and event listeners. */
public final class ReaderEvent {
    public static final String EVENT_CLICK_BOOKMARK = "click_bookmark";
    public static final String EVENT_CLICK_CATALOG_ITEM = "click_catalog_item";
    public static final String EVENT_CLICK_MENU_ITEM = "click_menu_item";
    public static final String EVENT_LOG_READING_TIME = "log_reading_time";
    public static final String EVENT_READER_INTERVAL_PAGE = "reader_interval_page";
    public static final String EVENT_READER_PERFORMANCE_LOAD_CHAPTER = "reader_performance_load_chapter";
    public static final String EVENT_READER_PERFORMANCE_READER_STATUS = "reader_performance_reader_status";
    public static final String EVENT_READER_PERFORMANCE_START_READER = "reader_performance_start_reader";
    public static final String EVENT_SETTINGS_PAGE = "settings_page";
    public static final String EVENT_SHOW_ERROR_PAGE = "show_error_page";
    public static final String EVENT_SWITCH_CHAPTER = "switch_chapter";
    public static final String EVENT_TTS_MENU_SHOW = "tts_menu_show";
    public static final String EVENT_TTS_TIMER_OPTION = "tts_timer_option";
    public static final String GMV_EVENT_OPEN_FBREADER = "gmv_open_fbreader";
    public static final String UBC_EVENT_START_READING = "ubc_start_reading";
    public static final String UBC_EVENT_TOOLBAR_MENU_CLICK = "ubc_toolbar_menu_click";
    public static final String UBC_EVENT_TOOLBAR_SHOW = "ubc_toolbar_show";

    private ReaderEvent() {
    }
}
