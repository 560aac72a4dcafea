/*
 * Dispatches named audiobook messages to the reader, playback, voice, TTS and reward singletons,
 * with one switch case per message type. Most cases do their work and then echo the message name
 * as the result. Query cases instead return "true", "false" or a class name, and unknown names
 * return null. ReaderManager flags and the ReaderVoiceController float bounds are written by some
 * messages and read by later ones, so the order of messages changes the outcome.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.SpeakerRoleLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.PlayStateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.ReaderStatManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import org.json.JSONObject;

import novelreader.core.sdk.module.player.state.PlayState;
import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;
import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 *听书消息处理器
 */
public class TingMessageHandler {
    /**
     * volatile so the double-checked locking in getInstance hands out a fully built instance.
     */
    public static volatile TingMessageHandler instance;

    public static TingMessageHandler getInstance() {
        if (instance == null) {
            synchronized (TingMessageHandler.class) {
                if (instance == null) {
                    instance = new TingMessageHandler();
                }
            }
        }
        return instance;
    }


    /**
     * @param msg  消息类型
     * @param data 消息内容
     * @return 处理结果，未知消息返回 null
     */
    public String handleMessage(String msg, String data) {
        // player is read once up front and may be null, so each case that uses it checks first. A
        // null msg makes the string switch throw NullPointerException.
        String result = null;
        final PageView player = ReaderManager.getInstance().player;
        switch (msg) {
            case "NOVEL_MSG_TYPE_IS_NEXT_ENABLE":
                try {
                    // parseBoolean is true only for "true" in any letter case. Null or any other
                    // text gives false, so a bad payload disables next.
                    boolean enableNext = Boolean.parseBoolean(data);
                    ReaderManager.getInstance().pageTurnEnabled = enableNext;
                    boolean enablePrevious = ReaderManager.getInstance().autoPlay;
                    // Both flags go together, stored autoPlay first and the new next flag second,
                    // so the controller always sees the latest pair.
                    ReaderTtsController.getInstance().onPlaybackStateChanged(enablePrevious, enableNext);
                    if (player != null) {
                        player.setProgressVisible(enableNext);
                    }
                } catch (Exception ignored) {
                }

                // Echoed even if the try block failed part way, since only the work is guarded.
                result = "NOVEL_MSG_TYPE_IS_NEXT_ENABLE";
                break;
            case "NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE":
                try {
                    boolean b = Boolean.parseBoolean(data);
                    ReaderManager.getInstance().autoPlay = b;
                    boolean enableNext = ReaderManager.getInstance().pageTurnEnabled;
                    // Mirrors the next-enable case: the new previous flag goes first and the
                    // stored pageTurnEnabled second.
                    ReaderTtsController.getInstance().onPlaybackStateChanged(b, enableNext);
                    if (player != null) {
                        player.setCancelable(b);
                    }
                } catch (Exception ignored) {
                }

                result = "NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE";
                break;
            case "NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED":
                ReaderTtsController.getInstance().setDurationFromText(data);

                result = "NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED";
                break;
            case "NOVEL_MSG_TYPE_PROGRESS_CHANGED":
                ReaderTtsController controller = ReaderTtsController.getInstance();
                // Progress updates are dropped entirely unless the controller currently allows
                // seeking.
                if (controller.seekAllowed) {
                    // -1 marks a failed parse, so unparsable data and a literal "-1" never reach
                    // setProgress. For example, "42" calls setProgress(42).
                    int progress = -1;
                    try {
                        progress = Integer.parseInt(data);
                    } catch (Exception ignored) {
                    }

                    if (progress != -1) {
                        controller.setProgress(progress);
                    }
                }

                result = "NOVEL_MSG_TYPE_PROGRESS_CHANGED";
                break;
            case "NOVEL_MSG_TYPE_IS_PLAYING":
                // Answers with "true" or "false" rather than the echoed message name.
                result = Boolean.valueOf(ReaderManager.getInstance().isPlaying()).toString();
                break;
            case "NOVEL_MSG_IS_VOICE_PLAYING":
                result = Boolean.valueOf(AnimationParser.isVoiceDownloaded()).toString();
                break;
            case "NOVEL_MSG_SELECTED_SPEED":
                result = "NOVEL_MSG_SELECTED_SPEED";
                break;
            case "NOVEL_MSG_SELECTED_MULTI_ROLES":
                try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optString gives empty strings for missing keys. Invalid JSON skips both
                        // the event report and the tone change.
                        String quality = jsonObject.optString("quality");
                        String choose = jsonObject.optString("choose");
                        String ttsType = TtsStatistics.getInstance().resolveToneTag(quality,choose);
                        NovelUtils.reportEvent("753", "click", "reader_setting", ttsType, "novel", null, null);

                        ReaderStatManager.getInstance().changeTone();
                } catch (Exception ignored) {
                }

                result = "NOVEL_MSG_SELECTED_MULTI_ROLES";
                break;
            case "NOVEL_MSG_START_TO_OPEN_PLAYER":
                ReaderVoiceController.getInstance().openPlayer();
                result = "NOVEL_MSG_START_TO_OPEN_PLAYER";
                break;
            case "NOVEL_MSG_TYPE_START_VOICE_TO_TTS":
                // When checkPlayExpired(true) holds, the reward page is opened instead of posting
                // the data to TTS. If rewardInfo is null, nothing is opened.
                if (RewardManager.getInstance().checkPlayExpired(true)) {
                    RewardManager rewardManager = RewardManager.getInstance();
                    if (rewardManager.rewardInfo != null) {
                        // The static reward state and reward callback are set before startPage is
                        // called.
                        NovelUtility.rewardState = 1;
                        NovelUtility.videoRewardCallback = new PlayStateListener(rewardManager);
                        Bundle bundle = new Bundle();
                        // The reward entity reaches the opened page in the bundle under the key
                        // "entity".
                        bundle.putSerializable("entity", rewardManager.rewardInfo);
                        AnimationParser.startPage(1001, bundle);
                    }
                } else {
                    // The float view is refreshed both before and after the data is posted to the
                    // TTS controller.
                    ReaderVoiceController.getInstance().refreshFloatView();
                    ReaderTtsController.getInstance().postMessage(data);
                    ReaderVoiceController.getInstance().refreshFloatView();
                }

                // Runs on both branches, whether or not the reward page was opened.
                ReaderStatManager.getInstance().onReaderChange();

                result = "NOVEL_MSG_TYPE_START_VOICE_TO_TTS";
                break;
            case "NOVEL_MSG_TYPE_START_VOICE_TO_TOAST":
                // Posts the prompt, parses its letter count (which may seek), then marks the state
                // PAUSE_PLAYING. After the 500 delay, ResumePlayTask sets the tip to PLAYING on
                // whatever player is current at that time.
                ReaderTtsController.getInstance().postMessage(data);
                GuideTtsIds.parseLetterCount(data);
                ReaderManager.getInstance().playState = PlayState.PAUSE_PLAYING;
                NovelUtils.postDelayed(new ResumePlayTask(this),500L);
                result = "NOVEL_MSG_TYPE_START_VOICE_TO_TOAST";
                break;
            case "NOVEL_MSG_UPDATE_TONE_TEXT":
                if(player!=null) {
                    player.setHint(data);
                }
                result = "NOVEL_MSG_UPDATE_TONE_TEXT";
                break;
            case "NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES":
                TtsMultiRolesInfo ttsMultiRolesInfo = SpeakerRoleLoader.getRole(data);
                // A null role from the loader reports "false" instead of failing.
                result = String.valueOf(ttsMultiRolesInfo != null && ttsMultiRolesInfo.supportMultiRoles);
                break;
            case "NOVEL_MSG_VOICE_SETTINGS_CHANGE":
                //听书设置面板状态变化 如速度，朗读角色等变化
                ReaderTtsController.getInstance().postEvent(data);
                ReaderVoiceController.getInstance().refreshFloatView();
                result = "NOVEL_MSG_VOICE_SETTINGS_CHANGE";
                break;
            case "NOVEL_MSG_LOAD_CHAPTER_FAIL":
                // Tears the voice session down in this order: stop playback, clear the opened
                // flag, reset, hide the hover view, release. A toast then reports the failure.
                ReaderVoiceController.getInstance().stopPlay();
                ReaderVoiceController.getInstance().voiceOpened = false;
                ReaderVoiceController.getInstance().reset();
                ReaderVoiceController.getInstance().dismissHover();
                ReaderVoiceController.getInstance().release();
                DebugLogger.makeText(AppHelper.getAppContext(), "内容获取失败").show(false);
                result = "NOVEL_MSG_LOAD_CHAPTER_FAIL";
                break;
            case "NOVEL_MSG_IS_OPEN":
                result = Boolean.valueOf(ReaderVoiceController.getInstance().isOpen()).toString();
                break;
            case "NOVEL_MSG_EXIT_VOICE":
                ReaderVoiceController.getInstance().voiceOpened = false;
                ReaderVoiceController.getInstance().dismissHover();
                result = "NOVEL_MSG_EXIT_VOICE";
                break;
            case "NOVEL_MSG_SHOW_CHARGE_MENU":
                AnimationParser.openFbReader();
                result = "NOVEL_MSG_SHOW_CHARGE_MENU";
                break;
            case "NOVEL_MSG_IS_IN_BACK":

                // Reports the controller's background flag as "true" or "false".
                result = String.valueOf(ReaderVoiceController.getInstance().inBackground);
                break;
            case "NOVEL_MSG_GET_TOP_ACTIVITY":
                // Returns the top activity's class name, or echoes the message name when there is
                // none.
                Activity currentActivity = NovelUtils.getTopActivity();

                if (currentActivity != null) {
                    result = currentActivity.getClass().getName();
                } else {
                    result = "NOVEL_MSG_GET_TOP_ACTIVITY";
                }
                break;
            case "NOVEL_MSG_SHOW_TING_FLOAT_MENU":
                //显示听书浮球
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt gives 0 for any missing key.
                    int left = jsonObject.optInt("left");
                    int top = jsonObject.optInt("top");
                    int right = jsonObject.optInt("right");
                    int bottom = jsonObject.optInt("bottom");
                    ReaderVoiceController mVoiceController = ReaderVoiceController.getInstance();
                    // New bounds replace the stored ones only when top is positive, otherwise the
                    // last stored bounds are reused. For example, {"top":0} keeps the bounds from
                    // an earlier call, and playback starts only if that earlier floatTop was above
                    // zero.
                    if (top > 0) {
                        mVoiceController.floatLeft = left;
                        mVoiceController.floatTop = top;
                        mVoiceController.floatRight = right;
                        mVoiceController.floatBottom = bottom;
                    }
                    if (mVoiceController.floatTop > 0) {
                        // The activity comes from activityRef when it is set and may still be
                        // null.
                        ReaderTtsController.getInstance().startPlayback(mVoiceController.floatLeft,
                                mVoiceController.floatTop, mVoiceController.floatRight,
                                mVoiceController.floatBottom,
                                mVoiceController.activityRef != null ? mVoiceController.activityRef.get() : null);
                    }
                } catch (Exception e) {
                    // Parse or playback errors are printed, and the message name is still
                    // returned.
                    e.printStackTrace();
                }

                result = "NOVEL_MSG_SHOW_TING_FLOAT_MENU";
                break;
            case "NOVEL_MSG_DISMISS_TING_FLOAT_MENU":
                ReaderVoiceController.getInstance().dismissHover();
                result = "NOVEL_MSG_DISMISS_TING_FLOAT_MENU";
                break;
            case "NOVEL_MSG_CLICK_MULTI_ROLES":
                // Reports the role switch from the raw data, then records a tone change as the
                // multi-role selection case does.
                TtsStatistics.getInstance().reportAiRoleSwitch(data);
                ReaderStatManager.getInstance().changeTone();
                result = "NOVEL_MSG_CLICK_MULTI_ROLES";
                break;
            case "NOVEL_MSG_DISSMIS_HOVER":
                ReaderVoiceController.getInstance().dismissHover();
                result = "NOVEL_MSG_DISSMIS_HOVER";
                break;
            // Unknown messages leave result null.
            default:
                break;
        }
        return result;
    }
}
