package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.BaseCardLayout;

public abstract class NovelAdInnerBaseView extends BaseCardLayout {
    /**
     * Shared timer state for startCountdown and stopCountdown; started keeps startCountdown from
     * scheduling twice.
     */
    public Runnable delayRunnable;
    public Handler handler;

    public boolean started;

    public abstract void startCountdown();

    public abstract void stopCountdown();

    public NovelAdInnerBaseView(Context context, AttributeSet attrs, boolean isDB) {
        super(context, attrs, isDB);
    }

}
