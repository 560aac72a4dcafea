/*
 * Presents a book title provider as a BaseRequest whose key is the provider's title, read anew on
 * each getKey call. BrowserBridge uses it for progress updates.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.app;

import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.BaseRequest;

public class StringProxy extends BaseRequest {

    public final AbstractBookTitleProvider source;

   public StringProxy(BrowserBridge bridge, AbstractBookTitleProvider asyncTask) {
        source = asyncTask;
    }

    @Override
    public String getKey() {
        return source.getTitle();
    }
}
