/*
 * Builds a row for a multi-role voice option by inflating its layout into itself and exposing the
 * voice animation, try-listen label, on/off check box and subtitle as public fields. initView
 * colours each part from resources, sets a fixed string tag on each named child, picks the VIP tag
 * icon by night mode and attaches a click listener to it. bindChargeVipLayout takes a view from
 * outside, tags it and gives it a click listener built around this row; ToneMenuView calls it on
 * every confirm of its popup.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.BdReaderVoicelLottieView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.tonemenu.AiRoleClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.tonemenu.MemberTtsClickListener;
import com.example.novelaarmerge.R;

public class MultiRoleView extends RelativeLayout {

    /**
     * Assigned in initView from the inflated layout, so every public view field is set once any
     * constructor returns.
     */
    public BdReaderVoicelLottieView voiceAnimView;

    public TextView tryListenText;
    public CheckBox roleSwitch;
    public TextView subTitleText;

    public MultiRoleView(Context context) {
        this(context, null, 0);
    }

    public MultiRoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors chain into this one, so initView runs once per instance during
        // construction.
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as root attaches the layout's children directly to this view, which
        // is why the findViewById calls below search this.
        LayoutInflater.from(context).inflate(R.layout.bdreader_tone_multi_role_layout, this);
        voiceAnimView = (BdReaderVoicelLottieView) this.findViewById(R.id.image_voice_anim);
        this.findViewById(R.id.image_muti_role_tips);
        tryListenText = (TextView) this.findViewById(R.id.text_try_listen);
        // The background drawable is tinted before being set, while the text colour comes from a
        // plain colour resource.
        tryListenText.setBackground(NovelAdUtils.getTintedDrawable(R.drawable.novel_try_listen_bg));
        tryListenText.setTextColor(NovelAdUtils.getResColor(R.color.NC19));
        roleSwitch = (CheckBox) this.findViewById(R.id.checkbox_muti_role_switch);
        subTitleText = (TextView) this.findViewById(R.id.text_sub_title);
        subTitleText.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        View layout_mrt_root = this.findViewById(R.id.layout_mrt_root);
        View view_line = this.findViewById(R.id.view_line);
        view_line.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC33));
        TextView textTitle = this.findViewById(R.id.text_title);
        layout_mrt_root.setTag("layoutMRTRoot");
        view_line.setTag("viewLine");
        textTitle.setTag("textTitle");
        textTitle.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
        ImageView userTagIcon = (ImageView) this.findViewById(R.id.image_user_vip_tag);
        // Same id as tryListenText, so listenTry and tryListenText refer to one view and the tag
        // set on it applies to both.
        TextView listenTry = (TextView) this.findViewById(R.id.text_try_listen);
        ImageView info = (ImageView) this.findViewById(R.id.image_muti_role_tips);
        info.setTag("image_muti_role_tips");
        listenTry.setTag("text_try_listen");
        voiceAnimView.setTag("image_voice_anim");

        info.setTag("image_muti_role_tips");

        roleSwitch.setButtonDrawable(R.drawable.novel_reader_set_preference_checkbox_selector);
        roleSwitch.setTag("checkbox_muti_role_switch");
        subTitleText.setTag("text_sub_title");
        userTagIcon.setTag("image_user_vip_tag");
        userTagIcon.setVisibility(VISIBLE);
        // Chosen once, when initView runs; a later change of night mode does not swap this icon
        // unless initView runs again.
        userTagIcon.setImageResource(NightModeHelper.isNightMode() ?
                R.drawable.novel_voice_ai_mrt_tag_vip_selector_night :
                R.drawable.novel_voice_ai_mrt_tag_vip_selector);
        // The listener is constructed with this row, not with the icon it is attached to.
        userTagIcon.setOnClickListener(new AiRoleClickListener(this));
    }

    public void bindChargeVipLayout(View vipCharge) {
        vipCharge.setTag("layout_charge_vip");
        // setOnClickListener replaces any earlier listener on that view, so binding again on each
        // confirm leaves one listener in place.
        vipCharge.setOnClickListener(new MemberTtsClickListener(this));
    }

}
