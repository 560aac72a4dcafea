package app.reader.ui.page.model;

/**
 * Where loading a chapter's text stands: being prepared, ready to lay out, or failed and why (the
 * reader shows the matching error page).
 */
public enum LoadStatus {
    PREPARING,
    READY,
    FAILED_NETWORK_DATA_ERROR,
    FAILED_NETWORK_SITE_ERROR,
    FAILED_LOGIN_ERROR,
    FAILED_PAY_ERROR,
    FAILED_INTRODUCE_ERROR
}
