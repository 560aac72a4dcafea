/*
 * Fills the inherited fields from a ServerResponse: dimensions, video, cover, landing and deep
 * links, app-download data and title, with the description falling back to the subtitle. It
 * differs from the other ServerResponse detail in one step. When the response has no image URL,
 * the cover is taken by regex from the material content.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.detail;

import com.beizi.ad.internal.network.ServerResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.FieldNames;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoAdDetail extends InterstitialManager {
    public static final String detailClassName = "";

    @Override
    public void fillFromResponse(ServerResponse response) {
        // The base hook in InterstitialManager is empty, so this call sets nothing.
        super.fillFromResponse(response);
        // A NumberFormatException from a dimension getter is printed and skipped, leaving the rest
        // of the filling to run.
        try {
            this.width = response.getWidth();
            this.height = response.getHeight();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.videoLink = response.getVideoUrl();
        this.coverUrl = response.getImageUrl();
        // Without an image URL, take the cover from the material content.
        if ((this.coverUrl == null || this.coverUrl.isEmpty()) && !(response.getMaterialContent() == null || response.getMaterialContent().isEmpty())) {
            // The pattern is compiled on every call, and find takes only the first match. No match
            // leaves coverUrl null or empty.
            Matcher matcher = Pattern.compile(FieldNames.decode("", "")).matcher(response.getMaterialContent());
            if (matcher.find()) {
                this.coverUrl = matcher.group();
            }
        }
        if (response.getAdInteractInfo() != null) {
            this.landingPage = response.getAdInteractInfo().a();
            this.deepLink = response.getAdInteractInfo().b();
        }
        // The app fields are set only for download ads; otherwise they keep their earlier values.
        if (response.isDownloadApp()) {
            this.iconUrl = response.getAppIcon();
            this.desc = response.getAppDesc();
            this.pkgName = response.getPackageName();
            this.appName = response.getApkName();
            this.appVersion = response.getAppVersion();
            this.downloadUrl = response.getAppDownloadURL();
        }
        this.title = response.getTitle();
        // This check comes after the download block so a non-empty app description is kept. desc
        // is replaced only when it is null or empty.
        if (this.desc == null || this.desc.isEmpty()) {
            this.desc = response.getSubTitle();
        }
    }

    @Override
    public HashMap getAll() {
        return super.getAll();
    }
}
