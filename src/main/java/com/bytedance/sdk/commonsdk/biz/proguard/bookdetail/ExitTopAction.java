package com.bytedance.sdk.commonsdk.biz.proguard.bookdetail;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;

/**
 * The start-read listener of the exit-top detail button: a click there is a start-read click.
 */
public class ExitTopAction extends ReadClickListener
        implements NovelBookDetailStartReadViewLargeExitTop.OnStartReadListener {

    public void onExitTopClick(AdSlotConfig adSlotInfo) {
        onReadClick(adSlotInfo);
    }
}
