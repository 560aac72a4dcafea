/*
 * Generic marker interface over View types; it declares no methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import android.view.View;

public interface ViewCallback<T extends View> {
}
