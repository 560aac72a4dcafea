/*
 * Accepts the home activity but keeps nothing from it, and onHeaderClick takes no action.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

public class NovelHomeHandler {
public NovelHomeHandler(final NovelHomeActivity activity) { }
    public void onHeaderClick(final View view) {
    }
}
