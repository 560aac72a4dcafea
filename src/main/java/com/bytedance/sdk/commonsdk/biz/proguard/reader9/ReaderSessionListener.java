/*
 * Keeps reader session state in step with activity lifecycle and reader events. On create it
 * resets the executor's chapter state, clears the ad data cache and view-factory caches, and
 * clears then re-initialises the ad repository. On destroy it clears the view-factory caches
 * again, empties the banner ad queue, cancels and drops the countdown timer, and releases ad host
 * views. Page turns that cross chapters update the executor's current chapter, and ad visibility
 * changes bind or release the view in the view factory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdDataCache;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.ReaderAdHostView;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.BannerAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.CountDownManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.AdLifecycleAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;

import java.util.concurrent.ConcurrentHashMap;

public final class ReaderSessionListener extends AdLifecycleAdapter {

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        // Turns within one chapter change nothing; moving from page 5 of chapter 2 to page 0 of
        // chapter 3 looks up chapter 3.
        if (newChapterIndex != oldChapterIndex) {
            AdInfo2 executor = ReaderExecutorHolder.executor;
            TaskInfo task = executor.getChapterByIndex2(newChapterIndex);
            // If the lookup returns null, the previous current chapter is kept rather than
            // cleared.
            if (task != null) {
                executor.currentChapter = task;
            }
        }
    }

    @Override
    public void onActivityDestroy(Context activity) {
        // Clears the same view-factory caches and fields that onActivityCreate clears.
        ReaderViewFactory factory = ReaderViewFactory.getInstance();
        factory.adStateCache.clear();
        factory.entryCache.evictAll();
        factory.currentAdState = null;
        factory.cachedEntry = null;
        // The queue is cleared only when taskQueue exists; a null taskQueue is skipped.
        if (BannerAdLoader.getInstance().taskQueue != null) {
            BannerAdLoader.getInstance().taskQueue.adQueue.clear();
        }
        CountDownManager countDown = CountDownManager.instance;
        if (countDown != null) {
            CountDownTimer timer = countDown.timer;
            // The timer is cancelled before the manager reference is dropped, so it does not keep
            // running unreachable.
            if (timer != null) {
                timer.cancel();
            }
        }
        // The static instance is cleared even when it was already null, so the next session does
        // not reuse this one.
        CountDownManager.instance = null;
        ReaderAdHostView.releaseAll();
    }

    @Override
    public void onActivityCreate(Context activity) {
        // A new session starts with an empty chapter cache, no current chapter or pending preload,
        // and preloading turned off.
        AdInfo2 executor = ReaderExecutorHolder.executor;
        executor.chapterCache.clear();
        executor.currentChapter = null;
        executor.loadContext = null;
        executor.preloading = false;
        ConcurrentHashMap<String, AdData2> imageMap = AdDataCache.getInstance().cache;
        // The cache map is checked for null before clearing.
        if (imageMap != null) {
            imageMap.clear();
        }
        ReaderViewFactory factory = ReaderViewFactory.getInstance();
        factory.adStateCache.clear();
        factory.entryCache.evictAll();
        factory.currentAdState = null;
        factory.cachedEntry = null;
        NovelAdRepository repository = NovelAdRepository.INSTANCE;
        // Clearing first means init starts from an empty repository.
        repository.clear();
        repository.init(true, "");
    }

    @Override
    public void onAdViewShowChange(String taskKey, View adHostView, boolean isShow) {
        // A shown view is bound under its task key; a hidden one is released with the same key and
        // view.
        if (isShow) {
            ReaderViewFactory.getInstance().bindAdView(taskKey, adHostView);
        } else {
            ReaderViewFactory.getInstance().releaseAdView(taskKey, adHostView);
        }
    }
}
