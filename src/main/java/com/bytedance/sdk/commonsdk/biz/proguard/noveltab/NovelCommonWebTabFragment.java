/*
 * Builds this fragment's tab as a NovelCommonWebTab, taking missing parameters from
 * TabPageManager.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class NovelCommonWebTabFragment extends NovelTabBaseFragment {

    @Override
    public NovelTab createTab(Context context, TabParams tabParams) {
        // A fragment given no params before attach uses TabPageManager's current card instead.
        if(tabParams == null){
            tabParams = TabPageManager.getInstance().getCurrentCard();
        }
        return new NovelCommonWebTab(context, tabParams);
    }
}
