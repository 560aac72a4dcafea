/*
 * Handles a retry click on the empty state. It hides the toolbar's bottom layout, shows the top
 * layout, and marks the adapter as showing loading with chapter loading off. It then themes the
 * empty-state icon, the reload text colour and the reload button background inside the top layout
 * for the current day or night theme.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

/**
 * 重试点击监听器：切换空状态视图的显示，
 * 并根据当前主题更新空状态图标和按钮样式。
 */
public class EmptyStateRetryListener implements View.OnClickListener {
    public final ShiftPageAdapter reader;
    public final ToolbarViews toolbar;
    public final ViewGroup container;

    public EmptyStateRetryListener(ShiftPageAdapter reader, ToolbarViews toolbar, ViewGroup container) {
        this.reader = reader;
        this.toolbar = toolbar;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        toolbar.bottomLayout.setVisibility(View.GONE);
        toolbar.topLayout.setVisibility(View.VISIBLE);
        ShiftPageAdapter.logLoadingShow(reader);
        ShiftPageAdapter.setLoadingShown(reader, true);
        ShiftPageAdapter.setChapterLoading(reader, false);

        // The theme is read once, so all three resource choices below follow the same flag.
        boolean isNight = ReaderHelper.isDarkTheme();

        int emptyIconResId = R.drawable.bdreader_no_wifi_light;
        if (isNight) {
            emptyIconResId = R.drawable.bdreader_no_wifi_night;
        }
        // The top layout must contain views with the ids empty_icon and empty_btn_reload, because
        // the lookups are used without a null check.
        ImageView emptyImage = (ImageView) toolbar.topLayout.findViewById(R.id.empty_icon);
        emptyImage.setImageResource(emptyIconResId);

        int textColorResId = R.color.ff666666;
        if (isNight) {
            textColorResId = R.color.ff999999;
        }
        LinearLayout layout = toolbar.topLayout;
        TextView textView = (TextView) layout.findViewById(R.id.empty_btn_reload);
        // The colour is resolved through the container's resources, so it follows that view's
        // context.
        textView.setTextColor(container.getResources().getColor(textColorResId));

        int btnBgResId = R.drawable.bdreader_retry_button_background_night;
        if (isNight) {
            btnBgResId = R.drawable.bdreader_retry_button_background;
        }
        toolbar.topLayout.findViewById(R.id.empty_btn_reload).setBackgroundResource(btnBgResId);
    }
}
