package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShelfLoginEventSinkTest {
    @Test
    public void aLoginWithAShelfItemIsTakenWithoutThrowing() {
        new ShelfLoginEventSink(null).onResult(new AbstractBookShelfItem() { });
    }
}
