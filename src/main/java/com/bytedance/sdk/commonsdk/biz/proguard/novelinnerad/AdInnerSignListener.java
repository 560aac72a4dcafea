/*
 * Relays the two sign-view callbacks to the owning small view's listener: a() reports a hot-area
 * click and b() a user-name click. The listener is fetched again on each call, and a null one is
 * ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

public class AdInnerSignListener implements NovelAdInnerSignView.a0BA9su101a0BA9su9a4u101 {

    public final AdInnerSmallView owner;

    public AdInnerSignListener(AdInnerSmallView adInnerView) {
        this.owner = adInnerView;
    }

    @Override
    public void a() {
        if (AdInnerSmallView.getListener(owner) != null) {
            AdInnerSmallView.getListener(owner).onHotAreaClick();
        }
    }

    @Override
    public void b() {
        if (AdInnerSmallView.getListener(owner) != null) {
            AdInnerSmallView.getListener(owner).onUserNameClick();
        }
    }

}
