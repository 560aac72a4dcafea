/*
 * Builds a NovelCommonWebTab straight from the given params; unlike NovelCommonWebTabFragment, a
 * null tabParams is passed on as null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class NovelTabFragment extends NovelTabBaseFragment {

    @Override
    public NovelTab createTab(Context context, TabParams tabParams) {
        return new NovelCommonWebTab(context, tabParams);
    }
}
