package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.view.View;

/** The header of the common style (Common_STYLE_HEADER): the standard header's arrow and hints. */
public class CommonHeaderLoadingLayout extends HeaderLoadingLayout {

    public CommonHeaderLoadingLayout(Context context) {
        super(context);
    }

    /** The header's content (the loading view) that the slide and translate animations move. */
    public static View getContentView(CommonHeaderLoadingLayout layout) {
        return layout.loadingView;
    }
}
