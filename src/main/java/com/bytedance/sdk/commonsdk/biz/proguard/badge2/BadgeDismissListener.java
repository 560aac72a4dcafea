/*
 * Passes fragment visibility callbacks on to a badge view: each onVisibilityChanged call, whether
 * visible is true or false, invokes the same single method on the wrapped view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.badge2;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;

public class BadgeDismissListener implements FragmentCallbacks{
    public final BadgeView badgeView;
    public BadgeDismissListener(BadgeView badgeView){
        this.badgeView = badgeView;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.badgeView.sdE0CđsdE0Cමđ();
    }
}
