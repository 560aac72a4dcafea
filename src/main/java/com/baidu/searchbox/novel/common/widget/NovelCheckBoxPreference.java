/*
 * Swaps the button drawable of the R.id.checkbox view for the novel reader selector once the base
 * checkbox preference has bound its row.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.searchbox.story.widget.setting.CheckBoxPreference;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelCheckBoxPreference extends CheckBoxPreference {

    public NovelCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // A row without that view gives null and is skipped; other exceptions, such as a
        // non-CheckBox under that id, are printed, and binding still ends normally.
        try {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            if (null != checkBox ) {
                checkBox.setButtonDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_reader_set_preference_checkbox_selector));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
