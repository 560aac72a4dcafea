package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.adimage.ReaderAdHostView;

/** The root of an in-reader ad's layout; it knows the host that shows it. */
public class NovelAdRootView extends RelativeLayout {

    public ReaderAdHostView host;

    public NovelAdRootView(Context context) {
        super(context);
    }

    public NovelAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHost(ReaderAdHostView host) {
        this.host = host;
    }

    public ReaderAdHostView getHost() {
        return host;
    }
}
