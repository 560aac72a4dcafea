/*
 * Switches the reader to the color profile named in a SpeakerChangeCommand and brings the rest of
 * the reader in line with it. run applies the profile on the command's host and updates the
 * session mode and the ad bridge's night state. It then reloads or reschedules the banner, in-page
 * and chapter-tail ads, sets the night theme state and queues refresh tasks on the main thread.
 * Last, it colors the navigation bar, drops the cached pages and repaints.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.AdVisibilityTask;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.RefreshRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class ThemeSwitchTask implements Runnable {

    public final SpeakerChangeCommand command;

    public ThemeSwitchTask(SpeakerChangeCommand speakerChangeCommand) {
        this.command = speakerChangeCommand;
    }

    @Override
    public void run() {
        SpeakerChangeCommand speakerChangeCommand = this.command;
        speakerChangeCommand.host.applyColorProfile(speakerChangeCommand.speakerName);
        ReaderSession session = ReaderSession.of(this.command.host.mAppContext);
        // Dark is chosen only by an exact match with "defaultDark", and every other profile name
        // counts as light. A session mode of 0 is left as it is.
        if (session.mode != 0) {
            // 1 selects the dark mode, 2 the light one
            session.setMode("defaultDark".equals(this.command.speakerName) ? 1 : 2);
        }
        AdBridge adBridge = ReaderSession.of(this.command.host.mAppContext).readerCallback;
        if (adBridge != null) {
            adBridge.setNightMode("defaultDark".equals(this.command.speakerName));
            adBridge.onNightModeChanged("defaultDark".equals(this.command.speakerName));
        }
        // A ready banner on the current page is reloaded on the UI thread and scheduled. A banner
        // that is not ready is scheduled only in the branch below where adState2 is 0.
        if (ReaderBannerAdManager.getInstance().isCurrentPageAdReady()) {
            ReaderBannerAdManager.getInstance().canShowBanner();
            ReaderLog.logDebugWithTag("adinside", "updateReaderTheme = showAdView()");
            ReaderBannerAdManager.getInstance().reloadBannerOnUi();
            ReaderBannerAdManager.getInstance().scheduleShow();
        }
        // A nonzero adState2 reloads the in-page ad at once. Otherwise its view, if there is one,
        // gets a RefreshRunnable 500 ms later.
        if (ReaderAdController.getInstance().adState2 != 0) {
            ReaderAdController.getInstance().reloadAd(false);
        } else {
            if (!ReaderBannerAdManager.getInstance().isCurrentPageAdReady()) {
                ReaderBannerAdManager.getInstance().scheduleShow();
            }
            ReaderAdController adController = ReaderAdController.getInstance();
            View view = adController.adView;
            if (view != null) {
                view.postDelayed(new RefreshRunnable(adController), 500);
            }
        }
        ChapterTailAdManager.getInstance().postTailRefreshDelayed(500);
        ReaderState.getInstance().applyNightTheme("defaultDark".equals(this.command.speakerName));
        ReaderState.getInstance().scheduleRefresh(0);
        ThreadUtils2.runOnMainThread(new ManagerRefreshTask(this.command));
        // Handler.post always queues AdVisibilityTask on the main looper. It runs after the
        // current main-thread message even when run is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new AdVisibilityTask());
        Activity reader = ReaderHelper.getFBReader();
        if (reader != null) {
            // The navigation bar follows NightModeHelper, not the profile name: black at night,
            // white otherwise.
            reader.getWindow().setNavigationBarColor(NightModeHelper.isNightMode() ? Color.BLACK : Color.WHITE);
        }

        // The page is drawn anew in the new profile: the pages drawn in the old one are dropped,
        // then the presenter's redraw (as "refreshPage").
        if (this.command.host.getReaderWidget() != null) {
            this.command.host.getReaderWidget().reset();
        }
        this.command.host.repaint();
    }
}
