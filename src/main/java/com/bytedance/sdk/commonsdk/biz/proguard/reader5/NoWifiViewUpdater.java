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
    public final NoWifiPageHost host;

    public NoWifiViewUpdater(NoWifiPageHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Runs only while the adapter still reports this page as a no-wifi page.
        if (ShiftPageAdapter.isNoWifiPage(host.pageIndex)) {
            host.views.container.setVisibility(View.GONE);
            ShiftPageAdapter.setNoWifiVisible(host.pageIndex, false);
            host.views.emptyView.setVisibility(View.VISIBLE);
            ShiftPageAdapter.resetPage(host.pageIndex);
            ShiftPageAdapter.setPageRetrying(host.pageIndex, true);
            // Theme is read once so the icon, text colour and button background all follow the
            // same mode.
            boolean isDark = ReaderHelper.isDarkTheme();
            int iconRes = isDark ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            ((ImageView) host.views.emptyView.findViewById(R.id.empty_icon)).setImageResource(iconRes);
            int textColorRes = isDark ? R.color.ff999999 : R.color.ff666666;
            host.views.retryButton.setTextColor(host.context.getResources().getColor(textColorRes));
            int backgroundRes = isDark ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
            host.views.retryButton.setBackgroundResource(backgroundRes);
        }
    }
}
