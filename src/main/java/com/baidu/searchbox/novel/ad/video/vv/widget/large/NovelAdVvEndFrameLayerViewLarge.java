/*
 * An end-frame layer drawn over a finished video, with an icon, a name, a description, a rating
 * row and next-page and replay buttons. The layout is found in initViews and the taps are wired in
 * bindEvents. Each tap is routed to the listener, which is treated as a TailDetail. Replay
 * restarts videoPlayer, then reports and logs the click. applyTheme sets a translucent background
 * and dims the text at night.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvNextPageBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvReplayBtnView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.AdDetailBase;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.TailDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.listener2.Listener2;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.NovelAdStatHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import app.reader.ad.stats.click.type.ActionType;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;

public class NovelAdVvEndFrameLayerViewLarge extends BaseNovelCustomView implements View.OnClickListener {

    public View rootLayout;

    public NovelContainerImageView iconView;
    public NovelNoPaddingTextView nameView;
    public NovelDownloadBtnDefaultView downloadBtnView;
    public NovelAdVvNextPageBtnView nextPageBtnView;
    public NovelAdVvReplayBtnView replayBtnView;
    public NovelNoPaddingTextView descView;
    public NovelRatingStarView ratingStarView;
    public NovelNoPaddingTextView ratingCountView;
    public NovelNoPaddingTextView gradeTextView;
    /**
     * The video player is only read here. If it is null, replay still reports and logs but does
     * not restart playback.
     */
    public NovelBaseVideoPlayer videoPlayer;

    public String iconUrl;

    /**
     * Although declared as Listener2, every tap branch casts this to TailDetail. A listener of
     * another type makes any handled tap throw ClassCastException.
     */
    public Listener2 listener;

    public NovelAdVvEndFrameLayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isAutoPlayable() {
        return true;
    }

    @Override
    public void onReset() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_end_frame_layer_large;
    }

    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.end_frame_root_layout);

        iconView = findViewById(R.id.sdv_icon);
        nameView = findViewById(R.id.tv_name);
        downloadBtnView = findViewById(R.id.novel_btn);
        nextPageBtnView = findViewById(R.id.novel_next_page_btn);
        replayBtnView = findViewById(R.id.novel_replay_btn);
        descView = findViewById(R.id.tv_desc);

        LinearLayout gradeView = findViewById(R.id.ll_grade);
        gradeTextView = findViewById(R.id.tv_grade_text);
        ratingStarView = findViewById(R.id.nrs_grade_star);
        ratingCountView = findViewById(R.id.tv_num_des);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    /**
     * Only the root, icon, name, next-page and replay views get this handler. Taps on the others,
     * such as the description or rating views, reach the root's listener and end in clickTailArea.
     */
    @Override
    public void bindEvents() {
        this.setOnClickListener(this);
        if (iconView != null) {
            iconView.setOnClickListener(this);
        }
        if (nameView != null) {
            nameView.setOnClickListener(this);
        }
        if (nextPageBtnView != null) {
            nextPageBtnView.setOnClickListener(this);
        }
        if (replayBtnView != null) {
            replayBtnView.setOnClickListener(this);
        }
    }

    @Override
    public void applyTheme() {
        boolean night = isNightMode();
        if (rootLayout != null) {
            // Only the alpha byte differs between the two colours: 0xCC at night against 0x99 by
            // day. This makes the night overlay more opaque over the video.
            rootLayout.setBackgroundColor(night ? 0xCC000000 : 0x99000000);
        }
        if (iconView != null && !TextUtils.isEmpty(iconUrl)) {
            iconView.setImageUrl(iconUrl);
        }
        if (nameView != null) {
            // At night the text uses alpha 0x7F, about half opacity, and by day it is fully opaque
            // white.
            nameView.setTextColor(night ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
        if (descView != null) {
            descView.setTextColor(night ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
        if (gradeTextView != null) {
            gradeTextView.setTextColor(night ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
        if (ratingCountView != null) {
            ratingCountView.setTextColor(night ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
        // Both star drawables are fetched again on every theme call: the coloured one for selected
        // stars and the gray one for the rest.
        if (ratingStarView != null) {
            Drawable drawableFirst = NovelAdUtils.getDrawable(R.drawable.novel_video_end_frame_color);
            Drawable drawableSecond = NovelAdUtils.getDrawable(R.drawable.novel_video_end_frame_gray);
            ratingStarView.setSelectedStarDrawable(drawableFirst);
            ratingStarView.setNormalStarDrawable(drawableSecond);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == iconView) {
            if (listener != null) {
                ((TailDetail) listener).clickTailIcon();
            }
        } else if (v == nameView) {
            if (listener != null) {
                ((TailDetail) listener).clickTailUserName();
            }
        } else if (v == nextPageBtnView) {
            if (listener != null) {
                ((TailDetail) listener).turnToNextPage();
            }
        } else if (v == replayBtnView) {
            // Playback restarts even when there is no listener. The reporting and logging below
            // only happen when there is one.
            if (videoPlayer != null) {
                // impl click replay: play starts the set video from its beginning
                videoPlayer.play();
            }
            if (listener != null) {
                AdDetailBase detail = (TailDetail) listener;
                detail.reportClick("replay");
                /* statistics tailpage replay button click */
                int isLand = ReaderSession.getInstance(AppHelper.getAppContext()).orientation == 2 ? 1 : 0;
                // Logged as a click on the tail-page replay button, with the detail's logExtra
                // attached.
                NovelAdStatHelper.logAdEvent(ActionType.CLICK, PageType.FEEDPAGE_TAIL, InfoType.TAIL_REPLAY_BUTTON, detail.logExtra,
                        isLand != 0 ? "0" : "1", null, null, "0");
            }
        } else {
            // This is the fallback for the root view itself and for any view not matched above.
            if (listener != null) {
                ((TailDetail) listener).clickTailArea();
            }
        }
    }
}
