/*
 * Callbacks a splash ad fires when it starts and ends showing, is clicked, or is closed.
 */
package com.dream.main.showback;

/**
 * 开屏广告监听回调
 *
 */
public interface SplashScreenListener {
    void showStart();
    /**
     * 广告结束显示
     */
    void showEnd();

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告点击关闭
     */
    void onAdClose();
}
