/*
 * Handler that dismisses a BubbleTip on message code 0, holding it through a weak reference so
 * that queued messages do not keep the tip alive. Other codes are ignored, and so is code 0 once
 * the tip has been collected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMenuHandler extends Handler {
    public final WeakReference<BubbleTip> menuRef;

    public WeakMenuHandler(BubbleTip bubbleTip) {
        menuRef = new WeakReference<BubbleTip>(bubbleTip);
    }

    @Override
    public void handleMessage(Message message) {
        BubbleTip tip;
        switch (message.what) {
            case 0:
                if ((tip = menuRef.get()) != null) {
                    tip.dismiss();
                }
                break;
        }

    }
}
