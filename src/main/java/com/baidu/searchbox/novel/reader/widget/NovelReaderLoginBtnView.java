/*
 * A login button whose whole look is set in applyTheme. initViews only locates the text view, and
 * each applyTheme call reapplies the text color and background from resources.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelReaderLoginBtnView extends BaseNovelCustomView {

    public TextView loginButton;

    public NovelReaderLoginBtnView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initViews() {
        loginButton = findViewById(R.id.tv_login);
    }

    @Override
    public int getLayoutResId() {
        // initViews looks the button up by an id from this layout.
        return R.layout.novel_view_reader_login_btn;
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
        // Null until initViews has found the button, so theming requested before that does nothing
        // instead of throwing.
        if (loginButton != null) {
            loginButton.setTextColor(NovelAdUtils.getResColor(R.color.GC84));
            loginButton.setBackground(NovelAdUtils.getDrawable(R.drawable.novel_shape_reader_btn_bg_nc1));
        }
    }

    @Override
    public boolean shouldApplyTheme() {
        return true;
    }
}
