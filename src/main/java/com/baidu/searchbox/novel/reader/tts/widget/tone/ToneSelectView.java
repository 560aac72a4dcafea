/*
 * Lays out a vertical list of voice tone choices from one layout and styles every row once, during
 * construction. Eight rows are looked up by id, four without a low suffix and four with one, and
 * each gets a string tag that repeats its id name. The first group shows a tinted tone icon, a
 * tinted selected marker and a label per tone; the second shows a selected marker and a label
 * whose background is picked by night mode. Colours, tints and the night mode choice are all read
 * once, so they reflect the resources and mode at construction time.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.example.novelaarmerge.R;

public class ToneSelectView extends LinearLayout {

    public ToneSelectView(Context context) {
        this(context, null, 0);
    }

    public ToneSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToneSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the inflated children top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root adds the layout's children to this view, so initTones,
        // called next, can find them by id; it must run after this line.
        LayoutInflater.from(context).inflate(R.layout.bdreader_tone_select_layout, this);
        // All three constructors chain into this one, so styling happens once per instance.
        initTones();
    }

    /**
     * Tags the eight tone rows, styles the two groups and colours the divider, in that order.
     */
    public final void initTones() {
        // Each tag string repeats its row's id name, so every one of the eight rows gets a
        // distinct string tag.
        View rt_tone_high_male = findViewById(R.id.rl_tone_high_male);
        rt_tone_high_male.setTag("rl_tone_high_male");
        View rt_tone_high_female = findViewById(R.id.rl_tone_high_female);
        rt_tone_high_female.setTag("rl_tone_high_female");
        View rt_tone_normal_male = findViewById(R.id.rl_tone_normal_male);
        rt_tone_normal_male.setTag("rl_tone_normal_male");
        View rt_tone_normal_female = findViewById(R.id.rl_tone_normal_female);
        rt_tone_normal_female.setTag("rl_tone_normal_female");
        View rt_tone_high_male_low = findViewById(R.id.rl_tone_high_male_low);
        rt_tone_high_male_low.setTag("rl_tone_high_male_low");
        View rt_tone_high_female_low = findViewById(R.id.rl_tone_high_female_low);
        rt_tone_high_female_low.setTag("rl_tone_high_female_low");
        View rt_tone_normal_male_low = findViewById(R.id.rl_tone_normal_male_low);
        rt_tone_normal_male_low.setTag("rl_tone_normal_male_low");
        View rt_tone_normal_female_low = findViewById(R.id.rl_tone_normal_female_low);
        rt_tone_normal_female_low.setTag("rl_tone_normal_female_low");
        // The two setup methods touch different ids, so running the first group before the second
        // does not change the result.
        setupHighQualityTones();
        setupLowQualityTones();
        // The divider uses GC34, the same colour as the divider in the speed menu.
        View view_line = this.findViewById(R.id.tts_tone_view_line);
        view_line.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));
    }

    /**
     * Styles the header and the four tones of the first group with no night mode check of its own.
     */
    public final void setupHighQualityTones() {
        // Header text uses NC3 and its description GC4, the same pair the second group's header
        // uses.
        TextView highQualityTv = this.findViewById(R.id.tts_tone_tv_high_quality);
        highQualityTv.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
        TextView highQualityDesc = this.findViewById(R.id.tts_tone_tv_high_quality_desc);
        highQualityDesc.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        // Each of the four tones repeats one pattern: a tinted tone icon, a tinted shared selected
        // marker, then an NC3 label.
        ImageView tone_high_male_icon = this.findViewById(R.id.tone_high_male_icon);
        tone_high_male_icon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_high_male));
        ImageView tone_high_male_select_icon = this.findViewById(R.id.tone_high_male_select_icon);
        // Every selected marker in both groups gets the same drawable; whether a marker is visible
        // is not decided in this file.
        tone_high_male_select_icon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_selected));
        TextView tone_high_male_text = this.findViewById(R.id.tone_high_male_text);
        tone_high_male_text.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
        ImageView tone_high_female_icon = this.findViewById(R.id.tone_high_female_icon);
        tone_high_female_icon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_high_female));
        ImageView tone_high_female_select_icon = this.findViewById(R.id.tone_high_female_select_icon);
        tone_high_female_select_icon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_selected));
        TextView tone_high_female_text = this.findViewById(R.id.tone_high_female_text);
        tone_high_female_text.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
        ImageView tone_normal_male_icon = this.findViewById(R.id.tone_normal_male_icon);
        // Both normal tones use their own icon drawable, separate from the two high tone icons.
        tone_normal_male_icon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_nomal_male));
        ImageView tone_normal_male_select_icon = this.findViewById(R.id.tone_normal_male_select_icon);
        tone_normal_male_select_icon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_selected));
        TextView tone_normal_male_text = this.findViewById(R.id.tone_normal_male_text);
        tone_normal_male_text.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
        ImageView tone_normal_female_icon = this.findViewById(R.id.tone_normal_female_icon);
        tone_normal_female_icon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_nomal_female));
        ImageView tone_normal_female_select_icon = this.findViewById(R.id.tone_normal_female_select_icon);
        tone_normal_female_select_icon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_selected));
        TextView tone_normal_female_text = this.findViewById(R.id.tone_normal_female_text);
        tone_normal_female_text.setTextColor(NovelAdUtils.getResColor(R.color.NC3));

    }

    /**
     * Styles the header and the four tones of the second group, which have no tone icon; their
     * labels carry the visual background instead.
     */
    public final void setupLowQualityTones() {
        TextView lowQualityTv = this.findViewById(R.id.tts_tone_tv_low_quality);
        lowQualityTv.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
        TextView lowQualityDesc = this.findViewById(R.id.tts_tone_tv_low_quality_desc);
        lowQualityDesc.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        // Each tone follows one pattern: a tinted selected marker, then a label with a background
        // chosen by night mode and an NC3 text colour.
        ImageView tone_high_male_icon_low_select = this.findViewById(R.id.tone_high_male_icon_low_select);
        tone_high_male_icon_low_select.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_selected));
        TextView tone_high_male_icon_low_text = this.findViewById(R.id.tone_high_male_icon_low);
        // The background is picked from two drawables by night mode at this moment, while the text
        // colour always comes from NC3 regardless of mode.
        tone_high_male_icon_low_text.setBackground(getResources().getDrawable(NightModeHelper.isNightMode() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
        tone_high_male_icon_low_text.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
        ImageView tone_high_female_icon_low_select = this.findViewById(R.id.tone_high_female_icon_low_select);
        tone_high_female_icon_low_select.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_selected));
        TextView tone_high_female_icon_low_text = this.findViewById(R.id.tone_high_female_icon_low);
        // Same night mode choice as the first tone, applied to the high female label.
        tone_high_female_icon_low_text.setBackground(getResources().getDrawable(NightModeHelper.isNightMode() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
        tone_high_female_icon_low_text.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
        ImageView tone_normal_male_icon_low_select = this.findViewById(R.id.tone_normal_male_icon_low_select);
        tone_normal_male_icon_low_select.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_selected));
        TextView tone_normal_male_icon_low_text = this.findViewById(R.id.tone_normal_male_icon_low);
        // Same night mode choice, applied to the normal male label.
        tone_normal_male_icon_low_text.setBackground(getResources().getDrawable(NightModeHelper.isNightMode() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
        tone_normal_male_icon_low_text.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
        ImageView tone_normal_female_icon_low_select = this.findViewById(R.id.tone_normal_female_icon_low_select);
        tone_normal_female_icon_low_select.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_tts_tone_selected));
        TextView tone_normal_female_icon_low_text = this.findViewById(R.id.tone_normal_female_icon_low);
        // Same night mode choice, applied to the last label; all four labels in this group share
        // the two backgrounds.
        tone_normal_female_icon_low_text.setBackground(getResources().getDrawable(NightModeHelper.isNightMode() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
        tone_normal_female_icon_low_text.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
    }
}
