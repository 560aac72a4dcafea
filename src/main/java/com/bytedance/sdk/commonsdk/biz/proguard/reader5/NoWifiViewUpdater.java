package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

/**
 * Runnable that replaces a page's no-wifi container with the empty view and retry button, styled
 * for the current dark or light theme.
 */
public class NoWifiViewUpdater implements Runnable {
    // The host is the retry listener: its panel's footer is the loading layer ("container"), its
    // header the error layer ("empty view") and its title the retry button, as NoNetworkCheckTask
    // reads them; the adapter's chapterLoading/loadingShown flags stand for the page's state.
    public final LoadingRetryClickListener host;

    public NoWifiViewUpdater(LoadingRetryClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Runs only while the page is still loading 5 s after the retry: then the error layer returns.
        if (ShiftPageAdapter.isChapterLoading(host.adapter)) {
            host.panel.footerPanel.setVisibility(View.GONE);
            ShiftPageAdapter.setChapterLoading(host.adapter, false);
            host.panel.headerPanel.setVisibility(View.VISIBLE);
            ShiftPageAdapter.logLoadingShow(host.adapter);
            ShiftPageAdapter.setLoadingShown(host.adapter, true);
            // Theme is read once so the icon, text colour and button background all follow the
            // same mode.
            boolean isDark = ReaderHelper.isDarkTheme();
            int iconRes = isDark ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            ((ImageView) host.panel.headerPanel.findViewById(R.id.empty_icon)).setImageResource(iconRes);
            int textColorRes = isDark ? R.color.ff999999 : R.color.ff666666;
            host.panel.titleView.setTextColor(host.container.getResources().getColor(textColorRes));
            int backgroundRes = isDark ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
            host.panel.titleView.setBackgroundResource(backgroundRes);
        }
    }
}
