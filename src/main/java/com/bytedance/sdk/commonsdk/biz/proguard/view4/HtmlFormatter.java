package com.bytedance.sdk.commonsdk.biz.proguard.view4;

/**
 * Wraps the HTML fragment of a notice or rule text into a whole page for
 * WebView.loadDataWithBaseURL: device-width viewport, no zoom, and images and tables scaled down
 * to the dialog's width. A null content gives an empty body.
 */
public final class HtmlFormatter {

    private static final String HEAD = "<html><head>"
            + "<meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,"
            + "maximum-scale=1.0,user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;word-wrap:break-word;}"
            + "img{max-width:100%;height:auto;}table{max-width:100%;}</style>"
            + "</head><body>";

    private static final String TAIL = "</body></html>";

    private HtmlFormatter() {
    }

    public static String format(String content) {
        return HEAD + (content == null ? "" : content) + TAIL;
    }
}
