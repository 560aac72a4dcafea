/*
 * Runnable that fills the pirated-book slot of a ReaderOperateBannerView with the image the banner
 * provides for pirated books. If the layout has no view with the ad_pirated_banner id, nothing is
 * set or logged. Otherwise the image is applied and a stack trace is logged under the banner's
 * tag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.example.novelaarmerge.R;

public class PirateBannerTask implements Runnable {
    public final ReaderOperateBannerView banner;

    public PirateBannerTask(ReaderOperateBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        NovelContainerImageView view = (NovelContainerImageView) banner.findViewById(R.id.ad_pirated_banner);
        if (view != null) {
            view.setImage(ReaderOperateBannerView.getPiratedBannerImage(banner));
            NovelLog.logStackTrace("ReaderOperateBannerView");
        }
    }
}
