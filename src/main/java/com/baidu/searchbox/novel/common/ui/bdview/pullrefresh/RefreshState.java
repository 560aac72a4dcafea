package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

/**
 * The state of a pull-to-refresh header or footer. LoadingLayout dispatches its hooks by ordinal,
 * so the order stays: RELEASING (between a release and the refresh) has no hook.
 */
public enum RefreshState {
    NONE,
    RESET,
    PULL_TO_REFRESH,
    RELEASE_TO_REFRESH,
    REFRESHING,
    RELEASING,
    NO_MORE_DATA,
    REFRESH_COMPLETE
}
