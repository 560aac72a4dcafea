package org.geometerplus.android.fbreader;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.DismissListener;

/**
 * The reader screen's listener on its loading overlay: when the overlay hides, LoadingOverlay
 * goes on with the screen it names (the book is shown, the top notice is asked for).
 */
public class FBReader$2 implements DismissListener {
    public final FBReader this$0;

    public FBReader$2(FBReader reader) {
        this.this$0 = reader;
    }
}
