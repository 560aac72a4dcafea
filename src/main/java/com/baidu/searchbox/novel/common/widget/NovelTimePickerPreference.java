/*
 * A time picker preference that, each time its row is bound, recolors the row's title and subtitle
 * text to match whether the preference is enabled.
 */
package com.baidu.searchbox.novel.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelTimePickerPreference extends TimePickerPreference {

    public NovelTimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindView(View v) {
        super.onBindView(v);
        // Called after the superclass binds so that the inherited view field refers to the row
        // being shown.
        updateTextColors();
    }
    
    @SuppressLint("PrivateResource")
    public void updateTextColors() {
        try {
            final View titleView = view;
            // Before the row is bound, view is null and no color is changed.
            if (titleView != null) {
                TextView title = (TextView) titleView.findViewById(R.id.title);
                if (title != null) {
                    // Both texts use GC1 when enabled and GC5 when disabled.
                    title.setTextColor(NovelAdUtils.getResColor(isEnabled() ? R.color.GC1 : R.color.GC5));
                }

                TextView summary = (TextView) view.findViewById(R.id.subtitle);
                if (summary != null) {
                    summary.setTextColor(NovelAdUtils.getResColor(isEnabled() ? R.color.GC1 : R.color.GC5));
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
