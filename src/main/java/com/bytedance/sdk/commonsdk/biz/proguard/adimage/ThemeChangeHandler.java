package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

/** On a reader theme change the reader ad host redraws its ad in the day or night theme. */
public class ThemeChangeHandler implements Sink {
    public final ReaderAdHostView host;

    public ThemeChangeHandler(ReaderAdHostView host) {
        this.host = host;
    }

    @Override
    public void onResult(Object event) {
        host.refreshAdTheme(NightModeHelper.isNightMode());
    }
}
