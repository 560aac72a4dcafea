package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.adconfig.NovelAdConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookrequest.BookRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ChapterHijackCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.FreeReadManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.player.NovelPlayerUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.readerbar.ReaderBarManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readerbar.ReaderStateHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.request.NovelRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.components.DefaultSdkHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.SpeakerRoleLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.NovelUtils;
import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.app.runtime.ActivityStack;
import novel.sdk.reader.download.DownloadTask;
import novel.sdk.reader.model.BookInfo;
import novel.sdk.reader.model.ReaderSession;
import novel.sdk.reader.tts.role.data.model.TtsMultiRolesInfo;

/**
 * Reader callbacks for the ad bridge. The public context field is passed to the shelf, menu and
 * toast calls in onReaderClosed, so it should be assigned before that runs.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {

    public static final boolean DEBUG = AppHelper.DEBUG;
    public Context context;
    public static boolean hasReported = false;

    public AbstractReaderData handler = null;

    public static class EmptyCallback implements ChapterTailMetrics {

        public EmptyCallback(NovelStatusUpdater novelStatusUpdater) {
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public void showTtsMultiRolesDialog(int i, ShelfCallback shelfCallback) {
        TtsMultiRolesInfo loadRoleInfo;
        Intent intent;
        if (i == 1) {
            NovelUtility.videoRewardCallback = shelfCallback;
            NovelUtility.rewardState = i;
            loadRoleInfo = SpeakerRoleLoader.loadRoleInfo(NovelUtility.getCurrentRoleId());
            intent = new Intent(ActivityStack.getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("ttsMultiRolesInfoData", loadRoleInfo);
            intent.putExtra("canShowRewardAd", true);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
        } else if (i != 2) {
            return;
        } else {
            NovelUtility.videoRewardCallback = shelfCallback;
            NovelUtility.rewardState = i;
            loadRoleInfo = SpeakerRoleLoader.loadRoleInfo(NovelUtility.getCurrentRoleId());
            intent = new Intent(ActivityStack.getTopActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("ttsMultiRolesInfoData", loadRoleInfo);
            intent.putExtra("canShowRewardAd", false);
            intent.addFlags(268435456);
        }
        // getTopActivity() is called again here; a null result throws.
        ActivityStack.getTopActivity().startActivity(intent);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public void fetchRewardInfo(boolean z, BookInfo bookInfo) {
        // The request is sent only for a non-null book with z set, and its callback receives this,
        // z and the book.
        if (bookInfo == null || !z) {
            NovelPlayerUtils.isDisabled();
            return;
        }
        NovelRequest bookRequest = new BookRequest(bookInfo);
        bookRequest.handler = new ChapterHijackCallback(this, z, bookInfo);
        bookRequest.send();
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public void onReaderClosed(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        long parseLongSafe = NovelUtility.parseLongSafe(bookInfo.bookId);
        // Ids that do not parse to a positive number stop here, before any shelf, menu or ad state
        // changes.
        if (parseLongSafe <= 0) {
            return;
        }
        // Types 4 and 5 are not added to the shelf; everything after this still runs for them.
        if (!(bookInfo.type == 4 || bookInfo.type == 5)) {
            ShelfManager.getInstance().addToShelf(this.context, parseLongSafe, false);
        }
        NovelUtility.renderReaderMenu(this.context);
        FreeReadManager.getInstance().canReadFree(null);
        FreeReadManager.getInstance().startReading();
        ReaderSession session = ReaderSession.get(AppHelper.getAppContext());
        // Ad players are handled only while the session marks an ad as showing with the string
        // "1".
        if (session != null && TextUtils.equals("1", session.getExtra("is_ad_showing"))) {
            NovelAdConfig.loadAdConfig();
            if (NovelUtility.isVideoAdReady()) {
                NovelBaseVideoPlayer player = NovelAdVideoController.hvPlayer;
                if (player != null) {
                    // A playing player is paused. An idle one that can resume is rebuilt: it is
                    // made visible, its container is released, the ad params are attached, then it
                    // plays.
                    if (player.isPlaying()) {
                        NovelAdVideoController.hvPlayer.pause();
                    } else if (NovelAdVideoController.hvPlayer.canResume()) {
                        NovelAdVideoController.hvPlayer.setVisible(true);
                        NovelPlayerUtils.releasePlayer(NovelAdVideoController.hvPlayer.getContainer());
                        NovelAdVideoController.hvPlayer.getContainer();
                        NovelAdVideoController.hvPlayer.addView(NovelPlayerUtils.buildVideoAdParams(NovelAdVideoController.adInfo, NovelAdVideoController.adUrl));
                        NovelAdVideoController.hvPlayer.play();
                    }
                }
                NovelBaseVideoPlayer vvPlayer = NovelAdVvController.player;
                // The second player is handled the same way on its own; either player may be null.
                if (vvPlayer != null) {
                    if (vvPlayer.isPlaying()) {
                        NovelAdVvController.player.pause();
                    } else if (NovelAdVvController.player.canResume()) {
                        NovelAdVvController.player.setVisible(true);
                        NovelPlayerUtils.releasePlayer(NovelAdVvController.player.getContainer());
                        NovelAdVvController.player.getContainer();
                        NovelAdVvController.player.addView(NovelPlayerUtils.buildVideoParams(NovelAdVvController.videoModel, NovelAdVvController.source));
                        NovelAdVvController.player.play();
                    }
                }
            }
        }
        ReaderBarManager.getInstance().setVisible(false);
        ReaderStateHelper.getInstance().refresh();
        NovelUtils.register(new DefaultSdkHandler());
        SharedPreferences prefs = SharedPrefsWrapper.getPrefs("NOVEL_SP_READER").preferences;
        // The reward-entry flag is one-shot and is cleared on the first close that sees it set.
        if (prefs != null && prefs.getBoolean("key_reward_enter_action", false)) {
            String.valueOf(parseLongSafe);
            SharedPrefsWrapper.getPrefs("NOVEL_SP_READER").putBoolean("key_reward_enter_action", false);
        }
        // hasReported is static, so the toast appears once per process, whatever the instance or
        // book.
        if (!hasReported) {
            hasReported = true;
            NovelDownloadDataManager.showOpenReaderToast(this.context, bookInfo.bookId, bookInfo.sourceName);
        }
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public void forwardBookInfo(BookInfo bookInfo, ChapterCallback chapterCallback) {
        // A null book is ignored; otherwise its fields go to the executor with the callback
        // unchanged.
        if (bookInfo == null) {
            return;
        }
        String chapterId = bookInfo.chapterId;
        String titleText = bookInfo.titleText;
        String extraId = bookInfo.extraId;
        String extraTitle = bookInfo.extraTitle;
        String extraData = bookInfo.extraData;
        ReaderExecutorHolder.executor.addBook(chapterId, titleText, extraId, extraTitle, extraData, chapterCallback);
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge
    public boolean shouldInterceptDownload(int i, BookInfo bookInfo) {
        if (i == 0) {
            if (bookInfo.type == 4) {
                return true;
            }
            if (bookInfo.type != 0) {
                // A download url may come from the saved download, the task's intent uri or the extra json.
                boolean z2 = false;
                long parseLongSafe = NovelUtility.parseLongSafe(bookInfo.bookId);
                try {
                    // A missing record makes this dereference throw; the catch treats that as no
                    // saved url.
                    if (!TextUtils.isEmpty(BookDownloadDao.getInstance().findDownloadById(Long.valueOf(parseLongSafe)).downloadUri)) {
                        z2 = true;
                    }
                } catch (Exception unused) {
                    NovelLog.logStackTrace("ReaderManagerCallbackImpl");
                }
                if (!z2) {
                    DownloadTask downloadTask = new DownloadTask(null, null, 0, null, null);
                    downloadTask.setExtras(bookInfo.extraJson);
                    String str = downloadTask.intentUri;
                    String str2 = null;
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            // A malformed uri is swallowed, and printed only when DEBUG is on,
                            // leaving str2 null so the next source is tried.
                            str2 = Intent.parseUri(str, 0).getStringExtra("download_url");
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (TextUtils.isEmpty(str2)) {
                        long parseLongSafe2 = NovelUtility.parseLongSafe(bookInfo.bookId);
                        try {
                            // Second source: the intent uri stored on the task record for the same
                            // parsed id.
                            BaseTaskBean findById = BookDownloadDao.getInstance().findById(parseLongSafe2);
                            if (findById != null) {
                                String str3 = findById.intentUri;
                                if (!TextUtils.isEmpty(str3)) {
                                    str2 = Intent.parseUri(str3, 0).getStringExtra("download_url");
                                }
                            }
                        } catch (Exception e2) {
                            if (DEBUG) {
                                e2.printStackTrace();
                            }
                        }
                        String str4 = bookInfo.extraJson;
                        // The extra json is read only when neither intent uri gave a url. It sets
                        // z2 directly and leaves str2 empty, so the check below does not apply to
                        // it.
                        if (TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str4)) {
                            try {
                                // A missing key yields the "" default, and malformed json keeps z2
                                // false.
                                z2 = !TextUtils.isEmpty(new JSONObject(str4).optString("download_url", ""));
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(str2)) {
                        z2 = true;
                    }
                }
                if (z2 && TextUtils.isEmpty(getCurrentBookId())) {
                    return false;
                }
            }
            return true;
        } else if (i != 1 || bookInfo.type != 0) {
            return false;
        } else {
            return true;
        }
    }

}
