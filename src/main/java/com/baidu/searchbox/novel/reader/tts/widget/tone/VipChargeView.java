/*
 * Inflates a VIP panel into this FrameLayout and gives it a day or night background and its text
 * colours. It then picks the info text, and whether the open-VIP button shows, from
 * ReaderManager's current-chapter flag. setVisibility makes the same choice again on every switch
 * to VISIBLE, so the panel matches the flag at show time and not only at construction.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.BackgroundLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

/**
* 充值vip
*/
public class VipChargeView extends FrameLayout {
    public TextView vipInfoView;
    public TextView openVipButton;

    /**
     * The shorter constructors chain down to the three-argument one, so every path ends in
     * initView and the child views exist once construction returns.
     */
    public VipChargeView(Context context) {
        this(context, null);
    }

    public VipChargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipChargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run after the FrameLayout constructor, because it inflates into this and each
     * findViewById below depends on that inflation having happened first.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bdreader_tone_vip_charge_layout, this);
        ViewGroup relativeLayout = findViewById(R.id.novel_voice_rl_open_vip);
        BackgroundLoader backgroundLoader = new BackgroundLoader();
        // BackgroundLoader takes the background by resource name, so night mode only changes which
        // name is passed in.
        if (NightModeHelper.isNightMode()) {
            backgroundLoader.loadDialogBackground(getContext(), getResources(), relativeLayout, "novel_voice_open_vip_bg_night");
        } else {
            backgroundLoader.loadDialogBackground(getContext(), getResources(), relativeLayout, "novel_voice_open_vip_bg");
        }
        // Replaces any padding the layout gave the container: 38dp on the left and 7dp on the
        // right, with top and bottom at zero. getDimension returns float pixels, and the cast
        // truncates them.
        relativeLayout.setPadding((int) context.getResources().getDimension(R.dimen.novel_dimens_38dp), 0, (int) context.getResources().getDimension(R.dimen.novel_dimens_7dp), 0);
        vipInfoView = (TextView) findViewById(R.id.novel_voice_tv_open_vip_info);
        vipInfoView.setTextColor(NovelAdUtils.getResColor(R.color.NC207));
        openVipButton = (TextView) findViewById(R.id.novel_voice_tv_open_vip);
        openVipButton.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_voice_bt_vip_bg));
        openVipButton.setTextColor(NovelAdUtils.getResColor(R.color.NC207));
        // For a flagged chapter the button is hidden and the text says the feature is already
        // usable; otherwise the button shows with promotional text.
        if (ReaderManager.getInstance().isCurrentChapterFlagged()) {
            openVipButton.setVisibility(GONE);
            vipInfoView.setText("您可使用VIP专享的多角色朗读功能");
        } else {
            openVipButton.setVisibility(VISIBLE);
            vipInfoView.setText("VIP专享多角色朗读，听书更生动");
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a change to VISIBLE refreshes the children; GONE and INVISIBLE go straight to
        // super.
        if (visibility == VISIBLE) {
            int openVipButtonVisibility;
            String vipInfoText;
            if (ReaderManager.getInstance().isCurrentChapterFlagged()) {
                openVipButtonVisibility = GONE;
                vipInfoText = "您可使用VIP专享的多角色朗读功能";
            } else {
                openVipButtonVisibility = VISIBLE;
                vipInfoText = "VIP专享多角色朗读，听书更生动";
            }

            // Both fields are assigned only inside initView, so a call that arrives before
            // initView has finished would find them null.
            if (openVipButton != null) {
                openVipButton.setVisibility(openVipButtonVisibility);
            }

            if (vipInfoView != null) {
                vipInfoView.setText(vipInfoText);
            }
        }

        // Runs after the children are updated, so the panel never appears with stale text.
        super.setVisibility(visibility);
    }
}
