/*
 * Abstract shelf-item base that adds a public enabled flag and an AdRequestParams value for
 * subclasses to set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdRequestParams;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;

public abstract class AbstractResultTask extends ShelfItemBase {
    public boolean enabled;

    public AdRequestParams cacheConfig;
}
