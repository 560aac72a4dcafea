/*
 * Contract for an object that owns an ad's container View, exposes the ad and view state it
 * currently holds, and renders an image passed as either a Drawable or a Bitmap.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdMediaInfo;

public interface AdViewHolder {
    // 获取容器
    public View getView();

    // 是否可见
    public boolean isVisible();

    public int getAdType();

    // 获取当前使用的广告信息
    public AdMediaInfo getMediaInfo();

    // 渲染图片
    public boolean renderDrawable(Drawable drawBitmap);

    // 渲染图片
    public boolean renderBitmap(Bitmap bitmap);

    public int getId();

    // 获取当前的视图状态
    public int getState();
}
