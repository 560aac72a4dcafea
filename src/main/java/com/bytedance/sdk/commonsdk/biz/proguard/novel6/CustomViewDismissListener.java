/*
 * Fragment callback tied to one custom novel view; on every visibility change, whether shown or
 * hidden, it asks that view to reapply its theme.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel6;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;

public class CustomViewDismissListener implements FragmentCallbacks {

    public final BaseNovelCustomView view;

    public CustomViewDismissListener(BaseNovelCustomView view) {
        this.view = view;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The visible flag is not read, so hiding triggers the same theme refresh as showing.
        view.onThemeChanged();
    }
}
