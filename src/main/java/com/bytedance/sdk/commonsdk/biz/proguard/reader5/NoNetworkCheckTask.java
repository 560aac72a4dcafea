/*
 * Delayed check that moves a panel to its no-network state only if its footer is still showing
 * when the task runs. In that case it clears the adapter's chapter-loading flag, swaps the footer
 * for the header, and logs and records the loading view as shown. It then picks the icon, text
 * colour and retry background according to whether the dark theme is on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

public class NoNetworkCheckTask implements Runnable {
    public final ShiftPageAdapter reader;
    public final PanelHolder holder;
    public final ViewGroup container;
    public NoNetworkCheckTask(ShiftPageAdapter adapter, PanelHolder panelHolder, ViewGroup group) {
        this.reader = adapter;
        this.holder = panelHolder;
        this.container = group;
    }
    @Override
    public void run() {
        //如果没恢复
        if (holder.footerPanel.getVisibility() == View.VISIBLE) {
            ShiftPageAdapter.setChapterLoading(reader, false);
            holder.footerPanel.setVisibility(View.GONE);
            holder.headerPanel.setVisibility(View.VISIBLE);
            ShiftPageAdapter.logLoadingShow(reader);
            ShiftPageAdapter.setLoadingShown(reader, true);
            // The theme is read once, so the icon, text colour and background below all follow the
            // same value.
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
}
