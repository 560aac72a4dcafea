package com.bytedance.sdk.commonsdk.biz.proguard.novelhost;

import android.content.Context;
import android.view.View;

/**
 * Told what happens to the reader screen (created, resumed, paused...), page turns, theme changes
 * and in-reader ad views showing or hiding; the reader's banner and ads follow these.
 */
public interface BannerLifecycleListener {
    void onActivityCreate(Context activity);

    void onActivityResume(Context activity);

    void onActivityPause(Context activity);

    void onActivityDestroy(Context activity);

    void onActivityStop(Context activity);

    void onActivityStart(Context activity);

    void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex);

    void onThemeChange(int themeType);

    void onAdViewShowChange(String taskKey, View adHostView, boolean isShow);
}
