package com.bytedance.sdk.commonsdk.biz.proguard.ui3;

import com.baidu.searchbox.ui.BdActionBar;

/**
 * Hands a screen's title bar to code that sets its title and template.
 */
public class ZZvbyu10bZZvbyua9du10b {
    public final BdActionBar actionBar;

    public ZZvbyu10bZZvbyua9du10b(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setTemplate(BdActionBar.a template) {
        actionBar.t0Walƶt0Walກƶ(template);
    }
}
