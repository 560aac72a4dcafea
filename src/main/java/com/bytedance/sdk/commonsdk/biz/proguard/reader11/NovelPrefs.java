/*
 * Static helpers that read and write the novel feature's settings in Android SharedPreferences,
 * spread over several files: a named file for auto-buy, the default preferences for JSON maps and
 * ad or video display counters, "cloudsync" for the uid and sync flags, a one-time flag file, and
 * per-uid task JSON. The storage methods get their Context from AppHelper.getAppContext() and
 * write with apply(), so writes finish asynchronously while a read right after sees the in-memory
 * value. Book types live in one JSON string map that putBookType and putBookTypes rewrite whole
 * through loadStringMap and saveJsonMap. Task progress for "read" and "tts" is one JSON entry per
 * uid that saveTaskJson merges and loadTaskJson splits.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public abstract class NovelPrefs {
    /**
     * Defaults to false when the flag was never written; setAutoBuyEnabled writes the same key in
     * the same file.
     */
    public static boolean isAutoBuyEnabled() {
        return AppHelper.getAppContext().getSharedPreferences("com.baidu.searchbox.novel", 0).getBoolean("novel_auto_buy_status", false);
    }

    public static void setAutoBuyEnabled(boolean z) {
        SharedPreferences.Editor edit = AppHelper.getAppContext().getSharedPreferences("com.baidu.searchbox.novel", 0).edit();
        edit.putBoolean("novel_auto_buy_status", z);
        edit.apply();
    }

    /**
     * Writes nothing for a null or empty map, so such a map leaves any earlier stored value in
     * place instead of clearing it; serialization or storage exceptions are only logged.
     */
    public static <T, K> void saveJsonMap(String str, Map<T, K> map) {
        try {
            if (map != null) {
                if (!map.isEmpty()) {
                    if (map.size() >= 1) {
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
                        edit.putString(str, new JsonParser().toJson(map));
                        edit.apply();
                    }
                }
            }
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.getMessage());
        }
    }

    /**
     * Returns an empty map when nothing is stored under the key, but null when reading or parsing
     * throws, so callers must handle both results.
     */
    public static Map<String, String> loadStringMap(String str) {
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext());
            HashMap<String, String> map = new HashMap<>();
            String string = defaultSharedPreferences.getString(str, null);
            return string == null ? map : (Map) new JsonParser().fromJson(string, new TypeToken<HashMap<String, String>>() { }.getType());
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Always returns true; the context and isDisabled results are discarded.
     */
    public static boolean initNovelData() {
        AppHelper.getAppContext();
        NovelUtils.isDisabled();
        return true;
    }

    /**
     * Joins both parts with underscores after a "novel_" prefix before hashing, e.g. ("12", "3")
     * hashes "novel_12_3", which differs from ("1", "23") giving "novel_1_23".
     */
    public static String buildHashedKey(String str, String str2) {
        return NetworkUtils2.md5Hex(("novel_" + str + "_" + str2).getBytes(), false);
    }

    /**
     * Only a uid other than "anonymous" is stored, and getCloudUid falls back to "anonymous", so
     * reading that value means no real uid has been saved. An OutOfMemoryError skips the write and
     * only requests garbage collection.
     */
    public static void syncCloudUid() {
        try {
            if (!TextUtils.equals(NovelUtility.getUid(), "anonymous")) {
                SharedPreferences.Editor edit = AppHelper.getAppContext().getSharedPreferences("cloudsync", 0).edit();
                edit.putString("uid", NovelUtility.getUid());
                edit.apply();
            }
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    public static String getCloudUid() {
        return AppHelper.getAppContext().getSharedPreferences("cloudsync", 0).getString("uid", "anonymous");
    }

    /**
     * Sync flags are set only for a non-anonymous uid and sit in the same "cloudsync" file as the
     * uid; nothing in this class clears them, and isCloudSynced reports false for a name never
     * marked.
     */
    public static void markCloudSynced(String str) {
        if (!TextUtils.equals(NovelUtility.getUid(), "anonymous")) {
            SharedPreferences.Editor edit = AppHelper.getAppContext().getSharedPreferences("cloudsync", 0).edit();
            edit.putBoolean(str, true);
            edit.apply();
        }
    }

    public static boolean isCloudSynced(String str) {
        return AppHelper.getAppContext().getSharedPreferences("cloudsync", 0).getBoolean(str, false);
    }

    /**
     * One-way flag: markPresetNovel sets it true and nothing in this class resets it.
     */
    public static boolean hasPresetNovel() {
        return AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).getBoolean("has_preset_novel", false);
    }

    public static void markPresetNovel() {
        SharedPreferences.Editor edit = AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).edit();
        edit.putBoolean("has_preset_novel", true);
        edit.apply();
    }

    /**
     * Stores one JSON string per uid in prefFile; without an app context or with an empty uid
     * nothing is written.
     */
    public static void saveTaskJson(String prefFile, String key, JSONObject value, boolean z) {
        String taskJsonString = NovelUtility.getUid();
        if (AppHelper.getAppContext() != null && !TextUtils.isEmpty(taskJsonString)) {
            SharedPreferences.Editor sharedPrefsEditor = AppHelper.getAppContext().getSharedPreferences(prefFile, Context.MODE_PRIVATE).edit();
            // The previous entries are always read from "pref_new_user", whatever prefFile is,
            // under the same uid.
            JSONObject oldReadJson = loadTaskJson("pref_new_user", "read");
            JSONObject oldTtsJson = loadTaskJson("pref_new_user", "tts");
            JSONObject totalJson = new JSONObject();
            try {
                // Only the other of "read" and "tts" is carried over, e.g. saving "read" keeps the
                // stored "tts" object; any other key carries nothing over, so the entry becomes
                // just that key and is_new_user.
                if (oldTtsJson != null && TextUtils.equals(key, "read")) {
                    totalJson.put("tts", oldTtsJson);
                } else if (oldReadJson != null && TextUtils.equals(key, "tts")) {
                    totalJson.put("read", oldReadJson);
                }
                // The new value is stored as a JSON string while a carried-over one is a nested
                // object; loadTaskJson reads either with getString and reparses it. A null value
                // throws here and is only logged, so the entry is still written with just the
                // carried-over part.
                totalJson.put(key, value.toString());
                totalJson.put("is_new_user", z);
            } catch (Exception e) {
                Log.e("NovelSharedPrefHelper", TextHelper.newBuilderOf("set task sp error:").append(e.getMessage()).toString());
            }
            sharedPrefsEditor.putString(taskJsonString, totalJson.toString());
            sharedPrefsEditor.apply();
        }
    }

    /**
     * Returns null with no app context, an empty uid, nothing stored, or a missing or unparsable
     * key.
     */
    public static JSONObject loadTaskJson(String prefFile, String key) {
        String taskJsonString = NovelUtility.getUid();
        if (AppHelper.getAppContext() != null && !TextUtils.isEmpty(taskJsonString)) {
            String defaultValue = AppHelper.getAppContext().getSharedPreferences(prefFile, Context.MODE_PRIVATE).getString(taskJsonString, "");
            try {
                if (!TextUtils.isEmpty(defaultValue)) {
                    return new JSONObject(new JSONObject(defaultValue).getString(key));
                }
            } catch (Exception e) {
                Log.e("NovelSharedPrefHelper", TextHelper.newBuilderOf("get task sp error:").append(e.getMessage()).toString());
            }
        }
        return null;
    }

    public static void saveSyncResult(JSONObject jSONObject) {
        SharedPreferences.Editor edit = AppHelper.getAppContext().getSharedPreferences("pref_new_user", 0).edit();
        // A null result is stored as an empty string rather than removing the key.
        edit.putString("sync_result", jSONObject == null ? "" : jSONObject.toString());
        edit.apply();
    }

    /**
     * Empty book ids are ignored. The whole map is loaded, changed and saved back, and a null from
     * loadStringMap (unreadable stored JSON) starts a fresh map that then overwrites the stored
     * one.
     */
    public static void putBookType(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            Map<String, String> loadStringMap = loadStringMap("novel_book_type_map");
            if (loadStringMap == null) {
                loadStringMap = new HashMap<>();
            }
            loadStringMap.put(str, str2);
            saveJsonMap("novel_book_type_map", loadStringMap);
        }
    }

    public static void putBookTypes(LongSparseArray<String> longSparseArray) {
        if (longSparseArray != null && longSparseArray.size() > 0) {
            Map<String, String> loadStringMap = loadStringMap("novel_book_type_map");
            if (loadStringMap == null) {
                loadStringMap = new HashMap<>();
            }
            for (int i = 0; i < longSparseArray.size(); i++) {
                long keyAt = longSparseArray.keyAt(i);
                String valueAt = longSparseArray.get(keyAt);
                // Long ids become decimal strings, e.g. 1024 becomes "1024", matching the String
                // ids that getBookType looks up.
                loadStringMap.put(String.valueOf(keyAt), valueAt);
            }
            saveJsonMap("novel_book_type_map", loadStringMap);
        }
    }

    /**
     * Returns null for an empty id, an empty or unreadable map, or an id with no entry.
     */
    public static String getBookType(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Map<String, String> loadStringMap = loadStringMap("novel_book_type_map");
        if (loadStringMap == null || loadStringMap.isEmpty()) {
            return null;
        }
        return loadStringMap.get(str);
    }

    /**
     * Nothing in this class reads this key back.
     */
    public static void saveEvaVideoState(String str) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
        edit.putString("novel_eva_video_state", str);
        edit.apply();
    }

    /**
     * The display counters and times below default to 0 when never written; they only store raw
     * values, and nothing here resets them when the 24-hour or weekly period in their key names
     * passes.
     */
    public static long getVideoForceFirstShowTime() {
        return PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).getLong("novel_video_force_first_show_time_in_24_hour", 0L);
    }

    public static int getFreeAdTipsWeeklyShowCount() {
        return PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).getInt("novel_buy_free_ad_auth_tips_last_show_count_in_1_week", 0);
    }

    public static int getFreeAdAuthTipsCountTick() {
        return PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).getInt("novel_buy_free_ad_auth_tips_count_tick", 0);
    }

    public static long getFreeAdTipsFirstShowTimeIn1Week() {
        return PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).getLong("novel_buy_free_ad_auth_tips_first_show_time_in_1_week", 0L);
    }

    public static int getVideoForceLastShowCount() {
        return PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).getInt("novel_video_force_last_show_count_in_24_hour", 0);
    }

    public static long getVideoForceLastShowTime() {
        return PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).getLong("novel_video_force_last_show_time", 0L);
    }

    public static long getVideoForceFirstGetProtectTime() {
        return PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).getLong("novel_video_force_first_get_protect_time", 0L);
    }

    /**
     * Writes the key that getFreeAdTipsWeeklyShowCount reads.
     */
    public static void setFreeAdTipsLastShowCountIn1Week(int i) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
        edit.putInt("novel_buy_free_ad_auth_tips_last_show_count_in_1_week", i);
        edit.apply();
    }

    /**
     * Writes the key that getFreeAdAuthTipsCountTick reads.
     */
    public static void setBuyFreeAdAuthTipsCount(int i) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).edit();
        edit.putInt("novel_buy_free_ad_auth_tips_count_tick", i);
        edit.apply();
    }
}
