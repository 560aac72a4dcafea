package com.baidu.searchbox.story;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import com.baidu.searchbox.discovery.novel.view.lottie.BdReaderRewardLottieView;
import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;
import com.baidu.searchbox.novel.reader.widget.BookmarkMenuView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderCatalogueCoverImageView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.BookEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ClearReaderFlagRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.EventConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.MembershipInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.danmu.NovelDanmuSendView;
import com.bytedance.sdk.commonsdk.biz.proguard.danmulistener.DanmuSendListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.HypertextAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.hypertext.HypertextWordListCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.network.NetworkRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.preference.NovelSharedPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.readerad.ReaderAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.request.HypertextWordListRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfItemData;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfaction.AddToShelfActionBarListener;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfaction.AddToShelfListener;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu2.SpeedMenuManager;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.StatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.tone.ToneMenuManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tracking.TrackerManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsconfig.TtsConfigHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import platform.novel.sdk.reader.BookInfo;
import platform.novel.sdk.ui.danmu.view.core.DanmuShowManager;
import platform.novel.sdk.ui.tts.model.roles.TtsMultiRolesInfo;
import platform.novel.sdk.ui.widget.toast.DebugLogger;

/**
 * Reader-side callback for the ad bridge. It builds reader views from a type key, runs the speech
 * library check, reads the night mode setting, starts banner and hypertext word list loads for the
 * current book, and fills book entries.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {

    public static boolean isTtsLibChecking = false;
    public static final Object lock = new Object();
    public long timestamp;
    public Context appContext;

    public static class EmptyCallback implements ChapterTailMetrics {

        public EmptyCallback(NovelStatusUpdater weakCallback) {
        }
    }

    /**
     * Returns null when the type is empty or unknown, or when a case needs a param of a given
     * class and gets something else. The tone and speed cases return the view held by their
     * manager instead of a new one.
     */
    @Override
    public View createView(String type, Object param) {
        View view = null;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "GET_REWARD_PLAYINT_ANIM_VIEW":
                    view = new BdReaderRewardLottieView(AppHelper.getAppContext());
                    break;
                case "GET_MORE_MENU_VIEW": {
                    BookmarkMenuView menuView = new BookmarkMenuView(AppHelper.getAppContext());
                    view = menuView;
                    // With no anchor View the menu is still returned, but it is neither anchored
                    // nor shown.
                    if (param instanceof View) {
                        menuView.setAnchorView((View) param);
                        menuView.show();
                    }
                    break;
                }
                case "GET_TONE_MENU_VIEW": {
                    // The manager holds this view, so refreshMenu runs on every request to bring
                    // the same view up to date before it is returned.
                    ToneMenuView toneMenuView = ToneMenuManager.getInstance().getToneMenuView();
                    view = toneMenuView;
                    toneMenuView.refreshMenu();
                    break;
                }
                case "GET_ROUND_IMAGE_VIEW": {
                    NovelReaderCatalogueCoverImageView coverView =
                            new NovelReaderCatalogueCoverImageView(AppHelper.getAppContext(), null);
                    if (param instanceof String) {
                        coverView.setImageUrl((String) param);
                    }
                    view = coverView;
                    break;
                }
                case "GET_CHAPTER_TAIL_AD_VIEW":
                    // Missing keys fall back to the opt defaults: false for onlyShowJiliText and
                    // an empty string for params and dataId.
                    if (param instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) param;
                        boolean onlyShowJiliText = jsonObject.optBoolean("onlyShowJiliText");
                        String params = jsonObject.optString("params");
                        String dataId = jsonObject.optString("dataId");
                        view = ChapterTailAdManager.getInstance().createAdView(onlyShowJiliText, params, dataId);
                    }
                    break;
                case "GET_NOVEL_DANMU_SEND_VIEW": {
                    SharedPreferences settings = NovelSharedPrefs.getInstance("NOVEL_SP_HUDONG").preferences;
                    // A missing preferences store counts the same as danmu being switched off, so
                    // no view is built.
                    if (settings != null && settings.getBoolean("KEY_DANMU_ONLINE", false)) {
                        view = new NovelDanmuSendView(AppHelper.getAppContext(), new DanmuSendListener());
                    }
                    break;
                }
                case "GET_TTS_PLAYINT_ANIM_VIEW":
                    view = new NovelReaderMultyRoleTtsTopView(AppHelper.getAppContext());
                    break;
                case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW":
                    if (param instanceof BookInfo) {
                        NovelAddToBookShelfView shelfView = new NovelAddToBookShelfView(AppHelper.getAppContext());
                        view = shelfView;
                        shelfView.setBookInfo((BookInfo) param)
                                .setOnAddListener(new AddToShelfListener());
                    }
                    break;
                case "GET_VOICE_MENU_VIEW":
                    ReaderVoiceController.getInstance().prepare();
                    view = new VoiceMenuFloatView(AppHelper.getAppContext());
                    break;
                case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_ACTION_BAR_VIEW":
                    if (param instanceof BookInfo) {
                        NovelAddToBookShelfActionBarView actionBarView =
                                new NovelAddToBookShelfActionBarView(AppHelper.getAppContext());
                        view = actionBarView;
                        actionBarView.setBookInfo((BookInfo) param)
                                .setOnAddListener(new AddToShelfActionBarListener());
                    }
                    break;
                case "GET_TTS_SPEED_MENU_VIEW": {
                    SpeedMenuView speedMenuView = SpeedMenuManager.getInstance().getSpeedMenuView();
                    view = speedMenuView;
                    speedMenuView.refreshMenu();
                    break;
                }
                case "GET_NOVEL_DANMU_SHOW_VIEW": {
                    SharedPreferences settings = NovelSharedPrefs.getInstance("NOVEL_SP_HUDONG").preferences;
                    // The online flag defaults to off. The user switch below defaults to on, and a
                    // missing store also counts as on.
                    if (settings != null && settings.getBoolean("KEY_DANMU_ONLINE", false)) {
                        SharedPreferences userSettings = NovelSharedPrefs.getInstance("NOVEL_SP_HUDONG").preferences;
                        if (userSettings == null || userSettings.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) {
                            DanmuShowManager.getInstance(AppHelper.getAppContext()).createShowView();
                            throw null;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return view;
    }

    @Override
    public void checkSpeechLib(boolean isSilent, final Runnable runnable) {
        CacheFactory.getInstance().put(lock);
        final EventConfig config = new EventConfig(this, runnable, isSilent);
        if (!isTtsLibChecking) {
            String json;
            // A silent check reads the legal TTS config. An interactive check reads the encoded
            // config.
            if (isSilent) {
                json = TtsConfigHelper.getLegalTtsConfig();
            } else {
                json = TtsConfigHelper.getEncodeTtsConfig();
            }
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<String> models = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(json);
                    // Array items that are not objects, and items with an empty or missing
                    // model_name, are skipped. Events are uploaded only when at least one model
                    // name was found.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                String model = jsonObject.optString("model_name", "");
                                if (!TextUtils.isEmpty(model)) {
                                    models.add(model);
                                }
                            }
                        }
                        if (models.size() > 0 && TrackerManager.getInstance() != null) {
                            TrackerManager.getInstance().uploadEvents(models, config);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Posted 5000 ms later on every non-repeated call, whether the config was empty,
            // unreadable or uploaded.
            NovelUtils.postDelayed(new ClearReaderFlagRunnable(this), 5000L);
        } else {
            // A check is already running: tell the user and report the repeated click
            Context context = appContext;
            // Needs appContext to be set before a repeated call reaches this branch.
            DebugLogger.makeText(context, context.getString(R.string.novel_download_speech_lib_is_installing)).show(false);
            try {
                JSONObject value = new JSONObject();
                value.put("errorinfo", "quick click button");
                StatReporter.getInstance().report("tts", "-4", "2", "check tts lib finish", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isNightMode() {
        SharedPreferences settings = NovelSharedPrefs.getInstance("NOVEL_SP_APP").preferences;
        // A missing preferences store means day mode.
        return settings != null ? settings.getBoolean("key_night_mode", false) : false;
    }

    @Override
    public void setBookInfo(BookInfo bookData) {
        // A null book changes nothing: the ad book id, banner load and word list request are all
        // skipped.
        if (bookData == null) {
            return;
        }
        ReaderAdManager.getInstance().currentBookId = bookData.bookId;
        ReaderAdManager.getInstance().loadBanner(false);

        HypertextAdManager manager = HypertextAdManager.getInstance();
        // The word list request is sent only when the hypertext manager already has a context.
        if (manager.context != null) {
            SharedPreferences settings = NovelSharedPrefs.getInstance("NOVEL_SP_AD").preferences;
            // Stays empty when nothing is cached, when the cached JSON cannot be parsed, or when
            // it has no "version" key. The request is then sent with an empty version.
            String version = "";
            String wordListJson;
            if (settings == null) {
                wordListJson = "";
            } else {
                wordListJson = settings.getString("key_hypertext_word_list", "");
            }
            if (!TextUtils.isEmpty(wordListJson)) {
                try {
                    version = new JSONObject(wordListJson).optString("version");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NetworkRequest request = new HypertextWordListRequest(manager.context, version);
            // The callback receives the cached word list JSON exactly as read above, which may be
            // an empty string.
            request.callback = new HypertextWordListCallback(manager, wordListJson);
            request.execute();
        }
    }

    @Override
    public BookEntry createBookEntry() {
        // Builds a fresh entry from the shared membership info, network status and TTS role state.
        BookEntry entry = new BookEntry();

        MembershipInfo membershipInfo = AppHolder.instance;
        ShelfItemData bdShelfBook = membershipInfo.shelfItem;
        if (bdShelfBook != null && bdShelfBook.selected) {
            entry.flag = true;
            // count is null when the shelf item's index is 0. Otherwise it is the formatted
            // remaining time for that index.
            entry.count = bdShelfBook.selected && bdShelfBook.index != 0 ? NovelGuideUtils.formatRemainingTime(bdShelfBook.index) : null;
        } else {
            // With no shelf item, or an unselected one, only flag is set. count keeps its default.
            entry.flag = false;
        }
        entry.timestamp = NetworkUtils2.getStatus();
        entry.channel = membershipInfo.chapterId;
        TtsMultiRolesInfo ttsMultiRolesInfo = NovelAdUtils.getRole(NovelUtility.getTtsLib());
        // enabled is false when there is no role info for the current TTS lib.
        entry.enabled = ttsMultiRolesInfo != null && ttsMultiRolesInfo.isUsed;
        if (NovelAdUtils.getRole(NovelUtility.getTtsLib()) != null) {
            long lastModifyTime = NovelAdUtils.getRole(NovelUtility.getTtsLib()).lastModify;
        }
        return entry;
    }
}
