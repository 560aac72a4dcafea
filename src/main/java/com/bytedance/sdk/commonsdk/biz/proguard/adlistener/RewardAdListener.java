package com.bytedance.sdk.commonsdk.biz.proguard.adlistener;

import com.bytedance.sdk.commonsdk.biz.proguard.novel7.NovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.adbase.BaseAdListener;

/**
 * A single instance is held in AppInfo2.mRewardListener, and setting another replaces it.
 */
public interface RewardAdListener extends BaseAdListener {
    /**
     * 隐藏超时回调
     */
    void setTimeout(long delay);

    /**
     * 广告透明度
     */
    void setAlpha(float alpha);

    /**
     * 广告显示时间
     */
    void setDuration(long duration);

    void setListener(NovelInfo builder);

    void removeListener(NovelInfo builder);
}
