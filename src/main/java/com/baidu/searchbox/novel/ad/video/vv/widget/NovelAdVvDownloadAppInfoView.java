/*
 * Shows a video ad's app download details (version, developer, privacy and permission) as four
 * text views inflated from one layout. findViews looks the views up and then colors them at once
 * through updateTheme. bindAppInfo then makes the panel visible and passes each text view to the
 * matching bind call of an AppInfoBinder. The four fields are public and stay null until findViews
 * runs, so every method that touches them checks for null or depends on that order.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelAdVvDownloadAppInfoView extends BaseNovelCustomView {
    public TextView versionText;
    public TextView permissionText;
    public TextView developerNameText;
    public TextView privacyText;

    public NovelAdVvDownloadAppInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public boolean isNightModeSupported() {
        return true;
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void onPreInflate() {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_vv_download_app_info;
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void findViews() {
        this.versionText = (TextView) findViewById(R.id.inner_vv_tv_version);
        this.developerNameText = (TextView) findViewById(R.id.inner_vv_tv_developer_name);
        this.privacyText = (TextView) findViewById(R.id.inner_vv_tv_privacy);
        this.permissionText = (TextView) findViewById(R.id.inner_vv_tv_permission);
        // Called after the lookups because updateTheme skips any field that is still null; calling
        // it earlier would color nothing.
        updateTheme();
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void onRelease() {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void updateTheme() {
        TextView textView = this.versionText;
        if (textView != null) {
            textView.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }
        TextView textView2 = this.developerNameText;
        if (textView2 != null) {
            textView2.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }
        TextView textView3 = this.privacyText;
        if (textView3 != null) {
            textView3.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }
        TextView textView4 = this.permissionText;
        if (textView4 != null) {
            textView4.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }
    }

    /**
     * If findViews has not run yet, the binder receives null views. The developer-name view is
     * filled by bindDescription, not by a name-specific call.
     */
    public void bindAppInfo(AppInfoBinder appInfoBinder) {
        // 0 is View.VISIBLE, so every bind shows the panel, even if it was hidden or gone before.
        setVisibility(0);
        appInfoBinder.bindVersion(this.versionText);
        appInfoBinder.bindDescription(this.developerNameText);
        appInfoBinder.bindPrivacy(this.privacyText);
        appInfoBinder.bindPermission(this.permissionText);
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void parseAttributes(AttributeSet attributeSet) {
    }
}
