/*
 * Keeps a reward grant of free reading in the default SharedPreferences: a type ("time" or
 * "chapter"), a value that is milliseconds or a chapter count, and an expiry time. grantFreeRead
 * writes the grant, and startReading arms a per-type check. canReadFree first tests expiry and
 * then, only while armed, checks the remaining time or the chapter quota before disarming. The
 * singleton also caches the start time and the list of chapters already read free, and saveState
 * is the only writer of the four preference keys.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FreeReadManager {


    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile FreeReadManager instance;

    /**
     * Set by startReading and cleared by grantFreeRead and by every call of canReadFree that
     * returns true; while false, canReadFree checks expiry only.
     */
    public boolean readingActive;

    /**
     * Wall-clock milliseconds when a time grant started; reset to 0 when the grant runs out.
     */
    public long startTime = 0;

    /**
     * In-memory copy of SP_REWARD_CURRENT_FREE_CHAPTER, loaded lazily; once non-null it is used
     * instead of the preference.
     */
    public List<String> freeChapters;

    public SharedPreferences prefs;

    public FreeReadManager() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext());
        }
    }

    /**
     * 是否可畅读
     */
    public boolean canReadFree(String chapterId) {
        // Starts as expired, so with no grant the stored expiry of 0 leads straight to false.
        boolean expired = true;

        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext());
        }

        //过期 -> 失败
        long expireTime = prefs.getLong("SP_REWARD_FREE_VALUE_EXPIRE_TIME", 0);
        if (expireTime != 0) {
            if (System.currentTimeMillis() < expireTime) {
                expired = false;
            } else {
                // A passed expiry wipes all four keys (0, 0, "", "") and the cached time and
                // chapter list, then returns false.
                saveState(0, 0, "", "");
                startTime = 0;
                if (freeChapters != null) {
                    freeChapters.clear();
                    freeChapters = null;
                }
            }
        }
        // After one check has passed, readingActive is false, so later calls before expiry return
        // true without per-type checks until startReading arms them again.
        if (!expired) {
            //有访问权限
            if (readingActive) {
                //是否访问中
                String type = "";
                // A type stored with the wrong class is logged and treated as empty, which returns
                // false.
                try {
                    type = prefs.getString("SP_REWARD_TYPE", "");
                } catch (ClassCastException e) {
                    NovelLog.logError("NoveAdRewardManager", e);
                }
                if (TextUtils.isEmpty(type)) {
                    return false;//返回类型错误
                }
                long freeValue = prefs.getLong("SP_REWARD_FREE_VALUE", 0);
                if ("time".equals(type)) {
                    if (freeValue <= 0) {
                        return false;//畅读时长小于0
                    }
                    //剩余时间
                    long remainTime = freeValue - (System.currentTimeMillis() - startTime);
                    // Remaining time is freeValue minus the time since startTime. E.g. 600000
                    // granted with 200000 elapsed leaves 400000, written back as the value while
                    // expiry, type and chapters stay untouched. At zero or below, expiry, value
                    // and type are cleared, RewardExpiredRunnable is posted and false is returned.
                    if (remainTime <= 0) {
                        //过期
                        saveState(0, 0, "", null);
                        NovelUtils.post(new RewardExpiredRunnable(this));
                        startTime = 0;
                        return false;
                    }
                    saveState(-1, remainTime, null, null);
                } else if ("chapter".equals(type)) {
                    if (TextUtils.isEmpty(chapterId)) {
                        return false;
                    }
                    String tmpFreeChapters = prefs.getString("SP_REWARD_CURRENT_FREE_CHAPTER", "");
                    // The stored comma-joined string is split only while the cache is null.
                    if (freeChapters == null) {
                        String[] chapterArray = tmpFreeChapters.split(",");
                        if (chapterArray == null || chapterArray.length <= 0) {
                            return false;
                        }
                        List<String> list = Arrays.asList(chapterArray);
                        if (list != null && list.size() > 0) {
                            freeChapters = new ArrayList<String>(list);
                        }
                    }
                    // A chapter already in the list stays free. A new one is refused once the list
                    // holds freeValue entries; otherwise it is added and the joined list is saved.
                    // E.g. freeValue 3 with [a, b, c]: a passes, d fails.
                    if (TextUtils.isEmpty(chapterId)) {
                        return true;
                    } else if (freeChapters != null
                            && freeChapters.contains(chapterId)) {
                        return true;
                    } else if (freeChapters != null
                            && freeChapters.size() >= freeValue) {
                        return false;
                    } else if (freeChapters != null) {
                        freeChapters.add(chapterId);
                        saveState(-1, -1, null, TextUtils.join(",", freeChapters));
                    }
                } else {
                    //错误返回类型
                    return false;
                }
            }
        } else {
            return false;//过期
        }
        readingActive = false;
        return true;
    }

    /**
     * 标记进入畅读状态
     */
    public void startReading() {
        // An empty or unreadable type leaves readingActive unchanged; only a time grant restarts
        // startTime here.
        String type = "";
        try {
            type = prefs.getString("SP_REWARD_TYPE", "");
        } catch (ClassCastException e) {
            NovelLog.logError("NoveAdRewardManager", e);
        }

        if (TextUtils.isEmpty(type)) {
            return;
        }
        if ("time".equals(type)) {
            startTime = System.currentTimeMillis();
        }
        readingActive = true;
    }


    public static FreeReadManager getInstance() {
        if (instance == null) {
            synchronized (FreeReadManager.class) {
                if (instance == null) {
                    instance = new FreeReadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 授予畅读
     *
     * @param rewardType 畅读类型
     * @param freeValue  时长ms 或 章节数
     */
    public void grantFreeRead(String rewardType, long freeValue) {
        // Expiry is now plus freeValue. The stored chapter string is left as is (null argument),
        // while a chapter grant starts a fresh empty cache that is used instead of it.
        // readingActive is cleared, so startReading must follow before the per-type checks apply.
        long expire = System.currentTimeMillis() + freeValue;
        saveState(expire, freeValue, rewardType, null);
        if (rewardType.equals("time")) {
            startTime = System.currentTimeMillis();
        } else if (rewardType.equals("chapter")) {
            freeChapters = new ArrayList<String>();
        }
        readingActive = false;
    }

    /**
     * Sentinels mean leave the key unchanged: -1 for either long, null for either string. Changes
     * are written asynchronously through apply().
     */
    public final void saveState(long expireTime, long freevalue, String rewardType, String currenfreechapters) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(AppHelper.getAppContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor == null) {
            return;
        }

        if (expireTime != -1) {
            editor.putLong("SP_REWARD_FREE_VALUE_EXPIRE_TIME", expireTime);
        }
        if (freevalue != -1) {
            editor.putLong("SP_REWARD_FREE_VALUE", freevalue);
        }
        if (rewardType != null) {
            editor.putString("SP_REWARD_TYPE", rewardType);
        }
        if (currenfreechapters != null) {
            editor.putString("SP_REWARD_CURRENT_FREE_CHAPTER", currenfreechapters);
        }
        editor.apply();
    }

    /**
     * Drops the singleton only. A later getInstance builds a new object with empty cached state,
     * while the preferences still hold the grant.
     */
    public void clearInstance() {
        instance = null;
    }
}
