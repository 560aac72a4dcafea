package novel.sdk.core.common.data.app.info;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The app an ad offers for download, as the ad's "app_info" carries it: name, version, developer,
 * rating, and the links to its privacy policy and permission list.
 */
public class AppInfo2 implements Serializable {

    /** A link with its text (privacy policy, permission list). */
    public static class LinkInfo implements Serializable {
        public String text;
        public String url;
    }

    public static class PrivacyInfo extends LinkInfo {
    }

    public static class PermissionInfo extends LinkInfo {
    }

    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("version_name")
    public String versionName;
    public String version;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("developer_name")
    public String developerName;
    public String description;
    public double rating;
    @SerializedName("privacy")
    public PrivacyInfo privacyInfo;
    @SerializedName("permission")
    public PermissionInfo permissionInfo;

    public boolean hasRating() {
        return rating > 0 && rating <= 5;
    }

    /** Whether there is anything to show: a name, a developer, a version or one of the links. */
    public boolean hasDetail() {
        return !TextUtils.isEmpty(appName) || !TextUtils.isEmpty(developerName)
                || !TextUtils.isEmpty(version) || !TextUtils.isEmpty(versionName)
                || (privacyInfo != null && !TextUtils.isEmpty(privacyInfo.url))
                || (permissionInfo != null && !TextUtils.isEmpty(permissionInfo.url));
    }

    public boolean isEmpty() {
        return !hasDetail();
    }
}
