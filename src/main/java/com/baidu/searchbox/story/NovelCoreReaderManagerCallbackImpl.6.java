package com.baidu.searchbox.story;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.network.NetworkUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.AdSupport.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.NovelManager.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.NovelManager.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.NovelManager.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.container.DefaultContainer;
import com.bytedance.sdk.commonsdk.biz.proguard.recycler.Recycler;
import com.bytedance.sdk.commonsdk.biz.proguard.PrefsProvider.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.TtsRewardCache;
import com.bytedance.sdk.commonsdk.biz.proguard.splash.EventReportTask;
import org.json.JSONObject;
import story.story.reader.tts.reward.common.common.EventPayload;

/**
 * Answers reader requests identified by string keys, reading flags from shared prefs and device
 * properties.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {

    public static class EmptyCallback implements ChapterTailMetrics {

        /**
         * The subscriber argument is not stored.
         */
        public EmptyCallback(NovelStatusUpdater subscriber) {
        }
    }

    @Override
    public Object handleReaderCall(String key, Object param) {
        // Unrecognised and empty keys both return null. The return type depends on the key, so
        // callers must cast to what their key yields.
        if (TextUtils.isEmpty(key)) return null;
        switch (key) {
            case "CHECK_CAN_PLAY_LEGAL_TTS": {
                String userId = NovelUtility.getUserId();
                boolean isPlaying = false;
                String rewardFlag = null;
                if (param != null && param instanceof JSONObject) {
                    isPlaying = ((JSONObject) param).optBoolean("isTtsPlaying");
                    rewardFlag = ((JSONObject) param).optString("ttsParams");
                }
                // The payload's playing flag is overwritten with the caller's state before it is
                // handed to the guide. When param is not a JSONObject, playing is false.
                EventPayload rewardAdData = TtsRewardCache.getPayload(userId);
                rewardAdData.playing = isPlaying;

                // The guide is only considered for a logged-out user, a payload with a positive
                // bookId and an active network connection.
                if (!AppHolder.sInstance.isLogin() && rewardAdData.bookId > 0L && NetworkUtils.isNetworkConnected()) {
                    long currentTime = System.currentTimeMillis();
                    SharedPreferences prefs = SharedPrefsProvider.getPrefsHolder("NOVEL_SP_READER").prefs;
                    long rewardPlayExpireTime = prefs != null
                            ? prefs.getLong("key_legal_tts_reward_play_expire_time", -1L)
                            : -1L;
                    // With no stored expiry the default -1 is always in the past, so the guide is
                    // shown; once a later expiry is saved, the guide is skipped until that time
                    // passes.
                    if (currentTime > rewardPlayExpireTime) {
                        Intent intent = new Intent(common.common.story.common.ActivityStack.getTopActivity(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "show_tts_jili_dialog");
                        intent.putExtra("is_fullscreen", true);
                        intent.putExtra("ttsJiliData", rewardAdData);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        common.common.story.common.ActivityStack.getTopActivity().startActivity(intent);
                        // optString yields "" rather than null for a missing ttsParams, and the
                        // isEmpty checks skip the report for that case. The report only runs while
                        // TTS is already playing.
                        if (isPlaying && !TextUtils.isEmpty(rewardFlag) && !TextUtils.isEmpty(rewardAdData.text)) {
                            // new Handler() binds to the calling thread's Looper, so this key must
                            // be handled on a thread that has one. The report fires 1500 ms after
                            // the guide is started.
                            new Handler().postDelayed(new EventReportTask(rewardAdData, rewardFlag), 1500L);
                        }
                        // FALSE means playback is blocked because the reward guide was just
                        // opened; every other path through this key returns TRUE.
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }
            case "COMMENT_IS_ONLINE": {
                SharedPreferences prefs = SharedPrefsProvider.getPrefsHolder("NOVEL_SP_HUDONG").prefs;
                if (prefs == null) {
                    // If the prefs file is unavailable or the key is absent, comments count as
                    // offline.
                    return false;
                }
                return prefs.getBoolean("KEY_COMMENT_ONLINE", false);
            }
            case "CHECK_CAN_SHOW_LEGAL_BANNER_AD": {
                SharedPreferences prefs = SharedPrefsProvider.getPrefsHolder("NOVEL_SP_READER").prefs;
                if (prefs == null) {
                    // Unlike the online flags, a missing prefs file or key allows the banner.
                    return true;
                }
                return prefs.getBoolean("key_can_show_legal_banner_ad", true);
            }
            case "GET_NOVEL_RES_COLOR":
                if (param != null && param instanceof String) {
                    int colorId = 0;
                    try {
                        // getIdentifier returns 0 for an unknown name, and colorId also stays 0 if
                        // the lookup throws. In both cases 0 is still passed to getColor.
                        colorId = AppHelper.getAppContext().getResources()
                                .getIdentifier((String) param, "color", AppHelper.getPackageName(false));
                    } catch (Exception ignored) {
                    }
                    return NovelAdUtils.getColor(colorId);
                }
                // A null or non-String param returns 0 instead of a colour.
                return 0;
            case "GET_NOVEL_RES_DRAWABLE":
                if (param != null && param instanceof String) {
                    try {
                        return NovelAdUtils.getDrawable((String) param);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
                return null;
            case "IS_DEVICE_HAS_NOTCH": {
                Context context = AppHelper.getAppContext();
                // Resolve the ROM name once and cache it
                String romName = NovelAdUtils.sRomName;
                if (romName == null) {
                    switch (Build.MANUFACTURER.toLowerCase()) {
                        case "smartisan":
                            // This assignment stores the property in sRomVersion as a side effect,
                            // even when it is empty and the branch falls through to checkOtherRom.
                            if (!TextUtils.isEmpty(NovelAdUtils.sRomVersion = NovelAdUtils.getSystemProperty("ro.smartisan.version"))) {
                                NovelAdUtils.sRomName = "SMARTISAN";
                                romName = "SMARTISAN";
                                break;
                            }
                            romName = NovelAdUtils.checkOtherRom();
                            break;
                        case "gionee":
                            if (!TextUtils.isEmpty(NovelAdUtils.sRomVersion = NovelAdUtils.getSystemProperty("ro.gn.sv.version"))) {
                                NovelAdUtils.sRomName = "GIONEE";
                                romName = "GIONEE";
                                break;
                            }
                            romName = NovelAdUtils.checkOtherRom();
                            break;
                        case "huawei":
                            if (!TextUtils.isEmpty(NovelAdUtils.sRomVersion = NovelAdUtils.getSystemProperty("ro.build.version.emui"))) {
                                NovelAdUtils.sRomName = "EMUI";
                                romName = "EMUI";
                                break;
                            }
                            romName = NovelAdUtils.checkOtherRom();
                            break;
                        case "xiaomi":
                            if (!TextUtils.isEmpty(NovelAdUtils.sRomVersion = NovelAdUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                                NovelAdUtils.sRomName = "MIUI";
                                romName = "MIUI";
                                break;
                            }
                            romName = NovelAdUtils.checkOtherRom();
                            break;
                        case "oppo":
                            if (!TextUtils.isEmpty(NovelAdUtils.sRomVersion = NovelAdUtils.getSystemProperty("ro.build.version.opporom"))) {
                                NovelAdUtils.sRomName = "OPPO";
                                romName = "OPPO";
                                break;
                            }
                            romName = NovelAdUtils.checkOtherRom();
                            break;
                        case "vivo":
                            if (!TextUtils.isEmpty(NovelAdUtils.sRomVersion = NovelAdUtils.getSystemProperty("ro.vivo.os.version"))) {
                                NovelAdUtils.sRomName = "VIVO";
                                romName = "VIVO";
                                break;
                            }
                            romName = NovelAdUtils.checkOtherRom();
                            break;
                        case "meizu":
                            // Meizu is detected from Build.DISPLAY rather than a system property,
                            // so sRomVersion is left unchanged here.
                            if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                                NovelAdUtils.sRomName = "FLYME";
                                romName = "FLYME";
                                break;
                            }
                            romName = NovelAdUtils.checkOtherRom();
                            break;
                        case "nubia":
                            if (!TextUtils.isEmpty(NovelAdUtils.sRomVersion = NovelAdUtils.getSystemProperty("ro.build.rom.id"))) {
                                NovelAdUtils.sRomName = "NUBIA";
                                romName = "NUBIA";
                                break;
                            }
                            romName = NovelAdUtils.checkOtherRom();
                            break;
                        default:
                            romName = NovelAdUtils.checkOtherRom();
                            break;
                    }
                }
                // Each vendor exposes the notch in its own way
                if (TextUtils.equals(romName, "EMUI")) {
                    boolean hasNotch;
                    try {
                        Class notchUtil = context.getClassLoader()
                                .loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        // This invokes a static method, so the receiver argument is ignored. Any
                        // reflection failure counts as no notch.
                        hasNotch = (Boolean) notchUtil.getMethod("hasNotchInScreen").invoke(notchUtil);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                if (TextUtils.equals(romName, "MIUI")) {
                    boolean hasNotch;
                    try {
                        Class systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
                        hasNotch = ((Integer) systemProperties.getMethod("getInt", String.class, int.class)
                                .invoke(systemProperties, "ro.miui.notch", Integer.valueOf(0))).intValue() == 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                if (TextUtils.equals(romName, "OPPO")) {
                    return context.getPackageManager()
                            .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                }
                if (TextUtils.equals(romName, "VIVO")) {
                    boolean hasNotch;
                    try {
                        Class ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
                        hasNotch = (Boolean) ftFeature.getMethod("isFeatureSupport", int.class)
                                .invoke(ftFeature, 32);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                // Any ROM without its own branch, including SMARTISAN, GIONEE, FLYME and NUBIA,
                // reports a notch only for this exact model string.
                return "ONEPLUS A6000".equals(Build.MODEL);
            }
            case "GET_LEGAL_READER_TTS_CONFIG":
                return NovelAdUtils.getLegalTtsConfig();
            case "GET_ENCODE_READER_TTS_CONFIG":
                return NovelAdUtils.getEncodeTtsConfig();
            case "GET_LEGAL_READER_MR_TTS_CONFIG":
                // This is a fixed JSON config with display_name, online_id 6000 and model_name; it
                // is not read from prefs or the server.
                return "        {\n" +
                        "            \"display_name\":\"多角色朗读\",\n" +
                        "            \"online_id\":6000,\n" +
                        "            \"model_name\":\"yyjw\"\n" +
                        "        }\n";
            case "DANMU_IS_ONLINE": {
                SharedPreferences prefs = SharedPrefsProvider.getPrefsHolder("NOVEL_SP_HUDONG").prefs;
                if (prefs == null) {
                    return false;
                }
                return prefs.getBoolean("KEY_DANMU_ONLINE", false);
            }
            case "GET_HUDONG_CACHE_CID_MAP":
                if (AnimationParser.characterMap != null) {
                    // The key set is a view backed by the map, not a copy. Null means the map has
                    // not been built.
                    return AnimationParser.characterMap.keySet();
                }
                return null;
            case "DANMU_IS_USER_OPEN": {
                SharedPreferences prefs = SharedPrefsProvider.getPrefsHolder("NOVEL_SP_HUDONG").prefs;
                if (prefs == null) {
                    // If nothing is stored, the user is treated as having danmu turned on.
                    return true;
                }
                return prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
            }
            case "START_BD_ACT_READ_TIME_TASK": {
                DefaultContainer holder = new DefaultContainer();
                // A new container is returned either way. Recycler is cleared only when its holder
                // field is set.
                if (holder.holder == null) return holder;
                Recycler.clear();
                return holder;
            }
            default:
                break;
        }
        return null;
    }
}
