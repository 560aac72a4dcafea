package com.bytedance.sdk.commonsdk.biz.proguard.bookdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSlotInfo;

/**
 * The start-read listener of the exit-top detail button: a click there is a start-read click.
 */
public class ExitTopAction extends ReadClickListener {

    public void onExitTopClick(AdSlotInfo adSlotInfo) {
        onReadClick(adSlotInfo);
    }
}
