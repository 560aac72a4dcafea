package com.bytedance.sdk.commonsdk.biz.proguard.bottom;

import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * The host's bar under the reader's pages: one view for the process, which the reader's bottom
 * bar (BottomBarController, through the "get_bottom_view" view request) moves into its container.
 */
public class LoomingBottomView {
    private static volatile LoomingBottomView instance;

    public final LinearLayout bottomMenuView;

    private LoomingBottomView() {
        bottomMenuView = new LinearLayout(AppHelper.getAppContext());
        bottomMenuView.setOrientation(LinearLayout.HORIZONTAL);
    }

    public static LoomingBottomView getInstance() {
        if (instance == null) {
            synchronized (LoomingBottomView.class) {
                if (instance == null) {
                    instance = new LoomingBottomView();
                }
            }
        }
        return instance;
    }
}
