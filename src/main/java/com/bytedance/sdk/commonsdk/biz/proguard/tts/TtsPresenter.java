package com.bytedance.sdk.commonsdk.biz.proguard.tts;

import android.content.Intent;

import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

/**
 * The voice player screen's presenter (tts2.ReaderTtsListener): the screen's lifecycle, the
 * intent that opens a book, and each of the screen's buttons (play/pause, chapters, tone, speed,
 * timer, catalog, shelf, book city, VIP, position, text).
 */
public interface TtsPresenter extends Marker2 {
    void handleIntent(Intent intent);

    void onStart();

    void onResume();

    void onClose();

    void onViewDetached(PageView view);

    void onPlayStateChanged();

    void onPrevChapterClick();

    void onNextChapter();

    void onToneMenuShow();

    void showSpeedMenu();

    void showCountdownMenu();

    void showCatalog();

    void onAddToShelfClick();

    void onReaderDestroy();

    void onReaderCreate();

    void onPageChanged();

    void onRefreshTitle();

    void onSettingShow();

    void syncProgress();

    void closeTtsMenu();
}
