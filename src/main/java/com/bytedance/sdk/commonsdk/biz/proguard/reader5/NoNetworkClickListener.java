/*
 * Click handler that moves a panel to its no-network state immediately. It clears the adapter's
 * chapter-loading flag, hides the footer, shows the header, and logs and records the loading view
 * as shown. It then picks the icon, text colour and retry background by the dark theme. It runs
 * the same steps as NoNetworkCheckTask, but without that task's check that the footer is still
 * visible.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

public class NoNetworkClickListener implements View.OnClickListener {
    public final ShiftPageAdapter reader;
    public final PanelHolder holder;
    public final ViewGroup container;
    public NoNetworkClickListener(ShiftPageAdapter adapter, PanelHolder panelHolder, ViewGroup group) {
        this.reader = adapter;
        this.holder = panelHolder;
        this.container = group;
    }

    @Override
    public void onClick(View v) {
        ShiftPageAdapter.setChapterLoading(reader, false);
        holder.footerPanel.setVisibility(View.GONE);
        holder.headerPanel.setVisibility(View.VISIBLE);
        ShiftPageAdapter.logLoadingShow(reader);
        ShiftPageAdapter.setLoadingShown(reader, true);
        // The theme is read once so that the icon, colour and background all follow the same
        // value.
        boolean isNight = ReaderHelper.isDarkTheme();
        int drawable = R.drawable.bdreader_no_wifi_light;
        if (isNight) {
            drawable = R.drawable.bdreader_no_wifi_night;
        }
        ((ImageView) (holder.headerPanel.findViewById(R.id.empty_icon))).setImageResource(drawable);
        int resId = R.color.ff666666;
        if (isNight) {
            resId = R.color.ff999999;
        }
        holder.titleView.setTextColor(container.getResources().getColor(resId));
        int bgColor = R.drawable.bdreader_retry_button_background_night;
        if (isNight) {
            bgColor = R.drawable.bdreader_retry_button_background;
        }
        holder.titleView.setBackgroundResource(bgColor);
    }
}
