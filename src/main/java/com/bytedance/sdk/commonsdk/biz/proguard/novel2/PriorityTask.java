/*
 * ShelfItemBase subclass whose only change is that getStatus always returns the constant 3.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;

public class PriorityTask extends ShelfItemBase {
    @Override // com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase
    public int getStatus() {
        return 3;
    }
}
