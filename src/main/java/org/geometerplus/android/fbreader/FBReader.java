package org.geometerplus.android.fbreader;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;

/**
 * The reader screen of the engine: shows the book's pages in its widget and hosts the reader menu.
 */
public class FBReader extends ConfigActivity {
    /** The context the reader's views are made with. */
    public Context n() {
        return this;
    }

    public boolean isNightMode() {
        return NightModeHelper.isNightMode();
    }
}
