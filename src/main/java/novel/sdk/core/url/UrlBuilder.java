package novel.sdk.core.url;

import com.bytedance.sdk.commonsdk.biz.proguard.startup.DeviceId;

import core.core.union.core.ActivityStack;

/**
 * Builds the novel pages' URLs: one query parameter at a time, and the common parameter every
 * novel page request carries (the device's cuid).
 */
public class UrlBuilder {
    private static final UrlBuilder INSTANCE = new UrlBuilder();

    public static UrlBuilder getInstance() {
        return INSTANCE;
    }

    /** The device id the host gives the novel ("" while the host has given none). */
    public String getCuid() {
        return new DeviceId(null).getCuid();
    }

    /** The cuid, as the web kernel's cookie takes it. */
    public String getChannel() {
        return getCuid();
    }

    /** The URL with key=value added to its query; an empty key or value leaves it as it is. */
    public String appendParam(String url, String key, String value) {
        return ActivityStack.appendParam(url, key, value);
    }

    public String build(String url, String key, String value) {
        return appendParam(url, key, value);
    }

    /** The URL with the common parameters added. */
    public String appendCommonParams(String url) {
        return appendParam(url, "cuid", getCuid());
    }

    public String processUrl(String url) {
        return appendCommonParams(url);
    }
}
