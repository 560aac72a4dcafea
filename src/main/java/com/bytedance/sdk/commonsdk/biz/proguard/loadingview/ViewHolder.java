package com.bytedance.sdk.commonsdk.biz.proguard.loadingview;

import android.view.View;

/**
 * Empty marker type; T limits implementers to a View or one of its subclasses.
 */
public interface ViewHolder<T extends View> {
}
