package com.bytedance.sdk.commonsdk.biz.proguard.catalog;

import android.view.View;

/**
 * A tap on a row of the TTS catalog list (CatalogChapterAdapter's chapter listener).
 */
public interface ClickCallback {

    void onChapterClick(View v, int position);
}
