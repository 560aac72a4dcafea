/*
 * Click handler that passes taps on to the red-tip layout's own listener, with the layout as the
 * source instead of the tapped view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar2;

import android.view.View;

import com.baidu.searchbox.toolbar.CommentRedTipLayout;

public class CommentRedTipClickListener implements View.OnClickListener {
    public final CommentRedTipLayout layout;

    public CommentRedTipClickListener(CommentRedTipLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // 转发给红点布局自身的点击监听
        CommentRedTipLayout.getClickListener(layout).onClick(layout);
    }
}
