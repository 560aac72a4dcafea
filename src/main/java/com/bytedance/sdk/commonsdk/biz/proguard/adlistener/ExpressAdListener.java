package com.bytedance.sdk.commonsdk.biz.proguard.adlistener;

import android.view.ViewGroup;

import java.util.List;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.novel7.NovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel7.NovelInfoMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.adbase.BaseAdListener;

/**
 * Held singly in AppInfo2.mExpressListener through AdsListenerRegistry, and registering
 * another replaces the previous one.
 */
public interface ExpressAdListener extends BaseAdListener {

    /**
     * 显示广告
     */
    void showAd(ViewGroup viewGroup);

    void bindAdViews(ViewGroup viewGroup, ViewGroup childGroup, int index, boolean flag);

    @Deprecated
    List<NovelInfoMarker> convertToMarkers(List<NovelInfo> list);

    void renderAd(ViewGroup viewGroup, NovelInfo builder);

    JSONObject getExtras();

    void setListener(NovelInfo builder);

    void attachAd(ViewGroup viewGroup, NovelInfo builder);

    void setContainerHeight(ViewGroup viewGroup, int height);

    void removeListener(NovelInfo builder);

    /**
     * 静音播放
     *
     * @param isMute 是否静音
     */
    void setMuted(boolean isMute);

    void removeAd(ViewGroup viewGroup);

    /** The reader's night mode changed; the shown ads follow it. */
    void setNightMode(boolean isNightMode);
}
