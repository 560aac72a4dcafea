/*
 * Static helpers for the novel global text-to-speech feature, backed by the "NOVEL_SP_GLOBAL_TTS"
 * preferences. shouldRemindMobileNetwork decides whether to warn about playing off Wi-Fi, and when
 * the warning is muted it pushes the stored tone-quality choice to ReaderMessenger.
 * isGlobalTtsSupportedActivity tests the foreground screen. checkGlobalTtsSupport compares the
 * current support state with the stored one, then either shows a guide dialog or answers the
 * callback. getIntentExtra reads a typed extra with a fallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSearchResultActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ReaderPluginInvokeShareMenuActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public abstract class GlobalTtsUtils {

    /**
     * Decides whether to warn before playback on a non-Wi-Fi connection. The stored long is a time
     * in milliseconds until which reminders are muted. A missing key or missing preferences read
     * as 0, so the warning shows. Example: a stored 1000 with a current time of 2000 gives true,
     * while a stored time later than now gives false.
     */
    public static boolean shouldRemindMobileNetwork() {
        if (NetworkUtils2.isWifiConnected()) {
            return false;
        }

        SharedPreferences sp =
                SharedPrefsProvider.getPrefs("NOVEL_SP_GLOBAL_TTS").preferences;
        long noMoreRemindTime = sp != null
                ? sp.getLong("key_mobile_network_no_more_remind_time", 0L)
                : 0;
        boolean remind = noMoreRemindTime < System.currentTimeMillis();

        // When the warning is muted, the synthesizer is updated with the saved tone-quality
        // boolean, or false if it is unset, so the earlier choice applies without asking. The
        // preferences are fetched again here instead of reusing sp.
        if (!remind) {
            sp = SharedPrefsProvider.getPrefs("NOVEL_SP_GLOBAL_TTS").preferences;
            boolean globalTtsSpeakerIndexHigh = sp != null
                    ? sp.getBoolean("key_mobile_network_default_tone_quality",
                    false) : false;
            ReaderMessenger.getInstance()
                    .notifySynthesizerChanged(globalTtsSpeakerIndexHigh);
        }

        return remind;
    }

    /**
     * Returns true when the reader is in front (NovelAdUtils.isFbReaderActive), when the lite
     * reader is current, or when the top activity is one of the listed types. The top activity
     * comes from NovelUtils, while the lite reader check uses ActivityStack.
     */
    public static boolean isGlobalTtsSupportedActivity() {
        Activity topActivity = NovelUtils.getTopActivity();
        if (NovelAdUtils.isFbReaderActive()) {
            return true;
        }
        boolean isLiteReaderActivity;
        // Any exception is logged and counts as not being the lite reader, so the check falls
        // through to the instanceof tests. For example, if getCurrentActivity returned null, the
        // NullPointerException would land here.
        try {
            isLiteReaderActivity =
                    "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity".equals(
                            ActivityStack.getCurrentActivity().getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
            isLiteReaderActivity = false;
        }
        // A null top activity fails every instanceof test. In that case it is supported only
        // through the FbReader or lite reader checks.
        if (isLiteReaderActivity
                || topActivity instanceof ReaderPluginInvokeShareMenuActivity
                || topActivity instanceof NovelShelfEditActivity
                || topActivity instanceof NovelHomeActivity
                || topActivity instanceof NovelPayActivity
                || topActivity instanceof DiscoveryThirdNovelDetailActivity
                || topActivity instanceof DiscoveryNovelCommentActivity
                || topActivity instanceof DiscoveryNovelWebCommentActivity
                || topActivity instanceof DiscoveryNovelWriteCommentActivity
                || topActivity instanceof NovelInputUserNameActivity
                || topActivity instanceof DiscoveryNovelSecondActivity
                || topActivity instanceof DiscoveryNovelPersonalActivity
                || topActivity instanceof DiscoveryNovelSearchResultActivity
                || topActivity instanceof DiscoveryNovelSpecialActivity
                || topActivity instanceof DiscoveryNovelDetailActivity
                || topActivity instanceof NovelFloatGuideActivity
                || topActivity instanceof NovelShelfGroupActivity
                || topActivity instanceof NovelVoicePlayerActivity) {
            return true;
        }
        return false;
    }

    /**
     * Persists the support state only when it differs from the stored one. An absent key reads as
     * false, so a first run with support takes the change path. On change,
     * TtsDialogHelper.showGuideDialog receives the callback (the upgrade dialog when support
     * came, the shelf wording when distinctChanged). Otherwise a non-null callback gets the
     * current value directly.
     */
    public static void checkGlobalTtsSupport(Callback2<Boolean> callback, boolean distinctChanged) {
        boolean currentSupport = ReaderVoiceController.getInstance().isSupported();
        SharedPreferences sp =
                SharedPrefsProvider.getPrefs("NOVEL_SP_GLOBAL_TTS").preferences;
        boolean lastSupport = sp != null
                ? sp.getBoolean("key_last_time_support_global_tts", false)
                : false;
        // The new state is written before the dialog is shown, so a repeat call with the same
        // state takes the callback branch instead of showing the guide again. With no change and a
        // null callback, nothing happens.
        if (currentSupport != lastSupport) {
            SharedPrefsProvider.getPrefs("NOVEL_SP_GLOBAL_TTS")
                    .putBoolean("key_last_time_support_global_tts", currentSupport);
            TtsDialogHelper.showGuideDialog(currentSupport, callback, distinctChanged);
        } else if (callback != null) {
            callback.onResult(currentSupport);
        }
    }

    /**
     * Returns the extra under key cast to T. It returns defValue when the intent, its extras or
     * the value is null, or when reading the extras throws. The cast is unchecked: a value of
     * another type is returned as is. The ClassCastException then surfaces only where the caller
     * uses it as T, which is outside this try.
     */
    public static <T> T getIntentExtra(Intent intent, String key, T defValue) {
        if (intent == null) {
            return defValue;
        }
        Bundle bundle;
        try {
            bundle = intent.getExtras();
            if (bundle == null) {
                return defValue;
            }
            Object value = bundle.get(key);
            if (value == null) {
                return defValue;
            }
            return (T) value;
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

}
