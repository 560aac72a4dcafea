package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import com.bytedance.sdk.commonsdk.biz.proguard.bridge.FontScaleBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.easybrowse.EasyBrowseHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.easybrowse.LikeComponentHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novel4.NovelModule;
import com.bytedance.sdk.commonsdk.biz.proguard.provider.Provider;

import java.util.ArrayList;

/**
 * Builds the list of scheme handler objects: FontScaleBridge, EasyBrowseHandler,
 * LikeComponentHandler, NovelModule and NightModeHandler, added in that order.
 */
public class DispatcherListProvider implements Provider {
    @Override
    public Object get() {
        // Elements are typed as Object so handlers of unrelated types can share one list; each get
        // call creates new instances rather than reusing ones from earlier calls.
        ArrayList<Object> dispatchers = new ArrayList<Object>();

        dispatchers.add(new FontScaleBridge());
        dispatchers.add(new EasyBrowseHandler());
        dispatchers.add(new LikeComponentHandler());
        dispatchers.add(new NovelModule());
        dispatchers.add(new NightModeHandler());
        return dispatchers;
    }
}
