/*
 * Gson model of an ad response. The top object holds a result code, a message, a request id and a
 * DataDTO payload. The payload nests an AppEventDTO of string lists, a VideoDTO with its own
 * VideoEventDTO, and a piclist that reuses VideoDTO. Fields map to wire keys through
 * @SerializedName, so Java field names can change without touching the JSON. Every class repeats
 * the same three static parsers: a whole string to one object, the value under one key of an outer
 * object (org.json, then Gson), and a JSON array to an ArrayList. Every class implements
 * Serializable, so a parsed tree can be written with Java serialization.
 */
package com.dream.dreaminfo;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson sets only the fields whose keys are present, so any absent key stays null, and callers must
 * null-check every getter.
 */
public class DreamAdInfo implements Serializable {

    @SerializedName("data")
    private DataDTO data;
    @SerializedName("msg")
    private String msg;
    /**
     * Request id of the response, kept as a String with no format check.
     */
    @SerializedName("reqid")
    private String reqid;
    /**
     * Boxed, so a missing "result" reads as null rather than 0; unboxing it into an int without a
     * check throws NullPointerException.
     */
    @SerializedName("result")
    private Integer result;

    /**
     * 把json字符串转成对象
     *
     * @param str
     * @return
     */
    public static DreamAdInfo objectFromData(String str) {

        // Creates a Gson per call. A null or empty string yields null, and malformed JSON throws
        // Gson's unchecked JsonSyntaxException, which is not caught here.
        return new Gson().fromJson(str, DreamAdInfo.class);

    }

    /**
     * 把json字符串转成某个dataKey 的对象
     *
     * @param str
     * @param key
     * @return
     */
    public static DreamAdInfo objectFromData(String str, String key) {
        // Only org.json's JSONException is caught, for invalid outer JSON or a missing key, and it
        // gives null. A value that Gson cannot map still throws JsonSyntaxException.
        try {
            //取出key对应的json字符串
            JSONObject jsonObject = new JSONObject(str);
            // On Android's org.json, a nested object value comes back as its JSON text. So str
            // {"ad":{"msg":"ok"}} with key "ad" yields {"msg":"ok"}, and then an object whose msg
            // is "ok".
            String strJson = jsonObject.getString(key);
            return new Gson().fromJson(strJson, DreamAdInfo.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 将json字符串转成对象集合
     *
     * @param str
     * @return
     */
    public static List<DreamAdInfo> arrayDreamAdInfoFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds DreamAdInfo elements instead of maps. "[{},{}]" gives a two-element ArrayList,
        // and empty input gives null.
        Type listType = new TypeToken<ArrayList<DreamAdInfo>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(str, listType);


    }


    /**
     * Plain accessors with no copying or validation; the getters return the stored references, so
     * editing a returned DataDTO changes this object.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * Payload of one ad. Its own reqid is kept apart from the reqid at the top level, and the two
     * are not reconciled here.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("actype")
        private Integer actype;
        @SerializedName("adtype")
        private String adtype;
        /**
         * Nested object parsed recursively by Gson into AppEventDTO; null if the key is absent or
         * set to JSON null.
         */
        @SerializedName("app_event")
        private AppEventDTO appEvent;
        @SerializedName("appIconUrl")
        private String appIconUrl;
        @SerializedName("appPermissionInfoUrl")
        private String appPermissionInfoUrl;
        @SerializedName("appPrivacyUrl")
        private String appPrivacyUrl;
        /**
         * Numeric keys are boxed Integers. A JSON number with a fraction, such as 4.5, makes Gson
         * throw rather than truncate, and a missing key leaves null.
         */
        @SerializedName("appScore")
        private Integer appScore;
        @SerializedName("appSize")
        private Integer appSize;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("appname")
        private String appname;
        @SerializedName("bundle")
        private String bundle;
        @SerializedName("corporationName")
        private String corporationName;
        @SerializedName("deeplink")
        private String deeplink;
        @SerializedName("des")
        private String des;
        /**
         * The payload's height and width are separate from the height and width inside VideoDTO;
         * nothing in this class links them.
         */
        @SerializedName("height")
        private Integer height;
        @SerializedName("introductionInfo")
        private String introductionInfo;
        @SerializedName("link")
        private String link;
        @SerializedName("lurl")
        private String lurl;
        @SerializedName("nurl")
        private String nurl;
        @SerializedName("permissionInfo")
        private String permissionInfo;
        @SerializedName("reqid")
        private String reqid;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value. A number becomes a
         * Double (2 reads as 2.0), a quoted string stays a String, and a nested object becomes a
         * map.
         */
        @SerializedName("price")
        private Object price;
        @SerializedName("shake")
        private Integer shake;
        @SerializedName("shake_ratio")
        private Integer shakeRatio;
        @SerializedName("title")
        private String title;
        /**
         * video and each piclist entry share the VideoDTO shape, so an entry fills only those of
         * its keys that the JSON carries.
         */
        @SerializedName("video")
        private VideoDTO video;
        @SerializedName("width")
        private Integer width;
        /**
         * Null when the key is absent, but an empty JSON array gives an empty list, so only the
         * null tells "no key" apart from "no entries".
         */
        @SerializedName("piclist")
        private List<VideoDTO> piclist;

        /**
         * 把json字符串转成对象
         *
         * @param str
         * @return
         */
        public static DataDTO objectFromData(String str) {

            // Same Gson parsing as the single-object parser at the top level, targeting DataDTO
            // directly, so the payload can be parsed without its wrapper.
            return new Gson().fromJson(str, DataDTO.class);
        }

        /**
         * 把josn字符串转成某个key下的对象
         *
         * @param str
         * @param key
         * @return
         */
        public static DataDTO objectFromData(String str, String key) {
            // The Gson instance is built before the try, so it exists even when the key lookup
            // fails and null is returned.
            Gson gson = new Gson();
            try {
                //取出key对应的json字符串
                JSONObject jsonObject = new JSONObject(str);
                // A missing key and a JSON null value both end in a null return.
                String strJson = jsonObject.getString(key);
                return gson.fromJson(strJson, DataDTO.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 将json字符串转成对象集合
         *
         * @param str
         * @return
         */
        public static List<DataDTO> arrayDataDTOFromData(String str) {

            // Returns an ArrayList of DataDTO for a JSON array; an array element that is not an
            // object makes Gson throw.
            Type listType = new TypeToken<ArrayList<DataDTO>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }


        public Integer getActype() {
            return actype;
        }

        public void setActype(Integer actype) {
            this.actype = actype;
        }

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public AppEventDTO getAppEvent() {
            return appEvent;
        }

        public void setAppEvent(AppEventDTO appEvent) {
            this.appEvent = appEvent;
        }

        public String getAppIconUrl() {
            return appIconUrl;
        }

        public void setAppIconUrl(String appIconUrl) {
            this.appIconUrl = appIconUrl;
        }

        public String getAppPermissionInfoUrl() {
            return appPermissionInfoUrl;
        }

        public void setAppPermissionInfoUrl(String appPermissionInfoUrl) {
            this.appPermissionInfoUrl = appPermissionInfoUrl;
        }

        public String getAppPrivacyUrl() {
            return appPrivacyUrl;
        }

        public void setAppPrivacyUrl(String appPrivacyUrl) {
            this.appPrivacyUrl = appPrivacyUrl;
        }

        public Integer getAppScore() {
            return appScore;
        }

        public void setAppScore(Integer appScore) {
            this.appScore = appScore;
        }

        public Integer getAppSize() {
            return appSize;
        }

        public void setAppSize(Integer appSize) {
            this.appSize = appSize;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getBundle() {
            return bundle;
        }

        public void setBundle(String bundle) {
            this.bundle = bundle;
        }

        public String getCorporationName() {
            return corporationName;
        }

        public void setCorporationName(String corporationName) {
            this.corporationName = corporationName;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public String getIntroductionInfo() {
            return introductionInfo;
        }

        public void setIntroductionInfo(String introductionInfo) {
            this.introductionInfo = introductionInfo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLurl() {
            return lurl;
        }

        public void setLurl(String lurl) {
            this.lurl = lurl;
        }

        public String getNurl() {
            return nurl;
        }

        public void setNurl(String nurl) {
            this.nurl = nurl;
        }

        public String getPermissionInfo() {
            return permissionInfo;
        }

        public void setPermissionInfo(String permissionInfo) {
            this.permissionInfo = permissionInfo;
        }

        /**
         * Returns whatever type Gson produced, so callers test with instanceof before reading a
         * number: for example, Double for 1.5 or String for "1.5".
         */
        public Object getPrice() {
            return price;
        }

        /**
         * Accepts only Double, so a value set here reads back as a Double or null, unlike a parsed
         * value.
         */
        public void setPrice(Double price) {
            this.price = price;
        }

        public Integer getShake() {
            return shake;
        }

        public void setShake(Integer shake) {
            this.shake = shake;
        }

        public Integer getShakeRatio() {
            return shakeRatio;
        }

        public void setShakeRatio(Integer shakeRatio) {
            this.shakeRatio = shakeRatio;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public VideoDTO getVideo() {
            return video;
        }

        public void setVideo(VideoDTO video) {
            this.video = video;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public List<VideoDTO> getPiclist() {
            return piclist;
        }

        public void setPiclist(List<VideoDTO> piclist) {
            this.piclist = piclist;
        }

        /**
         * Accessors for the reqid inside the payload, distinct from DreamAdInfo.getReqid at the
         * top level.
         */
        public String getReqid() {
            return reqid;
        }

        public void setReqid(String reqid) {
            this.reqid = reqid;
        }

        /**
         * Each key maps to a list of strings. An empty JSON array gives an empty list, a missing
         * key gives null, and a numeric element such as 5 is read by Gson as the string "5".
         */
        public static class AppEventDTO implements Serializable {

            @SerializedName("click")
            private List<String> click;
            @SerializedName("close")
            private List<String> close;
            @SerializedName("deeplink_install")
            private List<String> deeplinkInstall;
            @SerializedName("deeplink_open_fail")
            private List<String> deeplinkOpenFail;
            @SerializedName("deeplink_open_ok")
            private List<String> deeplinkOpenOk;
            @SerializedName("deeplink_uninstall")
            private List<String> deeplinkUninstall;
            @SerializedName("down_done")
            private List<String> downDone;
            @SerializedName("install_done")
            private List<String> installDone;
            @SerializedName("open_urls")
            private List<String> openUrls;
            @SerializedName("show")
            private List<String> show;
            @SerializedName("start_down")
            private List<String> startDown;
            @SerializedName("start_install")
            private List<String> startInstall;

            /**
             * 把json字符串转成对象
             *
             * @param str
             * @return
             */
            public static AppEventDTO objectFromData(String str) {

                // Whole-string parser for a JSON text that holds just one event block.
                return new Gson().fromJson(str, AppEventDTO.class);

            }

            /**
             * 把某个json字符串转成某个key下的对象
             *
             * @param str
             * @param key
             * @return
             */
            public static AppEventDTO objectFromData(String str, String key) {
                // Looks up key in the outer object, then parses its text. str
                // {"app_event":{"show":["a"]}} with key "app_event" gives a show list of one
                // string.
                Gson gson = new Gson();
                try {
                    //取出key对应的json字符串
                    JSONObject jsonObject = new JSONObject(str);
                    String strJson = jsonObject.getString(key);
                    return gson.fromJson(strJson, AppEventDTO.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * 将json字符串转成对象集合
             *
             * @param str
             * @return
             */
            public static List<AppEventDTO> arrayAppEventDTOFromData(String str) {

                // Parses an array of event blocks into an ArrayList. Each element is parsed on its
                // own, so a field may be null in one element and set in another.
                Type listType = new TypeToken<ArrayList<AppEventDTO>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * The getters return the lists held in the object, not copies, so adding to a returned
             * list changes what later callers see.
             */
            public List<String> getClick() {
                return click;
            }

            public void setClick(List<String> click) {
                this.click = click;
            }

            public List<String> getClose() {
                return close;
            }

            public void setClose(List<String> close) {
                this.close = close;
            }

            public List<String> getDeeplinkInstall() {
                return deeplinkInstall;
            }

            public void setDeeplinkInstall(List<String> deeplinkInstall) {
                this.deeplinkInstall = deeplinkInstall;
            }

            public List<String> getDeeplinkOpenFail() {
                return deeplinkOpenFail;
            }

            public void setDeeplinkOpenFail(List<String> deeplinkOpenFail) {
                this.deeplinkOpenFail = deeplinkOpenFail;
            }

            public List<String> getDeeplinkOpenOk() {
                return deeplinkOpenOk;
            }

            public void setDeeplinkOpenOk(List<String> deeplinkOpenOk) {
                this.deeplinkOpenOk = deeplinkOpenOk;
            }

            public List<String> getDeeplinkUninstall() {
                return deeplinkUninstall;
            }

            public void setDeeplinkUninstall(List<String> deeplinkUninstall) {
                this.deeplinkUninstall = deeplinkUninstall;
            }

            public List<String> getDownDone() {
                return downDone;
            }

            public void setDownDone(List<String> downDone) {
                this.downDone = downDone;
            }

            public List<String> getInstallDone() {
                return installDone;
            }

            public void setInstallDone(List<String> installDone) {
                this.installDone = installDone;
            }

            public List<String> getOpenUrls() {
                return openUrls;
            }

            public void setOpenUrls(List<String> openUrls) {
                this.openUrls = openUrls;
            }

            public List<String> getShow() {
                return show;
            }

            public void setShow(List<String> show) {
                this.show = show;
            }

            public List<String> getStartDown() {
                return startDown;
            }

            public void setStartDown(List<String> startDown) {
                this.startDown = startDown;
            }

            public List<String> getStartInstall() {
                return startInstall;
            }

            /**
             * Setters replace the whole list reference; passing null leaves the field in the same
             * state as a missing key.
             */
            public void setStartInstall(List<String> startInstall) {
                this.startInstall = startInstall;
            }
        }

        /**
         * Media block holding url, cover, afterhtml and dimension fields plus a nested
         * VideoEventDTO; the same class also describes each piclist entry.
         */
        public static class VideoDTO implements Serializable {

            @SerializedName("afterhtml")
            private String afterhtml;
            @SerializedName("cover")
            private String cover;
            /**
             * Boxed like the other numbers: duration and skip are null when absent, and a
             * fractional value such as 15.5 makes parsing throw.
             */
            @SerializedName("duration")
            private Integer duration;
            @SerializedName("height")
            private Integer height;
            @SerializedName("skip")
            private Integer skip;
            @SerializedName("url")
            private String url;
            /**
             * Nested VideoEventDTO, null when absent in the JSON, so its lists need a null check
             * on this field first.
             */
            @SerializedName("video_event")
            private VideoEventDTO videoEvent;
            @SerializedName("width")
            private Integer width;

            /**
             * 把json字符串转成对象
             *
             * @param str
             * @return
             */
            public static VideoDTO objectFromData(String str) {

                // Parses a single media object, such as one piclist element taken out on its own.
                return new Gson().fromJson(str, VideoDTO.class);

            }

            /**
             * 把某个json字符串转成某个key下的对象
             *
             * @param str
             * @param key
             * @return
             */
            public static VideoDTO objectFromData(String str, String key) {

                // Returns null only on org.json errors. With key "video" and str
                // {"video":{"url":"u"}}, strJson is {"url":"u"} and the result's url is "u".
                Gson gson = new Gson();
                try {
                    //取出key对应的json字符串
                    JSONObject jsonObject = new JSONObject(str);
                    String strJson = jsonObject.getString(key);
                    return gson.fromJson(strJson, VideoDTO.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * 将json字符串转成对象集合
             *
             * @param str
             * @return
             */
            public static List<VideoDTO> arrayVideoDTOFromData(String str) {

                // Parses an array, such as the piclist value on its own, into VideoDTO elements in
                // array order.
                Type listType = new TypeToken<ArrayList<VideoDTO>>() {
                }.getType();

                return new Gson().fromJson(str, listType);

            }

            public String getAfterhtml() {
                return afterhtml;
            }

            public void setAfterhtml(String afterhtml) {
                this.afterhtml = afterhtml;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public Integer getDuration() {
                return duration;
            }

            public void setDuration(Integer duration) {
                this.duration = duration;
            }

            public Integer getHeight() {
                return height;
            }

            public void setHeight(Integer height) {
                this.height = height;
            }

            public Integer getSkip() {
                return skip;
            }

            public void setSkip(Integer skip) {
                this.skip = skip;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Returns the nested reference directly, so changes made through it change this
             * VideoDTO.
             */
            public VideoEventDTO getVideoEvent() {
                return videoEvent;
            }

            public void setVideoEvent(VideoEventDTO videoEvent) {
                this.videoEvent = videoEvent;
            }

            public Integer getWidth() {
                return width;
            }

            public void setWidth(Integer width) {
                this.width = width;
            }

            /**
             * Lists of strings keyed by pay_25, pay_50, pay_75, pay_100, skiptrack and start_play.
             * As in AppEventDTO, empty arrays give empty lists and missing keys give null.
             */
            public static class VideoEventDTO implements Serializable {

                @SerializedName("pay_100")
                private List<String> pay100;
                @SerializedName("pay_25")
                private List<String> pay25;
                @SerializedName("pay_50")
                private List<String> pay50;
                @SerializedName("pay_75")
                private List<String> pay75;
                @SerializedName("skiptrack")
                private List<String> skiptrack;
                @SerializedName("start_play")
                private List<String> startPlay;

                /**
                 * 把json字符串转成对象
                 *
                 * @param str
                 * @return
                 */
                public static VideoEventDTO objectFromData(String str) {

                    // Whole-string parser; a top-level JSON array instead of an object makes Gson
                    // throw here.
                    return new Gson().fromJson(str, VideoEventDTO.class);

                }

                /**
                 * 把某个json字符串转成某个key下的对象
                 *
                 * @param str
                 * @param key
                 * @return
                 */
                public static VideoEventDTO objectFromData(String str, String key) {

                    // Key lookup, then a Gson parse, with the same null-on-JSONException rule as
                    // the other keyed parsers in this file.
                    Gson gson = new Gson();
                    try {
                        //取出key对应的json字符串
                        JSONObject jsonObject = new JSONObject(str);
                        String strJson = jsonObject.getString(key);
                        return gson.fromJson(strJson, VideoEventDTO.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;

                }

                /**
                 * 将json字符串转成对象集合
                 *
                 * @param str
                 * @return
                 */
                public static List<VideoEventDTO> arrayVideoEventDTOFromData(String str) {

                    // Element order in the returned ArrayList follows the order of the JSON array.
                    Type listType = new TypeToken<ArrayList<VideoEventDTO>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                /**
                 * These accessors store and return list references as given, with no copy and no
                 * substitution for null.
                 */
                public List<String> getPay100() {
                    return pay100;
                }

                public void setPay100(List<String> pay100) {
                    this.pay100 = pay100;
                }

                public List<String> getPay25() {
                    return pay25;
                }

                public void setPay25(List<String> pay25) {
                    this.pay25 = pay25;
                }

                public List<String> getPay50() {
                    return pay50;
                }

                public void setPay50(List<String> pay50) {
                    this.pay50 = pay50;
                }

                public List<String> getPay75() {
                    return pay75;
                }

                public void setPay75(List<String> pay75) {
                    this.pay75 = pay75;
                }

                public List<String> getSkiptrack() {
                    return skiptrack;
                }

                public void setSkiptrack(List<String> skiptrack) {
                    this.skiptrack = skiptrack;
                }

                public List<String> getStartPlay() {
                    return startPlay;
                }

                public void setStartPlay(List<String> startPlay) {
                    this.startPlay = startPlay;
                }
            }
        }
    }
}
