/*
 * Plain holder for a tab's source, type, URL and title strings.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

public class TabParams {
    public String source;
    public String type;
    public String url;
    public String title;
}
