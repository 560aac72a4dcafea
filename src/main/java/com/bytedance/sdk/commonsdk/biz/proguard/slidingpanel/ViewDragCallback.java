package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel;

import android.view.View;

/**
 * 拖动视图处理委托类
 */
public abstract class ViewDragCallback {

    /**
     * 返回是否允许通过拖动操作改变
     *
     * @return true: 允许通过拖动操作改变，false: 不允许通过拖动操作改变
     */
    public abstract boolean canCaptureView();


    /**
     * 返回拖动范围的像素值
     *
     * @param child 触发拖拽事件的子元素
     * @return 一个整型像素值，代表视图的拖动范围
     */
    public int getDragRange(View child) {
        // The default drag range is 0 pixels; subclasses override this to report a real range.
        return 0;
    }

    /**
     * 限制指定视图在水平方向的移动位置。参数中包含当前被拖动状态的视图、当前视图边缘位置、用户拖动产生的变化量。
     *
     * @param child 被拖动状态的视图
     * @param left  子元素当前所在边对齐位置（左侧或右侧）
     * @param dx    x方向的变化量
     * @return 应当设置到指定视图的水平位置
     */
    public abstract int clampHorizontal(View child, int left, int dx);

    /**
     * 限制指定视图在垂直方向的移动位置。参数中包含当前被拖动状态的视图、当前视图边缘位置、用户拖动产生的变化量。
     *
     * @param child 被拖动状态的视图
     * @param top   子元素当前所在边对齐位置（顶部或底部）
     * @param dy    y方向的变化量
     * @return 应当设置到指定视图的垂直位置
     */
    public int clampVertical(View child, int top, int dy) {
        // The default ignores top and dy and returns 0, so without an override the vertical
        // position is always clamped to 0.
        return 0;
    }

    /**
     * 当被拖动状态的视图改变位置时调用。
     *
     * @param changedView 位置改变的视图
     * @param left        子元素新的左边位置
     * @param top         子元素新的顶部位置
     * @param dx          x方向的变化量
     * @param dy          y方向的变化量
     */
    public abstract void onViewPositionChanged(View changedView, int left, int top, int dx, int dy);


    /**
     * 当被拖动状态的视图被释放时触发。获取到释放视图和相关的x，y速度。
     *
     * @param releasedChild 释放的子视图
     * @param xvel          x方向的运动速度
     * @param yvel          y方向的运动速度
     */
    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    /**
     * 当某一条拖动边缘被触发时调用。默认情况下不进行任何操作。
     *
     * @param edgeFlags 具体被触发的边缘标记
     * @param pointerId 触发指定视图的指针
     */
    public void onEdgeTouched(int edgeFlags, int pointerId) {
    }

    /**
     * 触发边缘拖动事件时调用此方法
     *
     * @param edgeFlags 具体被触发的边缘标记
     * @return true: 锁定当前边缘，false: 不锁定
     */
    public boolean onEdgeLock(int edgeFlags) {
        // By default no edge is locked.
        return false;
    }

    /**
     * 用于重新排列子视图的索引,默认是原样返回
     *
     * @param index 数据索引
     * @return 排列的子索引
     */
    public int orderChildIndex(int index) {
        // Identity mapping by default, so index 2 returns child 2.
        return index;
    }
}
