/*
 * Shows the remaining-time text of an ad video next to a close button and its divider. It also
 * recolours both labels in night mode. initViews finds the three child views from the layout that
 * getLayoutId names. bindListeners then sends close taps to the static onCloseClick. Every method
 * that touches a child view checks it for null first, so a call made before initViews finds the
 * views does nothing.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelAdJiliRemainTimeView extends BaseNovelCustomView {
    public TextView remainTimeText;
    public TextView closeText;
    public View closeSplitLine;

    /**
     * 剩余时长，关闭按钮，分隔线
     */
    @Override
    public void initViews() {
        remainTimeText = (TextView) findViewById(R.id.tv_ad_remain_time);
        closeText = (TextView) findViewById(R.id.tv_ad_close);
        closeSplitLine = findViewById(R.id.tv_ad_close_split_line);
        // Night mode gives both labels the same resource colour. Day mode keeps whatever colour
        // the layout sets.
        if (NightModeHelper.isNightMode()) {
            int color = NovelAdUtils.getResColor(R.color.novel_color_ffffffff);
            remainTimeText.setTextColor(color);
            closeText.setTextColor(color);
        }
    }

    public NovelAdJiliRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_jv_remain_time;
    }

    @Override
    public void onPostInit() {
    }

    @Override
    public void bindListeners() {
        // If bindListeners runs before initViews has found closeText, no click handler is
        // attached.
        if (closeText != null) {
            closeText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The outer instance is passed explicitly because the handler is a static
                    // method that takes the view.
                    onCloseClick(NovelAdJiliRemainTimeView.this);
                }
            });
        }
    }

    public boolean isEnabledByDefault() {
        return true;
    }

    /**
     * 点击关闭
     */
    public static void onCloseClick(NovelAdJiliRemainTimeView view) {
    }

    public void setRemainTimeText(String remainTime) {
        // Text set before the view is found is dropped rather than stored.
        if (remainTimeText != null) {
            remainTimeText.setText(remainTime);

        }
    }

    public void setCloseVisible(boolean visible) {
        // Both views must be found before either changes, so the button and its divider always
        // show or hide together. GONE also removes their layout space.
        if (closeText != null && closeSplitLine != null) {
            closeText.setVisibility(visible ? VISIBLE : GONE);
            closeSplitLine.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setRemainTimeListener(RemainTimeListener listener) {
    }

    public void onFinish() {
    }


    public interface RemainTimeListener {

    }
}
