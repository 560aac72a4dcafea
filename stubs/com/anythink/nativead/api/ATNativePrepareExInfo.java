// Stand-in for ATNativePrepareExInfo of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.nativead.api;

import android.view.View;
import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    private List<View> creativeClickViewList;

    public List<View> getCreativeClickViewList() {
        return creativeClickViewList;
    }
}
