/*
 * Passes each click straight to the wrapped listener; the NovelVipChargeView given to the
 * constructor is not stored and plays no part in handling the click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

public class ClickForwarder implements View.OnClickListener {
    public final View.OnClickListener listener;

    public ClickForwarder(NovelVipChargeView view, View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
