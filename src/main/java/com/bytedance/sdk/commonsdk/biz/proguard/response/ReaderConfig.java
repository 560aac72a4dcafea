/*
 * Gson model for the novel, piratedcontentextra and dataset response that carries chapter extras:
 * provider, description, a banner ad and a TTS ad setup. getDataset unwraps that chain, and
 * DatasetInfo.toModel turns the result into a ChapterExtra, filling its operate-ad and TTS-ad
 * parts in stages. As a side effect, toModel writes the cloud TTS speaker list to shared
 * preferences when cloud TTS is on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.response;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.OperateAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class ReaderConfig {
    @SerializedName("novel")
    public ExtraHolder wrapper;

    public DatasetInfo getDataset(){
        return wrapper != null && wrapper.extra != null ? wrapper.extra.dataset : null;
    }

    public class ExtraHolder{
        @SerializedName("piratedcontentextra")
        public DatasetHolder extra;
    }

    public class DatasetHolder{
        @SerializedName("dataset")
        public DatasetInfo dataset;
    }


    public class BannerAd {
        @SerializedName("ad_freq_type")
        public String adFreqType;

        @SerializedName("top_go_url")
        public String topGoUrl;

        @SerializedName("bottom_go_url")
        public String bottomGoUrl;

        @SerializedName("ad_freq")
        public int adFreq;

        @SerializedName("top_banner_pic")
        public String topBannerPic;

        @SerializedName("bottom_banner_pic")
        public String bottomBannerPic;
    }

    public class Speaker {
        @SerializedName("model_name")
        public String modelName;

        @SerializedName("display_name")
        public String displayName;

        @SerializedName("online_id")
        public String onlineId;

        /**
         * Builds the speaker as a JSON object with the same keys Gson reads; on a JSONException it
         * returns null instead of a partial object.
         */
        public JSONObject toJson(){
            JSONObject json = new JSONObject();
            try {
                json.put("display_name", displayName);
                json.put("online_id", onlineId);
                json.put("model_name", modelName);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return json;
        }
    }
    public class TtsConfig {
        @SerializedName("speakers")
        public List<Speaker> speakers;
        @SerializedName("cloud_tts_on")
        public int cloudTtsOn;

        @SerializedName("freq")
        public int freq;
        @SerializedName("freq_type")
        public String freqType;
    }

    public class DatasetInfo {
        @SerializedName("provider")
        public String provider;

        @SerializedName("description")
        public String description;

        @SerializedName("gid")
        public String gid;

        @SerializedName("adbanner")
        public BannerAd adBanner;

        @SerializedName("ttsad")
        public TtsConfig ttsAd;

        /**
         * Builds the model in stages and returns early: no banner gives null, no TTS config gives
         * only description, provider and the operate ad, and cloud TTS off gives that plus the TTS
         * ad frequency.
         */
        public ChapterExtra toModel(){
            if(adBanner == null) return null;
            ChapterExtra chapterExtra = new ChapterExtra();
            chapterExtra.description = description;
            chapterExtra.provider = provider;
            OperateAdInfo adInfo = new OperateAdInfo();
            chapterExtra.operateInfo = adInfo;
            // Only the top banner picture and link go into the operate ad; the bottom banner
            // fields and the banner frequency type are not carried over.
            adInfo.adFreq = adBanner.adFreq;
            adInfo.image = adBanner.topBannerPic;
            adInfo.scheme = adBanner.topGoUrl;

            if(ttsAd == null) return chapterExtra;
            AdInfo2 ad = new AdInfo2();
            chapterExtra.adInfo = ad;
            String freqType = ttsAd.freqType;
            ad.freq = ttsAd.freq;

            // Returning here skips the preference write, so a speaker list stored by an earlier
            // call stays in place.
            if(ttsAd.cloudTtsOn == 0){ // 关闭了云端
                return chapterExtra;
            }

            // Store the cloud TTS speaker list as a JSON array
            if(ttsAd.speakers != null && ttsAd.speakers.size() > 0){
                JSONArray array = new JSONArray();
                for (int i = 0; i < ttsAd.speakers.size(); i++) {
                    array.put(ttsAd.speakers.get(i).toJson());
                }
                String val = array.toString();
                // For example, two speakers are stored as one string holding a JSON array of two
                // objects, each with display_name, online_id and model_name; an empty or null list
                // leaves the stored value untouched.
                SharedPrefsProvider.getPrefs("").putString("key_encode_reader_tts_config", val);
            }
            return chapterExtra;
        }
    }
}
