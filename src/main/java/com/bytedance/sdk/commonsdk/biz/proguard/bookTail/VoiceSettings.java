/*
 * Loads text-to-speech configuration from the novel bridge into VoicePlayManager, and reads or
 * writes integer reader settings. loadVoiceConfigs requests three JSON strings in turn: one object
 * parsed into mrTtsInfo, then two arrays whose parsed entries fill the legal and encode TTS lists.
 * The setting helpers use ReaderHolder's presenter and store every value as a string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import app.reader.controller.ReaderPresenter;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class VoiceSettings {

    public static int lastValue = -1;
    /**
     * Set only when all three bridge requests finish without an exception reaching the outer
     * catch.
     */
    public static boolean configsLoaded;
    public static int unsetValue;


    public static void loadVoiceConfigs() {
        try {
            AdBridge mrBridge = ReaderHelper.getNovelBridge();
            VoicePlayManager.mrTtsInfo = ReaderBookInfo.fromJson(new JSONObject(mrBridge == null
                    ? null
                    : (String) mrBridge.handleReaderCall("GET_LEGAL_READER_MR_TTS_CONFIG", null)));
            AdBridge legalBridge = ReaderHelper.getNovelBridge();
            String jsonData = legalBridge == null
                    ? null
                    : (String) legalBridge.handleReaderCall("GET_LEGAL_READER_TTS_CONFIG", null);
            // A failure in this array is logged, and loading still moves on to the encode list.
            try {
                JSONArray array = new JSONArray(jsonData);
                // The old list is cleared only for a non-empty array, so an empty array keeps the
                // previous entries.
                if (array.length() > 0) {
                    VoicePlayManager.getLegalTtsList().clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // Items that are not objects, or that fromJson turns into null, are
                        // skipped.
                        if (item != null) {
                            ReaderBookInfo info = ReaderBookInfo.fromJson(item);
                            if (info != null) {
                                VoicePlayManager.getLegalTtsList().add(info);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdBridge encodeBridge = ReaderHelper.getNovelBridge();
            String jsonData2 = encodeBridge == null
                    ? null
                    : (String) encodeBridge.handleReaderCall("GET_ENCODE_READER_TTS_CONFIG", null);
            try {
                JSONArray array = new JSONArray(jsonData2);
                // This list is never cleared, so each call appends its entries to those already
                // present.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null) {
                            ReaderBookInfo info = ReaderBookInfo.fromJson(item);
                            if (info != null) {
                                VoicePlayManager.getEncodeTtsList().add(info);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            configsLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the stored string as an int, so a non-numeric stored value makes parseInt throw.
     * Without a presenter the result is 0, not defaultValue, so getSpeed then gives 0 instead of
     * 5.
     */
    public static int getConfigInt(String key, int defaultValue) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            return Integer.parseInt(presenter.settings.getString(key, String.valueOf(defaultValue)));
        }
        return 0;
    }

    
    /**
     * True only when the stored value is 1; a missing key yields 2 and no presenter yields 0, both
     * false.
     */
    public static boolean isType() {
        return getConfigInt("type", 2) == 1;
    }

    
    public static boolean isMutiOfflineType() {
        return getConfigInt("muti_offline_type", 2) == 1;
    }

   
    /**
     * Writes only when value differs from the stored one, with an absent key counting as empty;
     * returns whether a write happened, and false without a presenter.
     */
    public static boolean putConfigString(String key, String value) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null && !TextUtils.equals(value, presenter.settings.getString(key, ""))) {
            presenter.settings.putString(key, value);
            return true;
        }
        return false;
    }

   
    public static boolean setType(boolean hasNet) {
        return putConfigString("type", String.valueOf(hasNet ? 1 : 2));
    }

    
    public static boolean setMutiOfflineType(boolean same) {
        return putConfigString("muti_offline_type", String.valueOf(same ? 1 : 2));
    }

   
    public static int getSpeaker() {
        return getConfigInt("speaker", -1);
    }

   
    public static int getSpeed() {
        return getConfigInt("speed", 5);
    }
}
