package com.baidu.searchbox.story;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptercache.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.jssettings.JsSettingsWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.NovelMarkerImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.NovelPiratedUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.playcallback.PlaybackCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.session.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.SpeakerRoleLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.story.AccessMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BookPirateCheckTask;
import com.bytedance.sdk.commonsdk.biz.proguard.story.DelayedShowTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.story.ReaderWebViewCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.taskrunner.ReaderTaskRunner;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.voicelauncher.VoicePlayerLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.example.novelaarmerge.R;
import java.lang.ref.WeakReference;
import novel.reader.data.model.BookInfo;
import novel.reader.data.tts.voice.role.info.TtsMultiRolesInfo;

public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {
    public SailorWebViewWrapper readerManager;
    public ChapterInfo voicePlayer;
    public static boolean hasReportedInit = false;
    public static boolean hasReported = false;

    public ViewGroup readerContainer;
    public PayPreviewManager payPreview;
    public PayPreviewManager cachedPayPreview;

    public static boolean readerActive = false;
    public Context appContext;

    public static class EmptyCallback implements ReaderAdHandler {
        public EmptyCallback(AccessMarker marker) {
        }
    }

    @Override
    public void attachReaderView(Context context, BookInfo readerInfo, LinearLayout parentContainer) {
        if (parentContainer == null || readerInfo == null || context == null) return;

        readerContainer = parentContainer;
        NovelLightBrowserWebViewWarpper wrapper = new NovelLightBrowserWebViewWarpper(context);
        readerManager = wrapper.getWebViewWrapper();

        voicePlayer = null;
        voicePlayer = new ChapterInfo(context, readerManager);

        // Keep only a weak reference to the current JS interface in the bridge
        PiratedNovelBridge bridge = PiratedNovelBridge.getInstance();
        ChapterInfo player = voicePlayer;
        WeakReference<ChapterInfo> playerRef = bridge.playerRef;
        // Clears the previous player's reference so the bridge never reaches an older ChapterInfo
        // after a new one is attached.
        if (playerRef != null && playerRef.get() != null) {
            bridge.playerRef.clear();
        }
        bridge.playerRef = new WeakReference<>(player);

        ReaderWebViewCallback footerCallback = new ReaderWebViewCallback(this);

        // Page scripts reach the player through this global name, so renaming it breaks calls from
        // the page. It is registered before loadUrl so the first page load can see it.
        readerManager.addJavascriptInterface(voicePlayer, "Bdbox_android_novel");
        AppHelper.createBridge().setupWebView(wrapper, footerCallback, 2);
        AppHelper.createBridge().attachWebView(wrapper, footerCallback, null);

        NovelMarker marker = AppHelper.createBridge().marker;
        if (marker != null) {
            ((NovelMarkerImpl) marker).onWebViewAttached(wrapper.getLightBrowserWebView());
        }

        // The WebView is attached even when no URL is loaded below. readerContainer is kept so
        // onReaderExit can detach it.
        parentContainer.addView(readerManager.webView);

        String queryParams = readerInfo.queryParams;
        if (TextUtils.isEmpty(queryParams)) return;

        String readerUrl = "https://reader.example/transdk";
        if (TextUtils.isEmpty(readerUrl)) return;

        // The URL is base + "?" + queryParams + sourceParam, with nothing inserted between the
        // last two. For example, "a=1" and "&s=2" give ".../transdk?a=1&s=2", so sourceParam must
        // carry its own separator.
        readerUrl += "?";
        readerUrl += queryParams;
        String srcParam = NovelPiratedUtility.sourceParam;
        readerUrl += srcParam;

        readerManager.loadUrl(readerUrl);
    }

    @Override
    public void startVoicePlayback(int playType, PlaybackCallback callback, boolean isAutoPlay) {
        // Any running voice is stopped first. The callback sits in a static field and is replaced
        // on every call.
        ReaderVoiceController.getInstance().stopVoice();
        NovelUtility.videoRewardCallback = callback;

        TtsMultiRolesInfo roleInfo = SpeakerRoleLoader.load(ReaderManager.getInstance().getCurrentChapterCid());

        // A manual start outside a global-TTS activity is deferred 500 ms through DelayedShowTask.
        // Auto-play, or a supported activity, launches at once with the type and speaker roles.
        if (!isAutoPlay && !GlobalTtsUtils.isGlobalTtsSupportedActivity()) {
            NovelUtils.postDelayed(new DelayedShowTask(this, playType), 500L);
        } else {
            Bundle playParams = new Bundle();
            playParams.putInt("bundle_type", playType);
            playParams.putSerializable("entity", roleInfo);
            VoicePlayerLauncher.launchVoicePlayer(1000, playParams);
        }
    }

    @Override
    public void resetReaderState(Context context, Bundle params) {
        // One shared EmptyCallback replaces the handlers in both ad singletons.
        EmptyCallback emptyCallback = new EmptyCallback(null);
        ReaderBannerAdManager.getInstance().bannerAd = emptyCallback;
        ReaderAdController.getInstance().adHandler = emptyCallback;
        hasReportedInit = false;
        ReaderTaskRunner.initialize(context);
        // Set true here and false in onReaderExit. createPayPreviewView only creates
        // cachedPayPreview while this is true.
        readerActive = true;

        if (ReaderSession.getInstance().sessionPlayer != null) {
            ReaderSession.getInstance().sessionPlayer.release();
        }
        ReaderSession.enabled = false;
        if (ReaderSession.pendingSession != null) {
            ReaderSession.pendingSession = null;
        }
        NovelPrefs.markState("unclick");
        NovelUtility.videoRewardCallback = null;
        hasReported = false;
    }

    @SuppressLint("PrivateResource")
    public final RemoteViews buildNotificationView(Context context, BookInfo book, int mediaState, Bitmap cover, int layoutId) {
        CommonUtils.cachedTextColor = null;
        try {
            LinearLayout dummyLayout = new LinearLayout(context);
            // Inflates a throwaway standard notification carrying a known title so the system's
            // notification text color can be read off it, letting the custom view follow the
            // platform theme.
            ViewGroup testView = (ViewGroup) new Notification.Builder(context)
                    .setContentTitle("SOME_SAMPLE_TEXT")
                    .setStyle(new Notification.DecoratedCustomViewStyle())
                    .createContentView()
                    .apply(context, dummyLayout);

            boolean foundText = CommonUtils.findSampleTextColor(testView);
            // When no view showing the sample title is found, white is assumed.
            if (!foundText) {
                CommonUtils.cachedTextColor = Color.WHITE;
            }
            dummyLayout.removeAllViews();
        } catch (Exception e) {
            if (AppHelper.debugEnabled) e.printStackTrace();
            CommonUtils.cachedTextColor = Color.WHITE;
        }

        float[] hsv = new float[3];
        Color.colorToHSV(CommonUtils.cachedTextColor, hsv);
        // An HSV value (brightness) above 0.65 counts as light system text, so the title is drawn
        // white. For example, #FFFFFF has value 1.0 and gives a white title, while #000000 has
        // value 0 and gives a black one.
        boolean isLightTheme = hsv[2] > 0.65F;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(R.id.title, book.title);
        remoteViews.setTextViewText(R.id.chapterTitle, book.chapterTitle);

        int textColor = Color.parseColor(isLightTheme ? "#FFFFFF" : "#000000");
        remoteViews.setTextColor(R.id.title, textColor);
        remoteViews.setImageViewBitmap(R.id.poster, cover);

        Intent actionIntent;
        int iconRes;
        // Only mediaState 3 shows the pause icon and sends the pause action. Every other value
        // shows play.
        if (mediaState == 3) {
            iconRes = R.drawable.novel_novel_voice_noti_pause;
            actionIntent = new Intent("com.baidu.searchbox.novel.voice_pause");
        } else {
            iconRes = R.drawable.novel_novel_voice_noti_play;
            actionIntent = new Intent("com.baidu.searchbox.novel.voice_play");
        }

        remoteViews.setImageViewResource(R.id.playBtn, iconRes);

        // Both pending intents use request code 0 with FLAG_UPDATE_CURRENT. They stay distinct
        // because their actions differ. This one is built from appContext, while the close intent
        // uses the passed context.
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(
                appContext,
                0,
                actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.playBtn, playPendingIntent);

        PendingIntent closePendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent("com.baidu.searchbox.novel.close_noti"),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.close, closePendingIntent);

        return remoteViews;
    }

    @Override
    public void onReaderExit(boolean isOverLimit, boolean isReaderMode, String scene, BookInfo readerInfo) {
        // The shelf check runs before any teardown, and also when readerInfo is null.
        if (shouldAddToShelf(readerInfo)) {
            BookShelfSync.addHijackedBook(readerInfo);
        }

        readerActive = false;
        // Teardown happens only while the book is being read. Otherwise the WebView, player and
        // container are kept.
        if (readerInfo != null && readerInfo.isReading) {
            ChapterCache.getInstance().retainSingleEntry(scene);
            if (readerManager != null) {
                if (readerManager.webView != null) {
                    readerManager.webView.stopLoading();
                }
                // Scripting is disabled after stopLoading and before destroy.
                JsSettingsWrapper jsSettings = readerManager.getBridge().jsSettings;
                if (jsSettings != null) {
                    jsSettings.setEnabled(false);
                }
                if (readerManager.webView != null) {
                    readerManager.webView.clearHistory();
                }
                readerManager.clearView();
                readerManager.webView.removeAllViews();
                if (readerManager.webView != null) {
                    readerManager.webView.destroy();
                }
                readerManager = null;
            }

            if (voicePlayer != null) {
                voicePlayer.release();
                voicePlayer = null;
            }

            if (readerContainer != null) {
                readerContainer.removeAllViews();
                readerContainer = null;
            }
        }
        // The pirate check always runs asynchronously, whether or not teardown happened and even
        // with a null readerInfo.
        NovelUtils.runAsync(new BookPirateCheckTask(this, readerInfo, scene, isOverLimit, isReaderMode));
    }

    @Override
    public View createPayPreviewView(Context context, TaskInfo taskInfo) {
        // Returns null when context or taskInfo is missing or the label is empty.
        if (context != null && taskInfo != null && !TextUtils.isEmpty(taskInfo.label)) {
            if (NovelUtility.isVideoAdReady()) {
                // The auto-buy flag is carried over from payPreview if it exists, otherwise from
                // cachedPayPreview. An existing payPreview with a null flag wins, with no
                // fallback.
                Object oldAutoBuyFlag = cachedPayPreview != null ? cachedPayPreview.getAutoBuyFlag() : null;
                Object oldAutoBuyFlag2 = payPreview != null ? payPreview.getAutoBuyFlag() : oldAutoBuyFlag;
                // This path builds a new payPreview on every call and leaves cachedPayPreview
                // untouched.
                payPreview = new PayPreviewManager(context);
                if (oldAutoBuyFlag2 != null) {
                    payPreview.setAutoBuyFlag(oldAutoBuyFlag2);
                }
                if (payPreview.updateDataToView2(taskInfo)) {
                    return payPreview.getRootView();
                }
            } else {
                // This path drops payPreview and moves its flag onto the reused cached instance.
                Object oldAutoBuyFlag3 = null;
                if (payPreview != null) {
                    oldAutoBuyFlag3 = payPreview.getAutoBuyFlag();
                    payPreview = null;
                }
                if (cachedPayPreview == null && readerActive) {
                    cachedPayPreview = new PayPreviewManager(context);
                }
                if (oldAutoBuyFlag3 != null && cachedPayPreview != null) {
                    cachedPayPreview.setAutoBuyFlag(oldAutoBuyFlag3);
                }
                // Returns null when no cached instance exists (the reader was never active) or
                // updateDataToView2 rejects the data.
                if (cachedPayPreview != null && cachedPayPreview.updateDataToView2(taskInfo)) {
                    return cachedPayPreview.getRootView();
                }
            }
        }
        return null;
    }
}
