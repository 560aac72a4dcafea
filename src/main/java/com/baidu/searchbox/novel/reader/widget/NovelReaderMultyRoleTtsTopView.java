/*
 * Builds the top banner for multi-role text-to-speech. Every constructor inflates a portrait or
 * landscape layout into this LinearLayout and keeps references to the animation, VIP banner,
 * switch, subtitle and night mask views. It also skins the container and the VIP button with
 * backgrounds loaded by name, tags the child views with fixed strings, and attaches click
 * listeners built around this view to the VIP tag and the VIP banner. As an ActionCallback,
 * execute reapplies the switch background, which is the same drawable initViews sets.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.BdReaderlLottieView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.TtsBannerClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.VipTagClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.BackgroundLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ActionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

public class NovelReaderMultyRoleTtsTopView extends LinearLayout implements ActionCallback {

    public View chargeVipLayout;

    public View nightMaskView;

    public TextView chargeVipText;
    public CheckBox mutiRoleSwitch;
    public TextView subTitleText;
    public BdReaderlLottieView voiceAnimView;

    public NovelReaderMultyRoleTtsTopView(Context context) {
        super(context);
        // Each constructor builds the children right after super, so the public fields are filled
        // whichever constructor is used.
        initViews();
    }

    public NovelReaderMultyRoleTtsTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public NovelReaderMultyRoleTtsTopView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews();
    }

    /**
     * Runs from every constructor. Orientation is read once per call, so a built view keeps the
     * layout it was inflated with until initViews runs again.
     */
    public final void initViews() {
        // Portrait and landscape use different layouts
        LayoutInflater.from(getContext()).inflate(!ReaderHelper.isLandscape() ? R.layout.bdreader_novel_multy_user_tts
                : R.layout.bdreader_novel_multy_user_tts_land, this, true);

        // These lookups rely on both layouts defining every id. If an id is absent, findViewById
        // returns null and the setTag calls below throw NullPointerException.
        voiceAnimView = findViewById(R.id.image_voice_anim);
        chargeVipLayout = findViewById(R.id.layout_charge_vip);

        nightMaskView = findViewById(R.id.v_night_mask);

        chargeVipText = findViewById(R.id.text_charge_vip);

        mutiRoleSwitch = findViewById(R.id.checkbox_muti_role_switch);

        subTitleText = findViewById(R.id.text_sub_title);

        LinearLayout root = findViewById(R.id.ll_container);
        BackgroundLoader skinBackgroundLoader = new BackgroundLoader();

        // Backgrounds here are resolved by resource name through BackgroundLoader, not by R
        // id.
        skinBackgroundLoader.loadTopNoticeBackground(getContext(), getResources(), root, "bg_charge_vip");


        // The same loader, with a second resource name, is applied to the VIP text rather than the
        // container.
        skinBackgroundLoader.loadTopNoticeBackground(getContext(), getResources(), chargeVipText, "bg_round_buttong");

        View mrtRoot =  findViewById(R.id.layout_mrt_root);
        View viewLine =  findViewById(R.id.view_line);
        View viewLineLayout =  findViewById(R.id.rl_view_line_layout);
        View textTitle =  findViewById(R.id.text_title);
        // From here on each child gets a fixed string tag. Code that finds these views by tag
        // depends on these strings staying unchanged.
        mrtRoot.setTag("layoutMRTRoot");
        viewLine.setTag("viewLine");
        textTitle.setTag("textTitle");
        nightMaskView.setTag("vNightMask");


        ImageView imageUserVipTag = findViewById(R.id.image_user_vip_tag);
        TextView textTryListen = findViewById(R.id.text_try_listen);
        ImageView imageMutiRole = findViewById(R.id.image_muti_role_tips);

        imageMutiRole.setTag("image_muti_role_tips");

        textTryListen.setTag("text_try_listen");


        viewLineLayout.setTag("rlViewLineLayout");
        voiceAnimView.setTag("image_voice_anim");

        chargeVipLayout.setTag("layout_charge_vip");
        chargeVipText.setTag("text_charge_vip");
        imageMutiRole.setTag("image_muti_role_tips");
        // The switch background is set here and again in execute, both times from the same
        // selector drawable.
        mutiRoleSwitch.setBackground(NovelAdUtils.getDrawable(R.drawable.novel_reader_set_preference_checkbox_selector));

        mutiRoleSwitch.setTag("checkbox_muti_role_switch");

        subTitleText.setTag("text_sub_title");
        imageUserVipTag.setTag("image_user_vip_tag");


        // The VIP tag is made visible whatever the layout declares.
        imageUserVipTag.setVisibility(VISIBLE);
        imageUserVipTag.setOnClickListener(new VipTagClickListener(this));



        // Both listeners take this view itself as their constructor argument.
        chargeVipLayout.setOnClickListener(new TtsBannerClickListener(this));
    }

    @Override
    public void execute() {
        if (mutiRoleSwitch != null) {
            mutiRoleSwitch.setBackground(NovelAdUtils.getDrawable(R.drawable.novel_reader_set_preference_checkbox_selector));
        }
    }
}
