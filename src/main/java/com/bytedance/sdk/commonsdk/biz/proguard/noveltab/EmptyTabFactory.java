/*
 * Fallback tab page whose createTab always returns null, so no NovelTab is built.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public final class EmptyTabFactory extends NovelTabBaseFragment
{
    @Override
    public NovelTab createTab(Context ctx, TabParams info) { return null; }
}
