/*
 * Serves as the shared base for the danmu style views. It binds a root layout and a content text
 * view and is never interactive. Its theme step gives the root the self-style background when
 * selfStyle is set and clears it otherwise. Subclasses supply the layout and then style the
 * content view after calling this applyTheme.
 */
package com.baidu.searchbox.novel.hudong.danmu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public abstract class NovelDanmuStyleBaseView extends BaseNovelCustomView {
    /**
     * Read only in applyTheme, so changing it takes effect on the next applyTheme call.
     */
    public boolean selfStyle;
    public View rootLayout;
    public TextView contentView;

    public NovelDanmuStyleBaseView(Context context) {
        super(context, null);
    }

    public NovelDanmuStyleBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.root_layout);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void applyTheme() {
        if (rootLayout != null) {
            // Passing null removes any earlier self-style background when the flag is false.
            rootLayout.setBackground(selfStyle ? NovelAdUtils.getDrawable(R.drawable.novel_danmu_style_self_bg) : null);
        }
    }

    @Override
    public void onPreDraw() {
    }
}
