/*
 * Renders one row of the read-aloud countdown menu: a label, a check icon shown only when
 * selected, and a divider line. The constructor inflates the row layout into itself and then binds
 * the child views, so nameView and iconView exist before any setter runs. Callers set the default
 * label once, then call updateState to switch between the selected and unselected looks.
 */
package com.baidu.searchbox.novel.reader.tts.widget.countdown;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class CountdownItemView extends LinearLayout {
    public TextView nameView;
    /**
     * Fallback label that updateState uses whenever it is given null or empty text.
     */
    public String defaultText;
    public ImageView iconView;

    public CountdownItemView(Context context) {
        this(context, null);
    }

    public CountdownItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // Inflation must come before initViews, whose findViewById calls would otherwise return
        // null.
        LayoutInflater.from(context).inflate(R.layout.novel_tts_countdown_item_layout, this);
        initViews();
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        nameView.setText(defaultText);
    }

    public final void initViews() {
        RelativeLayout containerView = (RelativeLayout) findViewById(R.id.tts_countdown_item_rl_container);
        nameView = (TextView) findViewById(R.id.tts_countdown_tv_name);
        iconView = (ImageView) findViewById(R.id.tts_countdown_iv_icon);
        iconView.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_tts_countdown_selected_icon));

        View lineView = findViewById(R.id.tts_countdown_view_line);
        lineView.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));
    }

    /**
     * Null or empty text falls back to defaultText, so a deselected row shows its option name
     * again. Selected rows use color NC1 and show the icon; other rows use NC3 and hide the icon
     * with GONE, so it takes no space.
     */
    public void updateState(String text, boolean isSelected) {
        if (TextUtils.isEmpty(text))
            text = defaultText;
        int colorId = R.color.NC3;
        int iconVisibility = View.GONE;
        if (isSelected) {
            colorId = R.color.NC1;
            iconVisibility = View.VISIBLE;
        }
        nameView.setText(text);
        nameView.setTextColor(NovelAdUtils.getResColor(colorId));
        iconView.setVisibility(iconVisibility);
    }
}
