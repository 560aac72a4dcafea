/*
 * Callback contract for short-video screens, with one result method and one failure method for
 * each of three requests: the video list, the video categories and the task list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoCategoryBean;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoListBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public interface ShortVideoListener extends BaseCallback {
    void onShortVideoListResult(ShortVideoListBean dto);
    void onShortVideoListFail(String msg);
    void onShortVideoCategoryResult(ShortVideoCategoryBean dto);
    void onShortVideoCategoryFail(String msg);
    /**
     * The task result comes with a separate count supplied by the caller.
     */
    void onTaskListResult(TaskMainBean dto, int currentCount);
    void onTaskListResultFail(String msg);
}
