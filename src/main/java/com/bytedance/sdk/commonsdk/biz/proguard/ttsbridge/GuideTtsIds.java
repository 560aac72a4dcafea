/*
 * Holds the string IDs of the spoken guide prompts and the letter count of the last prompt.
 * parseLetterCount stores that count from a JSON payload and may seek the TTS controller.
 * getLetterCount converts the stored count through the same controller. checkGuideTtsId pauses the
 * reader when a guide ID comes up.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;

import org.json.JSONObject;

import novelreader.core.sdk.module.player.state.PlayState;

public abstract class GuideTtsIds {
    /**
     * 末尾提示语TTSId
     */
    public static String multiEndTtsId = "guide_tts_id_multi_end";
    /**
     * 付费提示语TTSId
     */
    public static String payTtsId = "guide_tts_id_pay";

    /**
     * 被下架提示语TTSId
     */
    public static String offShelfTtsId = "guide_tts_id_off_shelf";
    /**
     * 激励视频提示语TTSId
     */
    public static String jiliVideoTtsId = "guide_tts_id_jili_video";

    /**
     * 断网提示语TTSId
     */
    public static String networkDisconnectTtsId = "guide_tts_id_network_disconnect";

    /**
     * 移动网提示语TTSId
     */
    public static String mobileNetworkTtsId = "guide_tts_id_mobile_network";

    /**
     * 提示语字数
     */
    public static int letterCount;

    /**
     * Expects JSON such as {"context":{"letterCount":12}}. A missing count stores 0. Bad JSON or a
     * missing context throws inside the try and is swallowed, so letterCount keeps its old value.
     * The value toVolumeLevel derives from the count goes to seekToSecond only when it is above
     * zero.
     */
    public static void parseLetterCount(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject context = jsonObject.optJSONObject("context");
            letterCount = context.optInt("letterCount");
            int second = ReaderTtsController.getInstance().toVolumeLevel(letterCount);
            if (second > 0) {
                ReaderTtsController.getInstance().seekToSecond(second);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Derived afresh on each call from the stored count, so it follows the last successful
     * parseLetterCount.
     */
    public static int getLetterCount() {
        return ReaderTtsController.getInstance().toVolumeLevel(letterCount);
    }


    /**
     * Any of the six guide IDs sets the shared play state to PAUSE_PLAYING and returns false. Any
     * other id, null included, returns true and has no side effect.
     */
    public static boolean checkGuideTtsId(String id) {
        if (GuideTtsIds.payTtsId.equals(id) || GuideTtsIds.multiEndTtsId.equals(id)
                || GuideTtsIds.offShelfTtsId.equals(id) || GuideTtsIds.jiliVideoTtsId.equals(id)
                || GuideTtsIds.mobileNetworkTtsId.equals(id) || GuideTtsIds.networkDisconnectTtsId.equals(id)
        ) {
            ReaderManager.getInstance().playState = PlayState.PAUSE_PLAYING;
            return false;
        }
        return true;
    }
}
