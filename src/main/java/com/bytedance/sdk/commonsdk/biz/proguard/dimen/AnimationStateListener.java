/*
 * Callback contract with just two hooks, for when an animation begins and when it finishes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

/**
 * 属性动画所需要监听的事件仅在开始和停止两种状态，在此处理
 */
public interface AnimationStateListener {

    void onAnimationBegin();

    void onAnimationFinished();
}
