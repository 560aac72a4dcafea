package com.baidu.searchbox.discovery.novel.video.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

/**
 * The page of a reward video ad: it holds the ad's info, the player that plays it and the
 * dialog it sits in. Its parts (icon, user name, hot areas, play button) open the ad; the close
 * button dismisses it.
 */
public class NovelAdVideoView extends FrameLayout {

    /** The video ad's info. */
    public static class AdInfo {
        /** The ad's source type (as the statistics send it). */
        public int adType;
        /** The ad key. */
        public String adKey;
        /** The ad's click extra (sent with the click). */
        public String clickExtra;
        /** The extra parameters reported with every action. */
        public String extraParams;
        /** The landing page URL. */
        public String landingUrl;
        /** The app link (deep link), opened in preference to the landing page. */
        public String appLink;
        /** 2: landscape video; otherwise portrait. */
        public int orientation;
    }

    /** What the page asks of its player. */
    public interface Player {
        /** Whether it is playing. */
        boolean isPlaying();

        /** Pauses it; true: paused by the user. */
        void pause(boolean byUser);

        /** Stops it and lets go of the video. */
        void release();
    }

    /** Told when the ad is opened from the page. */
    public interface OnAdClickListener {
        void onAdClick();
    }

    public AdInfo info;
    public Player player;
    public Dialog dialog;
    public String fromPage;
    public OnAdClickListener adClickListener;
    public boolean clicked;

    public NovelAdVideoView(Context context) {
        super(context);
    }

    public NovelAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Context getHostContext(NovelAdVideoView view) {
        return view.getContext();
    }

    public static AdInfo getInfo(NovelAdVideoView view) {
        return view.info;
    }

    public static Player getPlayer(NovelAdVideoView view) {
        return view.player;
    }

    public static Dialog getDialog(NovelAdVideoView view) {
        return view.dialog;
    }

    public static String getFromPage(NovelAdVideoView view) {
        return view.fromPage;
    }

    /** Opens the ad: its app link if it has one, else its landing page. */
    public static void openAd(NovelAdVideoView view) {
        AdInfo info = view.info;
        if (info != null) {
            if (!TextUtils.isEmpty(info.appLink)) {
                ActivityStack.openLink(view.getContext(), info.appLink);
            } else if (!TextUtils.isEmpty(info.landingUrl)) {
                NovelUtility.openUrl(view.getContext(), info.landingUrl);
            }
        }
        view.onAdClicked();
    }

    public void bind(AdInfo info, Player player, Dialog dialog, String fromPage) {
        this.info = info;
        this.player = player;
        this.dialog = dialog;
        this.fromPage = fromPage;
    }

    /** The video's orientation as the statistics send it. */
    public String getOrientationName(AdInfo info) {
        return info != null && info.orientation == 2 ? "landscape" : "portrait";
    }

    /** The ad was opened from this page: remembered, and the listener is told. */
    public void onAdClicked() {
        clicked = true;
        if (adClickListener != null) {
            adClickListener.onAdClick();
        }
    }
}
