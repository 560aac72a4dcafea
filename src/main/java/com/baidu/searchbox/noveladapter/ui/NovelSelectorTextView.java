package com.baidu.searchbox.noveladapter.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ui.SelectorTextView;
import com.bytedance.sdk.commonsdk.biz.proguard.base2.Marker;

/**
 * Adds only the Marker interface to SelectorTextView; every constructor passes straight through,
 * so inflation and styling match the parent.
 */
public class NovelSelectorTextView extends SelectorTextView implements Marker {

    public NovelSelectorTextView(Context context) {
        super(context);
    }

    public NovelSelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelSelectorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
