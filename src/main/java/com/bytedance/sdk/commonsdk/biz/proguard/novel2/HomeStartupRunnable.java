/*
 * Home-screen startup task whose only action is calling NovelFileUtils.cleanOldFiles with 10; the
 * activity passed to the constructor is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelFileUtils;

public class HomeStartupRunnable implements Runnable {

    public HomeStartupRunnable(NovelHomeActivity novelHomeActivity) {
    }

    @Override
    public void run() {
        NovelFileUtils.cleanOldFiles(10);
    }
}
