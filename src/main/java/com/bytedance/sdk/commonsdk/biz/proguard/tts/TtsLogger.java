/*
 * Lazily created singleton that turns TTS log lines into statistics reports. Each method builds a
 * JSON object with module, code, step and info, and passes the same values again as separate
 * arguments to StatReporter.report. The methods differ only in module and step: disable, duration
 * or log.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts;

import com.bytedance.sdk.commonsdk.biz.proguard.stat.StatReporter;

import org.json.JSONObject;

public class TtsLogger {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile TtsLogger instance;

    public static TtsLogger getInstance(){
        if(instance == null){
            synchronized (TtsLogger.class){
                if(instance == null){
                    instance = new TtsLogger();
                }
            }
        }
        return instance;
    }
    public void logDisable(String info, String code){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module","tts_voice_disable");
            jsonObject.put("code",code);
            jsonObject.put("step","disable");
            jsonObject.put("info",info);
        } catch (Exception e) {
        }
        // The report is sent even if a put failed, so the JSON may be partial.
        StatReporter.getInstance().report("tts_voice_disable", code, "disable", info, jsonObject);
    }

    /**
     * ReaderStatManager.logError reports its errors here with code "0".
     */
    public void logDuration(String info, String code){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module","tts_voice_duration");
            jsonObject.put("code",code);
            jsonObject.put("step","duration");
            jsonObject.put("info",info);
        } catch (Exception e) {
        }
        StatReporter.getInstance().report("tts_voice_duration", code, "duration", info, jsonObject);
    }

    /**
     * A general TTS log line: module tts_voice and step log, otherwise as logDisable.
     */
    public void log(String info, String code){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module","tts_voice");
            jsonObject.put("code",code);
            jsonObject.put("step","log");
            jsonObject.put("info",info);
        } catch (Exception e) {
        }
        StatReporter.getInstance().report("tts_voice", code, "log", info, jsonObject);
    }
}
