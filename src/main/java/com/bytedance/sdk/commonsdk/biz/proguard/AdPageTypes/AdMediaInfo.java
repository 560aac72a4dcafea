/*
 * Abstract record of an ad's media file: local path, type, checksum, size, duration and URI.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

import android.net.Uri;

public abstract class AdMediaInfo {
    public String localPath, mimeType, md5, coverUrl, title, subtitle, description;
    public int width, duration;
    public Uri uri;
}
