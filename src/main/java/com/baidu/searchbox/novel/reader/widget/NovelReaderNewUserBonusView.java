/*
 * A new-user bonus label. initViews finds the text view, applyTheme sets its text color and
 * background from resources, and setBonusText writes text into it.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelReaderNewUserBonusView extends BaseNovelCustomView {

    public TextView bonusText;

    public NovelReaderNewUserBonusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initViews() {
        bonusText = findViewById(R.id.tv_text);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_reader_new_user_bonus;
    }

    @Override
    public void initAttrs(AttributeSet attributeSet) {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @SuppressLint("PrivateResource")
    @Override
    public void applyTheme() {
        // Uses the same color and drawable as the login button view, reapplied on each call.
        if (bonusText != null) {
            bonusText.setTextColor(NovelAdUtils.getResColor(R.color.GC84));
            bonusText.setBackground(NovelAdUtils.getDrawable(R.drawable.novel_shape_reader_btn_bg_nc1));
        }
    }

    @Override
    public boolean shouldApplyTheme() {
        return true;
    }

    public void setBonusText(String text) {
        // The text is not stored anywhere. A call made before initViews has found the label is
        // dropped and is not shown later.
        if (bonusText != null) {
            bonusText.setText(text);
        }
    }
}
