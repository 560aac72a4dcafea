/*
 * A click listener that ignores its constructor argument and does nothing when clicked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.popup2;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;

public class EmptyClickListener implements View.OnClickListener{
    public EmptyClickListener(BaseMenuView baseMenuView) {
    }

    @Override
    public void onClick(View v) {

    }
}
