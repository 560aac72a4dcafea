// Stand-in for the Umeng share SDK's ShareAction; not served by Maven Central. A share reports done
// unless a test set UMShareAPI.setOutcome; the share board picks the entry a test chose (first by default).
// The last share handed over is kept for a test to read (what the share target would get).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private static int boardChoice;
    private static ShareAction lastShared;

    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** For tests: which board entry the user taps (index into the displayed entries). */
    public static void setBoardChoice(int index) {
        boardChoice = index;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA p : platforms) {
            board.add(new SnsPlatform(p.name(), p.name(), null, null, p));
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        board.add(new SnsPlatform(showWord, keyword, icon, grayIcon, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public String getText() {
        return text;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    /** For tests: the last share handed to the SDK, null before any. */
    public static ShareAction lastShared() {
        return lastShared;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void open() {
        open(null);
    }

    public void open(ShareBoardConfig config) {
        if (boardChoice < 0 || boardChoice >= board.size()) {
            return;
        }
        SnsPlatform chosen = board.get(boardChoice);
        if (boardListener != null) {
            boardListener.onclick(chosen, chosen.mPlatform);
        } else {
            setPlatform(chosen.mPlatform).share();
        }
    }

    public void share() {
        lastShared = this;
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        if (platform == null || (text == null && media == null)) {
            callback.onError(platform, new IllegalArgumentException(platform == null ? "no platform" : "nothing to share"));
        } else if (UMShareAPI.outcome == UMShareAPI.OUTCOME_CANCEL) {
            callback.onCancel(platform);
        } else if (UMShareAPI.outcome == UMShareAPI.OUTCOME_FAIL) {
            callback.onError(platform, new IllegalStateException("share failed"));
        } else {
            callback.onResult(platform);
        }
    }
}
