/*
 * Pairs a URL with a cache time; toString prints only the URL, labelled OfflineUrlInfo.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class OfflineUrl {

    public long cacheTime;
    public String url;

    @Override
    public String toString() {
        return TextHelper.appendTwo(TextHelper.newBuilder("OfflineUrlInfo [mUrl="), url, "]");
    }
}
