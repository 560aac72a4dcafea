/*
 * Builds the reader's bottom bar: it puts a tip view supplied by the ad bridge into a container
 * and produces a read-time text for that bar. refreshReadTime adds up three values: the base read
 * seconds, the running voice-play time and a history value from the bridge. It formats the total
 * as hours and minutes with string resources and sends the text as a set_default_bottom_str event,
 * so its return value is always the empty string. attachBottomView creates the bottom view once
 * and reuses it on later calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.controller.ReaderPresenter;
import reader.core.text.model.type.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

public final class BottomBarController {
    public LinearLayout bottomView;
    public ViewGroup container;

    public String refreshReadTime() {
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        FBReader reader = ReaderHelper.getFBReader();
        // Without both a current presenter and an FBReader there is nothing to compute, so the
        // method returns at once and no event is sent.
        if (presenter == null || reader == null) {
            return "";
        }
        AdBridge adBridge = ReaderSession.getSession(presenter.mAppContext).readerCallback;
        Book book = presenter.currentBook;
        // A missing book, a local TXT book, or a missing or unavailable bridge also ends the
        // method with no event sent.
        if (adBridge == null || !adBridge.isAvailable() || book == null || book.getReadType() == Chapter.LOCAL_TXT) {
            return "";
        }
        long totalSeconds = TailPageView.baseReadSeconds;
        // Voice time is added only while playback is PLAYING and a start time has been recorded. A
        // zero start time would otherwise give an elapsed time measured from the epoch.
        if (presenter.mVoicePlayManager.getState() == VoicePlayManager.PlayState.PLAYING && VoicePlayManager.playStartTime != 0L) {
            // Milliseconds since playStartTime, truncated to whole seconds.
            long playedSeconds = (System.currentTimeMillis() - VoicePlayManager.playStartTime) / 1000L;
            // The current voice session counts for at most 30 minutes
            if (playedSeconds >= 1800) {
                playedSeconds = 1800;
            }
            totalSeconds += playedSeconds;
        }
        JSONObject history = adBridge.getHistoryFlow();
        // A missing key adds nothing. If getLong cannot read the value, the stack trace is printed
        // and the total stays as it was.
        if (history != null && history.has("history")) {
            try {
                totalSeconds += history.getLong("history");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: 5430 seconds gives hours 1 and minutes (5430 - 3600) / 60 = 30, which uses the
        // hour-and-minute string. 150 seconds gives hours 0 and minutes 2, which uses the
        // minutes-only string. Anything under 60 seconds sends nothing.
        int hours = (int) (totalSeconds / 3600L);
        int minutes = (int) ((totalSeconds - hours * 3600) / 60L);
        if (hours > 0) {
            String formatted = String.format(presenter.mAppContext.getResources()
                    .getString(R.string.bdreader_real_time_read_flow_str), hours, minutes);
            ReaderHelper.sendEvent("set_default_bottom_str", formatted);
        } else if (hours == 0 && minutes > 0) {
            String formatted = String.format(presenter.mAppContext.getResources()
                    .getString(R.string.bdreader_real_time_read_flow_str2), minutes);
            ReaderHelper.sendEvent("set_default_bottom_str", formatted);
        }
        return "";
    }

    public BottomBarController(ViewGroup container) {
        this.container = container;
    }

    public void attachBottomView() {
        AdBridge bridge = ReaderHelper.getNovelBridge();
        if (container != null && bridge != null) {
            // The view is created only on the first attach and then cached. If createTipView
            // returns null, the container is left empty and the next call tries again.
            if (bottomView == null) {
                bottomView = (LinearLayout) bridge.createTipView("get_bottom_view", "");
            }
            container.removeAllViews();
            LinearLayout view = bottomView;
            if (view != null) {
                // Android refuses to add a view that already has a parent, so the cached view is
                // first detached from wherever it was last attached.
                if (view.getParent() != null) {
                    ((ViewGroup) bottomView.getParent()).removeView(bottomView);
                }
                // -2 is WRAP_CONTENT, used here for both width and height.
                container.addView(bottomView, new RelativeLayout.LayoutParams(-2, -2));
            }
        }
    }
}
