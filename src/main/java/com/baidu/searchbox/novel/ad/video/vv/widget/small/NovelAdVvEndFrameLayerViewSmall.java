/*
 * End-frame overlay for the small player: it uses its own small layout, skips attribute parsing,
 * and after the inherited view setup chooses which buttons show from the listener's autoPlay flag.
 * The listener is cast to TailDetail, so initViews expects one whenever it is non-null. The extra
 * illegalBtnView comes from the small layout and is always shown opposite the download and
 * next-page buttons.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvEndFrameLayerViewLarge;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.TailDetail;
import com.example.novelaarmerge.R;

/**
 * 视频结束帧蒙层
 */
public class NovelAdVvEndFrameLayerViewSmall extends NovelAdVvEndFrameLayerViewLarge {

    public NovelDownloadBtnDefaultView illegalBtnView;

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_end_frame_layer_small;
    }

    public NovelAdVvEndFrameLayerViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 小屏模式不解析自定义属性
     */
    @Override
    public void parseAttributes(AttributeSet attrs) {
        
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        super.initViews();
        this.illegalBtnView = (NovelDownloadBtnDefaultView) findViewById(R.id.novel_btn_4_illegal);

        // With no listener the method returns before touching visibility, so all three buttons
        // keep whatever visibility the layout gives them.
        if (this.listener == null) {
            return;
        }

        TailDetail tailDetail = (TailDetail) this.listener;
        boolean flag = tailDetail.autoPlay;

        // autoPlay true shows the download and next-page buttons and hides the illegal button;
        // false does the reverse, so one group is visible at a time.
        if (this.downloadBtnView != null) {
            this.downloadBtnView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
        if (this.nextPageBtnView != null) {
            this.nextPageBtnView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
        if (this.illegalBtnView != null) {
            this.illegalBtnView.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean isAutoPlayable() {
        // Reports auto-play support unconditionally in this small variant, whatever the listener's
        // flag says.
        return true;
    }
}
