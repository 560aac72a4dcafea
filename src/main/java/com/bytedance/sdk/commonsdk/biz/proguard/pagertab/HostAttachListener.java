package com.bytedance.sdk.commonsdk.biz.proguard.pagertab;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;

/** While a tab host is attached, a night-mode change re-applies its theme. */
public class HostAttachListener implements FragmentCallbacks {
    public final BdPagerTabHost host;

    public HostAttachListener(BdPagerTabHost host) {
        this.host = host;
    }

    @Override
    public void onVisibilityChanged(boolean nightMode) {
        host.applyTheme();
    }
}
