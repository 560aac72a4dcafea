/*
 * Static shared fields for a current index, id and model, starting at -1, -1 and null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.BaseModel;

public abstract class ReadingState {
    public static int currentIndex = -1;
    public static long currentId = -1;
    public static BaseModel currentModel = null;
}
