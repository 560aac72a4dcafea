package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.LoginEventSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShelfLoginEventSinkTest {
    @Test
    public void aLoginWithAShelfItemIsTakenWithoutThrowing() {
        new ShelfLoginEventSink(null).onResult(new AbstractBookShelfItem() { });
    }

    @Test
    public void aBookshelfLoginWithAShelfItemIsTakenWithoutThrowing() {
        new LoginEventSink(null, "1", "a", null).onResult(new AbstractBookShelfItem() { });
    }
}
