// Stand-in for ATNativePrepareInfo of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.nativead.api;

import android.view.View;
import java.util.List;

/** The views of a rendered native ad that take clicks. */
public class ATNativePrepareInfo {
    private List<View> clickViewList;
    private View closeView;

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public View getCloseView() {
        return closeView;
    }
}
