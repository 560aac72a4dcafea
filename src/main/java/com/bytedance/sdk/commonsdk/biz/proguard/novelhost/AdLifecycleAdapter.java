package com.bytedance.sdk.commonsdk.biz.proguard.novelhost;

import android.content.Context;
import android.view.View;

/** A BannerLifecycleListener that ignores every call; listeners override the calls they need. */
public abstract class AdLifecycleAdapter implements BannerLifecycleListener {
    @Override
    public void onActivityCreate(Context activity) {
    }

    @Override
    public void onActivityResume(Context activity) {
    }

    @Override
    public void onActivityPause(Context activity) {
    }

    @Override
    public void onActivityDestroy(Context activity) {
    }

    @Override
    public void onActivityStop(Context activity) {
    }

    @Override
    public void onActivityStart(Context activity) {
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
    }

    @Override
    public void onThemeChange(int themeType) {
    }

    @Override
    public void onAdViewShowChange(String taskKey, View adHostView, boolean isShow) {
    }
}
