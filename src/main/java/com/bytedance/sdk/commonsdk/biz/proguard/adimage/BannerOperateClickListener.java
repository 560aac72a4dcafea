/*
 * Click handler for a ReaderOperateBannerView: if the banner holds a non-empty jump url, it
 * reports a click and then opens that url with the banner's context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class BannerOperateClickListener implements View.OnClickListener {

    public final ReaderOperateBannerView bannerView;

    /**
     * 横幅经营点击侦听器
     * @param bannerView banner视图
     */
    public BannerOperateClickListener(ReaderOperateBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View v) {
        // A null or empty url makes the click a no-op, with no report sent.
        if (!TextUtils.isEmpty(ReaderOperateBannerView.getJumpUrl(bannerView))) {
            // isEncodeEnd picks the tag: true gives yunyingencodeend, false gives
            // yunyingencodetitle.
            NovelAdUtils.reportEncodeShow("click",
                    ReaderOperateBannerView.isEncodeEnd(bannerView) ? "yunyingencodeend" : "yunyingencodetitle");
            NovelUtility.openJumpUrl(bannerView.getContext(), ReaderOperateBannerView.getJumpUrl(bannerView));
        }

    }
}
