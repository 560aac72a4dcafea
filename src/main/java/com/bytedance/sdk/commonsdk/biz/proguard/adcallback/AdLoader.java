package com.bytedance.sdk.commonsdk.biz.proguard.adcallback;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

/**
 * The qualified name is required because an unqualified AdLoader here would name this interface
 * itself.
 */
public interface AdLoader extends com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdLoader {

    /**
     * Like render, but also takes the hosting Activity.
     */
    void load3(Activity activity, ViewGroup parent, String pageName);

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
     * 设置注册监听回调
     *
     * @param listener AdLoadListener
     */
    void setListener(AdLoadListener listener);

    /**
     * setViewTag
     *
     * @param extras 附加信息
     */
    void setExtras(Map<String, Object> extras);
}
