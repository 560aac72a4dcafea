/*
 * Exposes one static ShelfState, created with a null argument, for shared use.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

public abstract class SharedHolder {
    public static final ShelfState shared = new ShelfState(null);
}
