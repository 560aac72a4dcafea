package com.bytedance.sdk.commonsdk.biz.proguard.response;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterExtra;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.OperateAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vendor.core.lib.json.mapping.annotations.JsonAlias;

public class ReaderConfig {
    @JsonAlias("novel")
    public ExtraHolder wrapper;

    public DatasetInfo getDataset(){
        return wrapper != null && wrapper.extra != null ? wrapper.extra.dataset : null;
    }

    public class ExtraHolder{
        @JsonAlias("piratedcontentextra")
        public DatasetHolder extra;
    }

    public class DatasetHolder{
        @JsonAlias("dataset")
        public DatasetInfo dataset;
    }


    public class BannerAd {
        @JsonAlias("ad_freq_type")
        public String adFreqType;

        @JsonAlias("top_go_url")
        public String topGoUrl;

        @JsonAlias("bottom_go_url")
        public String bottomGoUrl;

        @JsonAlias("ad_freq")
        public int adFreq;

        @JsonAlias("top_banner_pic")
        public String topBannerPic;

        @JsonAlias("bottom_banner_pic")
        public String bottomBannerPic;
    }

    public class Speaker {
        @JsonAlias("model_name")
        public String modelName;

        @JsonAlias("display_name")
        public String displayName;

        @JsonAlias("online_id")
        public String onlineId;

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
        @JsonAlias("speakers")
        public List<Speaker> speakers;
        @JsonAlias("cloud_tts_on")
        public int cloudTtsOn;

        @JsonAlias("freq")
        public int freq;
        @JsonAlias("freq_type")
        public String freqType;
    }

    public class DatasetInfo {
        @JsonAlias("provider")
        public String provider;

        @JsonAlias("description")
        public String description;

        @JsonAlias("gid")
        public String gid;

        @JsonAlias("adbanner")
        public BannerAd adBanner;

        @JsonAlias("ttsad")
        public TtsConfig ttsAd;

        public ChapterExtra toModel(){
            if(adBanner == null) return null;
            ChapterExtra chapterExtra = new ChapterExtra();
            chapterExtra.description = description;
            chapterExtra.provider = provider;
            OperateAdInfo adInfo = new OperateAdInfo();
            chapterExtra.operateAdInfo = adInfo;
            adInfo.adFreq = adBanner.adFreq;
            adInfo.topBannerPic = adBanner.topBannerPic;
            adInfo.topGoUrl = adBanner.topGoUrl;

            AdInfo2 ad = new AdInfo2();
            chapterExtra.adInfo2 = ad;
            String freqType = ttsAd.freqType;
            ad.freq = ttsAd.freq;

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
                SharedPrefsProvider.getPrefs("").putString("key_encode_reader_tts_config", val);
            }
            return chapterExtra;
        }
    }
}
