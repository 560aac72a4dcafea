package com.bytedance.sdk.commonsdk.biz.proguard.adcallback;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.feed.SplashAdTracker;

import java.util.Map;

/**
 * Extends the adapter2 AdLoader, which has the same simple name as this package's AdLoader, so the
 * qualified name picks the right parent.
 */
public interface AdRenderer extends com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdLoader {
    /**
     * 加载并直接展示广告的方法
     *
     * @param activity 当前配置的 Activity 实例
     * @param parent   广告区域锚点
     * @param pageName 广告位置描述，用于详情回调
     */
    void load2(Activity activity, ViewGroup parent, String pageName);

    /**
     * Supplies the splash tracker used by this renderer; it takes no listener of its own.
     */
    /** Callers call this; it hands the tracker to setTracker, then to setCallback. */
    default void setListener(SplashAdTracker mTracker) {
        setTracker(mTracker);
    }

    default void setTracker(SplashAdTracker mTracker) {
        setCallback(mTracker);
    }

    void setCallback(SplashAdTracker mTracker);

    /**
     * 加载并直接展示广告的方法
     *
     * @param parent   广告区域锚点
     * @param pageName 广告位置描述，用于详情回调
     */
    void render(ViewGroup parent, String pageName);

    /**
     * 展示广告
     *
     * @param parent 广告区域锚点
     */
    void show(final ViewGroup parent);

    /**
     * setViewTag
     *
     * @param extras 附加信息
     */
    void setExtras(Map<String, Object> extras);
}
