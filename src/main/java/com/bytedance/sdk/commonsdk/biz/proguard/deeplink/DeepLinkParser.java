/*
 * Turns a UriRequest's url into a DeepLinkInfo with a host and an action, or null when the url
 * starts with neither accepted prefix. No query parameters are parsed; the third field is always
 * null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink;

import com.bytedance.sdk.commonsdk.biz.proguard.request.UriRequest;

public final class DeepLinkParser extends LinkParserBase {

    @Override
    public DeepLinkInfo parse(UriRequest request) {
        String url = getUrl(request);
        if (!url.startsWith("") && !url.startsWith("")) return null;

        String action = url;
        if (action.startsWith("")) {
            // Keeps everything from index 4 on and puts a different prefix in front, so both
            // accepted forms give the action the same shape.
            action = "" + action.substring(4);
        }

        // text after the four-character prefix, up to the query string
        int questionMark = url.indexOf('?', 4);
        String host;
        if (questionMark < 0) {
            host = url.substring(4);
        } else {
            // With '?' at index 12, the host is the eight characters at indexes 4 to 11. A url
            // shorter than four characters makes substring throw.
            host = url.substring(4, questionMark);
        }

        return new DeepLinkInfo(host, action, null);
    }

}
