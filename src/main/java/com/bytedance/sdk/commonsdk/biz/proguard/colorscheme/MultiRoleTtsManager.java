/*
 * Chooses the text-to-speech mode and tracks the daily free and reward listening seconds for
 * multi-role AI reading, all kept in the "NOVEL_SP_READER" shared preferences through a lazily
 * created singleton. resolveSpeakMode combines the host's BookEntry flags, the stored hand-select
 * type and the stored time allowances, and for non-VIP users it resets the allowance on the first
 * call of a new day. getRemainingTime, setRemainingTime and the save helpers read and write those
 * same keys. submitSpeechTask and cancelSpeech start and stop the countdown timer on the main
 * thread, and reportUsage sends the speaker, speed and legal flag to the host bridge.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.BookEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.PageCountDownTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.TailOffsetListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.VoiceBookController;

import app.reader.controller.ReaderPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class MultiRoleTtsManager {
    /**
     * cancelSpeech acts only while this timer is non-null and not finished; it stays referenced
     * after cancelling.
     */
    public PageCountDownTimer speechTask;
    public Context context;

    /**
     * Set to true by cancelSpeech; nothing in this class sets it back to false.
     */
    public boolean speechCancelled = false;
    public AdBridge usageReporter;

    /**
     * context is set only when ReaderHolder.presenter is non-null at this point, and every
     * preference read or write below goes through it.
     */
    public MultiRoleTtsManager() {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            context = presenter.mAppContext;
        }
        usageReporter = ReaderSession.forContext(context).readerCallback;
        // Created here, so addListener and removeListener can use the list without a null check.
        listeners = new ArrayList<>();

    }

    /**
     * Falls back to a new BookEntry when there is no reporter or it returns null, so callers
     * always get a non-null entry.
     */
    public BookEntry getUsageState() {
        BookEntry entry = this.usageReporter != null ? this.usageReporter.createBookEntry() : null;
        if (entry == null) {
            entry = new BookEntry();
        }
        return entry;
    }

    /**
     * Returns 0 for the regular voice, 101 for VIP AI reading, 102 while free AI time remains, and
     * 1, 2 or 103 according to the reward time. Example: a logged-in, on-screen non-VIP has 0 free
     * seconds left today and a reward value of -1, so aiMode becomes 1; an automatic call with no
     * hand choice and a speaker set then returns 0.
     */
    public int resolveSpeakMode(boolean isAuto) {
        // Returns 0 for an automatic call before any state is read when VoiceSettings is of the
        // regular type; setAiRoleEnabled(true) clears that type, so this early exit no longer
        // applies.
        if (isAuto && VoiceSettings.isType()) {
            return 0;
        }
        BookEntry state = getUsageState();
        // Overwrites whatever on-screen value the reporter gave with the voice controller's
        // current value.
        state.isOnScreen = VoiceBookController.getInstance().isOnScreen();
        if (state.isLoggedIn && state.isOnScreen) {
            // -1 means no hand choice is stored (resetHandSelectType), 1 means the AI mode was
            // picked and 0 means the regular voice was picked (setHandSelectType).
            int lastSelectType = context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getInt("key_tts_last_hand_select_type", -1);

            // VIP: a manual request always gets 101, and an automatic one follows the last hand
            // choice or, with none stored, uses 0 only when a real speaker is set.
            if (state.isVip) {
                if (isAuto) {
                    if (lastSelectType == 1) {
                        return 101;
                    } else if (lastSelectType == 0) {
                        return 0;
                    } else {
                        boolean hasRealSpeaker = VoiceSettings.getSpeaker() != -1;
                        return hasRealSpeaker ? 0 : 101;
                    }
                } else {
                    return 101;
                }
            } else {
                // 非VIP：根据每日免费时长或激励时长优先级
                long currentMillis = System.currentTimeMillis();
                // The default of 0 is the epoch date, so the first call ever always takes the
                // new-day branch.
                long lastDate = context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getLong("key_tts_multi_roles_free_last_date", 0);

                Calendar lastCal = Calendar.getInstance();
                lastCal.setTimeInMillis(lastDate);
                Calendar currCal = Calendar.getInstance();
                currCal.setTimeInMillis(currentMillis);

                // Compares year and day-of-year in the default time zone, so 23:59 and 00:01 of
                // the next day count as different days.
                boolean isSameDay = (lastCal.get(Calendar.YEAR) == currCal.get(Calendar.YEAR)) && (lastCal.get(Calendar.DAY_OF_YEAR) == currCal.get(Calendar.DAY_OF_YEAR));

                int aiMode = 102;
                if (isSameDay) {
                    int freeLeftSeconds = getRemainingTime(true);
                    if (freeLeftSeconds > 0) {
                        aiMode = 102;
                    } else {
                        // Reached only after the free seconds are used up: -1 (never set or reset
                        // today) gives 1, 0 gives 2, and any positive value gives 103.
                        int rewardLeftSeconds = getRemainingTime(false);

                        if (rewardLeftSeconds == -1) {
                            aiMode = 1;
                        } else if (rewardLeftSeconds == 0) {
                            aiMode = 2;
                        } else {
                            // 有剩余但免费次数已用完
                            aiMode = 103;
                        }
                    }
                } else {
                    // 新的一天
                    context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).edit().putLong("key_tts_multi_roles_free_last_date", currentMillis).apply();
                    saveInt("key_tts_multi_roles_free_total_left_time",
                            (int) context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getLong("key_tts_multi_free_total_left_time", 300));
                    saveInt("key_tts_multi_roles_reward_total_left_time", -1);
                    aiMode = 102;
                }

                // 用户手选优先级再叠加一层
                if (isAuto) {
                    if (lastSelectType == 1) {
                        return aiMode;
                    } else if (lastSelectType == 0) {
                        return 0;
                    } else {
                        boolean hasRealSpeaker = VoiceSettings.getSpeaker() != -1;
                        return hasRealSpeaker ? 0 : aiMode;
                    }
                } else {
                    return aiMode;
                }
            }
        } else {
            // Users who are not logged in, or not on screen, always get the regular voice.
            return 0;
        }
    }

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile MultiRoleTtsManager instance = null;
    public int selectType = 0;
    public boolean aiRoleEnabled = false;
    public boolean ttsEnabled = false;

    public static MultiRoleTtsManager getInstance() {
        if (instance == null) {
            synchronized (MultiRoleTtsManager.class) {
                if (instance == null) {
                    instance = new MultiRoleTtsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rereads the preferences on every call: free time defaults to the configured total (300 when
     * that is unset too), and reward time defaults to -1 when it was never stored.
     */
    public int getRemainingTime(boolean isOfDay) {
        if (isOfDay) {
            int totalFreeSeconds = (int) context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getLong("key_tts_multi_free_total_left_time", 300);
            return context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getInt("key_tts_multi_roles_free_total_left_time", totalFreeSeconds);
        } else {
            return context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getInt("key_tts_multi_roles_reward_total_left_time", -1);
        }
    }

    public void setRemainingTime(boolean isOfDay, int seconds) {
        String key;
        if (isOfDay) {
            key = "key_tts_multi_roles_free_total_left_time";
        } else {
            key = "key_tts_multi_roles_reward_total_left_time";
        }
        saveInt(key, seconds);
    }

    public void resetHandSelectType() {
        saveInt("key_tts_last_hand_select_type", -1);
    }

    /** The chapter the speech session was last handed (the menu's refresh passes the shown one). */
    public String speechChapter;

    /**
     * Hands the shown chapter to the speech session and answers whether speech is on (ttsEnabled,
     * cleared when the speech panel closes): read from the menu refresh, which takes the answer
     * where it has no chapter from its "speechActive" flag.
     */
    public boolean submitSpeechTask(String chapterName) {
        speechChapter = chapterName;
        return ttsEnabled;
    }

    /**
     * Cancels any running countdown first, then posts a PlaybackStarter with this manager, the
     * total milliseconds and the elapsed seconds to the main thread.
     */
    public void submitSpeechTask(long totalMillis, int elapsedSec) {
        cancelSpeech();
        MainThreadPoster.runOnMainThread(new PlaybackStarter(this, totalMillis, elapsedSec));
    }

    /**
     * Does nothing when there is no timer or it has finished; otherwise it flags the cancel,
     * detaches the timer's listener and cancels the timer.
     */
    public void cancelSpeech() {
        if (speechTask != null && !speechTask.finished) {
            speechCancelled = true;
            speechTask.listener = null;
            speechTask.cancel();
        }
    }

    /**
     * Returns without reporting when the host bridge is missing; a JSONException is printed and
     * the partly filled JSON is still sent.
     */
    public void reportUsage(boolean rewarded) {
        AdBridge bridge = ReaderHelper.getNovelBridge();
        if (bridge == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // With AI roles enabled, "AIrole" is reported whatever the value of rewarded is; else the
            // selected voice's stats key, as the menu's tone report ("yinseValue") gives it.
            String speaker = aiRoleEnabled ? "AIrole" : AppInfo2.getVoiceKey(rewarded, VoiceSettings.isType());
            json.put("ttsSpeaker", speaker);
            json.put("ttsSpeed", VoiceSettings.getSpeed());
            json.put("isLegal", rewarded);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The host keeps the speaker and legal flag for its TTS click stats (TtsClickStats).
        bridge.notifyEvent(json);
    }

    public List<TailOffsetListener> listeners;

    /**
     * Duplicates are rejected through contains, which uses the listener's equals.
     */
    public void addListener(TailOffsetListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Matches by exact class name, so every listener of that class is removed but subclass
     * instances stay; iterator.remove avoids a ConcurrentModificationException.
     */
    public void removeListener(Class<? extends TailOffsetListener> cls) {
        if (cls == null) return;
        Iterator<TailOffsetListener> it = listeners.iterator();
        while (it.hasNext()) {
            TailOffsetListener listener = it.next();
            if (cls.getName().equals(listener.getClass().getName())) {
                it.remove();
            }
        }
    }

    /**
     * Enabling also switches VoiceSettings off its regular type, while disabling leaves that
     * setting unchanged.
     */
    public void setAiRoleEnabled(boolean enabled) {
        this.aiRoleEnabled = enabled;
        if (enabled) {
            VoiceSettings.setType(false);
        }
    }

    public void setHandSelectType(boolean isAiMode) {
        saveInt("key_tts_last_hand_select_type", isAiMode ? 1 : 0);
    }

    /**
     * 获取AI朗读复选框选中状态
     */
    public boolean isAiCheckboxChecked() {
        // Defaults to false; this class writes the key only when a caller passes it to
        // saveBoolean.
        return context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getBoolean("key_tts_ai_checkbox_checked", false);
    }

    /**
     * apply() writes to disk asynchronously, but later reads from the same preferences see the new
     * value at once.
     */
    public void saveInt(String key, int value) {
        context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Field initializers run before the constructor body, so this listener and the receiver below
     * receive this before context is set.
     */
    public TailOffsetListener eventListener = new PlayStateListener(this);

    public BroadcastReceiver receiver = new AppContextHolder(this);

}
