package com.bytedance.sdk.commonsdk.biz.proguard.loadingview;

import android.view.View;

/**
 * A holder of a view; T limits implementers to a View or one of its subclasses.
 */
public interface ViewHolder<T extends View> {

    /** The view this holder stands for. */
    T getSelf();

    /** The view that shows the holder's content. */
    View getContentView();
}
