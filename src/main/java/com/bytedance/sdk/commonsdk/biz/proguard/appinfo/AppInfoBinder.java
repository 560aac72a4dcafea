/*
 * Fills the app-detail views of an ad card from one AppInfo2 and handles the clicks and reports
 * around them. Each bind method takes a view and returns early when the view or info is null.
 * Otherwise it shows the view with its value, or hides it with GONE when that value is empty. The
 * privacy and permission views get click listeners built on this binder, and onActionClick opens
 * the matching url and reports the click with the stored sourcePage. The static helpers work on ad
 * responses instead: handleBannerClick runs tryOpenItem on up to two ad items, and each handled
 * item is reported and removed from the response's ads list when that list is reachable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdConfig2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterialBundle;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ComposeAdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.text.DecimalFormat;
import java.util.List;

import novel.sdk.core.common.data.app.info.AppInfo2;
import app.reader.ad.stats.click.type.InfoType;
import app.ad.model.AdInfo2;

public class AppInfoBinder {
    /**
     * Read by every bind method; when it is null, each of them returns without touching its view.
     */
    public AppInfo2 info;
    /**
     * Passed to AdEventDispatcher.reportInfoClick by onActionClick, so it is the page name
     * attached to privacy and permission click reports.
     */
    public String sourcePage;

    /**
     * Returns true when there is nothing to handle: a null bundle, no creatives, a null first
     * creative, or app info that is null or empty. Otherwise it removes the entry at index from
     * the response's ads, reports the bundle's extraValue with the creative's style, and returns
     * false.
     */
    public static boolean tryOpenItem(AdMaterialBundle firstAdItem, int index, AdData2 adData2) {
        if (firstAdItem == null) {
            return true;
        }
        List<AdMaterial> list = firstAdItem.creatives;
        if (list == null || list.size() == 0) {
            return true;
        }
        AdMaterial adMaterial = list.get(0);
        if (adMaterial == null) {
            return true;
        }
        AppInfo2 appInfo2 = adMaterial.appInfo;
        if (appInfo2 == null || appInfo2.isEmpty()) {
            return true;
        }
        // Removing by index keeps the ads list in step with the items already handled, which is
        // why handleBannerClick adjusts the index it passes for the second item.
        if (adData2 != null && adData2.composeResponse != null) {
            adData2.composeResponse.ads.remove(index);
        }

        String style = adMaterial.style;
        // An empty style falls back to templateName, so the report always carries one of the two.
        if (TextUtils.isEmpty(style)) {
            style = adMaterial.templateName;
        }
        AdEventDispatcher.report(firstAdItem.extraValue, style);
        return false;
    }


    public static boolean handleBannerClick(AdData2 adData2) {

        AdMaterialBundle algorithmAdData = NovelAdUtils.getFirstAdItem(adData2);
        ComposeAdResponse compose = adData2 != null ? adData2.composeResponse : null;
        List<AdConfig2> ads = compose != null ? compose.ads : null;
        // A second item is looked at only when the ads list holds exactly two entries; with one or
        // three entries secondAdItem stays null.
        AdConfig2 secondAdConfig = ads != null && ads.size() == 2 ? ads.get(1) : null;
        AdMaterialBundle secondAdItem = secondAdConfig != null && secondAdConfig.adInfos != null && secondAdConfig.adInfos.size() != 0
                ? secondAdConfig.adInfos.get(0) : null;
        // Example with two ads: if the first is handled, this returns false and removes index 0.
        // The second item then sits at index 0 and is removed from there.
        boolean shouldHandleSr = tryOpenItem(algorithmAdData, 0, adData2);
        if (secondAdItem == null) {
            return shouldHandleSr;
        }
        // When the first item was handled, its entry was removed and the second one moved to index 0.
        tryOpenItem(secondAdItem, shouldHandleSr ? 1 : 0, adData2);
        // Once a second item exists, the result is true whatever either call returned; without
        // one, the caller gets the first item's result.
        return true;
    }

    public AppInfoBinder(AppInfo2 infoRenderData, String sourcePage) {
        this.sourcePage = sourcePage;
        this.info = infoRenderData;
    }


    /**
     * Does nothing for null data; otherwise reports shareUrl together with source, or with label
     * when source is empty.
     */
    public static void openLink(AdInfo2 extraData) {
        if (extraData == null) {
            return;
        }
        String source = extraData.source;
        if (TextUtils.isEmpty(source)) {
            source = extraData.label;
        }
        AdEventDispatcher.report(extraData.shareUrl, source);
    }

    /**
     * Null-safe form of AppInfo2.isEmpty: a missing info also counts as empty.
     */
    public static boolean isEmpty(AppInfo2 info) {
        return info == null || info.isEmpty();
    }

    public void bindPrivacy(TextView tvPrivacy) {
        if (tvPrivacy == null || info == null) {
            return;
        }
        AppInfo2.PrivacyInfo privacyInfo = info.privacyInfo;
        if (privacyInfo == null || TextUtils.isEmpty(privacyInfo.text)) {
            tvPrivacy.setVisibility(View.GONE);
        } else {
            tvPrivacy.setVisibility(View.VISIBLE);
            tvPrivacy.setText(info.privacyInfo.text);
            // The listener is built only when there is text to show, so a hidden privacy view gets
            // no click handling here.
            tvPrivacy.setOnClickListener(new PrimaryClickListener(this));
        }
    }

    public void bindRating(NovelRatingStarView rating, TextView tvRating) {
        if (tvRating == null || info == null) {
            return;
        }
        if (info.hasRating()) {
            rating.setVisibility(View.VISIBLE);
            tvRating.setVisibility(View.VISIBLE);
            // The "0.0" pattern forces one integer digit and exactly one fraction digit, so a
            // whole rating of 3 shows as "3.0".
            DecimalFormat df = new DecimalFormat("0.0");
            // The text shows the rating to one decimal, while the stars get the raw
            // value: 4.6 shows "4.6" with 4.6 stars.
            String ratingText = df.format(info.rating);
            rating.setRating((float) info.rating);
            tvRating.setText(ratingText);
        } else {
            rating.setVisibility(View.GONE);
            tvRating.setVisibility(View.GONE);
        }
    }

    public void bindDescription(TextView tvDescription) {
        if (tvDescription == null || info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.description)) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(info.description);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Destination values come from the private Destination constants. Any other value returns
     * without opening or reporting anything.
     */
    public void onActionClick(int destination) {
        InfoType type;
        switch (destination) {
            case Destination.PRIVACY:
                if (info == null) {
                    return;
                }
                AppInfo2.PrivacyInfo privacyInfo = info.privacyInfo;
                // A missing url ends the call before anything is opened, so no click report is
                // sent either.
                if (privacyInfo == null || TextUtils.isEmpty(privacyInfo.url)) {
                    return;
                }
                com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.openExternalUrl(info.privacyInfo.url);
                type = InfoType.APP_PRIVACY;
                break;
            case Destination.PERMISSION:
                if (info == null) {
                    return;
                }
                AppInfo2.PermissionInfo permissionInfo = info.permissionInfo;
                if (permissionInfo == null || TextUtils.isEmpty(permissionInfo.url)) {
                    return;
                }
                com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.openExternalUrl(info.permissionInfo.url);
                type = InfoType.APP_PERMISSION;
                break;
            default:
                return;

        }
        // Reached only after a url was opened, with type set by the branch that ran.
        AdEventDispatcher.reportInfoClick(type, this.sourcePage);

    }

    public void bindAppName(TextView tvName) {
        if (tvName == null || info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.appName)) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(info.appName);
        } else {
            tvName.setVisibility(View.GONE);
        }
    }

    /**
     * False for a null info; otherwise the answer comes entirely from AppInfo2.hasDetail.
     */
    public boolean hasContent() {
        if (info == null) {
            return false;
        }
        return info.hasDetail();
    }

    public void bindPermission(TextView tvPermission) {
        if (tvPermission == null || info == null) {
            return;
        }
        AppInfo2.PermissionInfo permissionInfo = info.permissionInfo;
        if (permissionInfo == null || TextUtils.isEmpty(permissionInfo.text)) {
            tvPermission.setVisibility(View.GONE);
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText(info.permissionInfo.text);
            // Same pattern as bindPrivacy, but with the secondary listener for the permission
            // view.
            tvPermission.setOnClickListener(new SecondaryClickListener(this));
        }
    }

    public void bindVersion(TextView tvVersion) {
        if (tvVersion == null || info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.version)) {
            String versionStr = info.version;
            // Adds the fixed label and a space only when the value does not already start with
            // that label, so data that carries the label is not labelled twice.
            if (!versionStr.startsWith("版本")) {
                versionStr = TextHelper.concatTwo("版本 ", versionStr);
            }
            tvVersion.setVisibility(View.VISIBLE);
            tvVersion.setText(versionStr);
        } else {
            tvVersion.setVisibility(View.GONE);
        }
    }

    /**
     * Integer keys for onActionClick: 0 selects the privacy url and 1 the permission url.
     */
    private interface Destination {
        int PRIVACY = 0;
        int PERMISSION = 1;
    }
}
