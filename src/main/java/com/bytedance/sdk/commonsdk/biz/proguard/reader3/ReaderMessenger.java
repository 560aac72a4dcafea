/*
 * Sends reader events outward as named messages: each method pairs one fixed event name with an
 * optional string payload in a ReaderHelper.sendEvent call, and most return whatever string that
 * call gives back. Boolean flags travel as the text "true" or "false", and selectMultiRoles first
 * packs its two values into a JSON object. Methods without a payload pass null. Access goes
 * through a lazily created singleton that clearInstance drops.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader3;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.json.JSONObject;

public class ReaderMessenger {


    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * messenger to other threads.
     */
    public static volatile ReaderMessenger instance;

    /**
     * Rechecks inside the lock so that two threads racing past the first null check still create
     * only one instance.
     */
    public static ReaderMessenger getInstance() {
        if (instance == null) {
            synchronized (ReaderMessenger.class) {
                if (instance == null) {
                    instance = new ReaderMessenger();
                }
            }
        }
        return instance;
    }

    public ReaderMessenger() {

    }


    public String startVoiceToTts( String chapterName) {
        return ReaderHelper.sendEvent("NOVEL_MSG_TYPE_START_VOICE_TO_TTS", chapterName);
    }

    public String maxProgressChanged( String maxProgress) {
        return ReaderHelper.sendEvent("NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED", maxProgress);
    }

    /**
     * Clears without locking; holders of the old reference keep it, and the next getInstance
     * builds a new one.
     */
    public void clearInstance() {
        instance = null;
    }

    /**
     * Builds {"quality": tone, "choose": toneName}; JSONObject.put removes a key whose value is
     * null, so a null tone leaves "quality" out of the payload.
     */
    public String selectMultiRoles( String tone, String toneName) {
        JSONObject jsonObject = new JSONObject();
        // If put fails, the stack trace is printed and the event is still sent with whatever keys
        // were added.
        try {
            jsonObject.put("quality", tone);
            jsonObject.put("choose", toneName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ReaderHelper.sendEvent("NOVEL_MSG_SELECTED_MULTI_ROLES", jsonObject.toString());
    }

    public String isVoicePlaying() {
        return ReaderHelper.sendEvent("NOVEL_MSG_IS_VOICE_PLAYING", null);
    }

    /**
     * Discards the result of sendEvent, unlike most methods here.
     */
    public void showChargeMenu() {
        ReaderHelper.sendEvent("NOVEL_MSG_SHOW_CHARGE_MENU", null);
    }

    /**
     * Sends the flag as the text "true" or "false".
     */
    public String isNextEnable( boolean isNextEnable) {
        return ReaderHelper.sendEvent("NOVEL_MSG_TYPE_IS_NEXT_ENABLE", String.valueOf(isNextEnable));
    }

    public void startToOpenPlayer() {
        ReaderHelper.sendEvent("NOVEL_MSG_START_TO_OPEN_PLAYER", null);
    }

    public String startVoiceToToast( String msg) {
        return ReaderHelper.sendEvent("NOVEL_MSG_TYPE_START_VOICE_TO_TOAST", msg);
    }

    public String exitVoice() {
        return ReaderHelper.sendEvent("NOVEL_MSG_EXIT_VOICE", null);
    }

    public String progressChanged( String progress) {
        return ReaderHelper.sendEvent("NOVEL_MSG_TYPE_PROGRESS_CHANGED", progress);
    }

    public String isSupportTtsMultiRoles( String result) {
        return ReaderHelper.sendEvent("NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES", result);
    }

    public String loadChapterFail() {
        return ReaderHelper.sendEvent("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
    }

    public String isPlaying() {
        return ReaderHelper.sendEvent("NOVEL_MSG_TYPE_IS_PLAYING", null);
    }

    public String clickMultiRoles( String multiRoles) {
        return ReaderHelper.sendEvent("NOVEL_MSG_CLICK_MULTI_ROLES", multiRoles);
    }

    public String dismissHover() {
        return ReaderHelper.sendEvent("NOVEL_MSG_DISSMIS_HOVER", null);
    }

    /**
     * Sends the flag as "true" or "false" under the previous-enable event name.
     */
    public String isPreviousEnable( boolean isNextEnable) {
        return ReaderHelper.sendEvent("NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE", String.valueOf(isNextEnable));
    }

    /**
     * Discards the result of sendEvent.
     */
    public void updateToneText( String toneText) {
        ReaderHelper.sendEvent("NOVEL_MSG_UPDATE_TONE_TEXT", toneText);
    }

    public String voiceSettingsChange( String data) {
        return ReaderHelper.sendEvent("NOVEL_MSG_VOICE_SETTINGS_CHANGE", data);
    }

    public String dismissTingFloatMenu() {
        return ReaderHelper.sendEvent("NOVEL_MSG_DISMISS_TING_FLOAT_MENU", null);
    }

    public String isInBack() {
        return ReaderHelper.sendEvent("NOVEL_MSG_IS_IN_BACK", null);
    }

}
