/*
 * Holds one ad's details in public mutable fields that gatherers fill in. getAll turns them into a
 * HashMap with snake_case keys, and toString builds a log string. Neither one includes type, and
 * getAll also leaves out styleCode, loadTime, showTime, expireTime, coverUrl-when-empty and
 * endCard-when-empty. @Keep stops code shrinking from removing or renaming the class and its
 * fields.
 */
package com.b.w.core.detail;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * 广告详细信息类
 */
@Keep
public class AdsDetail {
    /**
     * FieldObject.enumField logs under the same literal text, so one tag filter shows both.
     */
    public static final String TAG = "AdsDetail";

    public String appName;              //app_name

    public String appVersion;           //app_version

    public String corp;                 //corp

    public String pkgName;              //package_name

    public String creative;             //creative

    public String compaign;             //campaign

    public String cta;                  //cta

    public String deepLink;             //deep_link

    public String landingPage;          //landing_page

    public String videoLink;            //video_link

    /**
     * The int fields default to 0 when never set. getAll still writes that 0 as an Integer, so an
     * unset size cannot be told apart from a real 0.
     */
    public int width;                   //width = 广告宽

    public int height;                  //height = 广告高

    public String title;                //title

    public String desc;                 //desc

    public String buttonText;           //btn_text

    public String coverUrl;             //cover_url = 封面图地址

    public String iconUrl;              //icon_url = ICON图地址

    public String endCard;              //end_card

    public String downloadUrl;          //download_url = 应用下载地址

    /**
     * Nothing in getAll or toString reads this field.
     */
    public int type;

    public int styleCode;               //g = int

    public long loadTime;               //h = long

    public long showTime;               //i = long

    public long expireTime;             //j = long


    public AdsDetail() {

    }

    /**
     * 获得当前类的所有的字段的键值对
     */
    public HashMap getAll() {
        // The map is raw, and its values mix String and Integer, so readers must check each
        // value's type.
        HashMap map = new HashMap();

        // Each field from here through btn_text always gets its key, even when the value is null,
        // because HashMap allows null values.
        map.put("app_name", appName);
            map.put("app_version", appVersion);
                map.put("corp", corp);
                    map.put("package_name", pkgName);
                        map.put("creative", creative);
                            map.put("campaign", compaign);
                                map.put("cta", cta);
                                    map.put("deep_link", deepLink);
                                        map.put("landing_page", landingPage);
                                            map.put("video_link", videoLink);
                                                map.put("download_url", downloadUrl);
                                                    map.put("width", width);
                                                        map.put("height", height);
                                                            map.put("title", title);
                                                                map.put("desc", desc);
                                                                    map.put("btn_text", buttonText);
                                                                        // Only the single statement after each if is
                                                                        // guarded. coverUrl and endCard are skipped when
                                                                        // null or "". Despite its indentation, icon_url is
                                                                        // put every time.
                                                                        if (!TextUtils.isEmpty(coverUrl))
                                                                            map.put("cover_url", coverUrl);
                                                                            map.put("icon_url", iconUrl);
                                                                            if (!TextUtils.isEmpty(endCard))
                                                                            map.put("end_card", endCard);

        return map;
    }


    public String toString() {
        // Strings are wrapped in single quotes, so a null prints as 'null'. The long and int
        // fields are labelled g to j, and title, desc, the URLs and the sizes are not printed.
        return "AdsDetail{" +
                "g=" + styleCode +
                ", h=" + loadTime +
                ", i=" + showTime +
                ", j=" + expireTime +
                ", appNaem='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", corp='" + corp + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", creative='" + creative + '\'' +
                ", compaign='" + compaign + '\'' +
                ", cta='" + cta + '\'' +
                ", deepLink='" + deepLink + '\'' +
                ", landingPage='" + landingPage + '\'' +
                ", videoLink='" + videoLink + '\'' +
                '}';
    }
}
