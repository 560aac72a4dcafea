/*
 * Holds one ad resource record both as a Room table row and as a JsonBean with JField-annotated
 * public fields. It has mostly the same ids and metrics as AdBizInfo, plus display text, an icon
 * and interaction fields. Values are set and read directly, and toString renders them for logging.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JsonBean;

@Entity(tableName = "AdResourceInfo")
public class AdResourceInfo extends JsonBean {

    // primary id
    @PrimaryKey(autoGenerate = true)
    public long id;

    @JField(name = "adId")
    public String adId;
    //创建类型
    @JField(name = "createType")
    public int createType;
    //广告部位ID
    @JField(name = "placeId")
    public String placeId;
    @JField(name = "adpId")
    public String adpId;
    @JField(name = "adShowId")
    public String adShowId;
    @JField(name = "appId")
    public int appId;
    @JField(name = "adType")
    public String adType;
    @JField(name = "adProviderKey")
    public String adProviderKey;
    /**
     * As in AdBizInfo, ecpm is text and must be parsed before any numeric use.
     */
    @JField(name = "ecpm")
    public String ecpm;
    @JField(name = "timestamp")
    public long timestamp;
    @JField(name = "uuid")
    public String uuid;
    @JField(name = "adSourceId")
    public String adSourceId;
    /**
     * 广告源位置
     */
    @JField(name = "adSourceIndex")
    public int adSourceIndex;
    /**
     * 广告RequestId
     */
    @JField(name = "requestId")
    public String requestId;
    /**
     * 分层ID
     */
    @JField(name = "segmentId")
    public int segmentId;
    /**
     * 分层名称
     */
    @JField(name = "segmentName")
    public String segmentName;
    /**
     * aBTestId, segmentId, adSourceIndex, createType, appId and interactionType are ints that read
     * 0 when never set.
     */
    @JField(name = "aBTestId")
    public int aBTestId;
    /**
     * 自定义标记
     */
    @JField(name = "customJson")
    public String customJson;

    /**
     * 到期时间
     */
    @JField(name = "expireTimestamp")
    public long expireTimestamp;

    @JField(name = "interactionType")
    public int interactionType;

    /**
     * actionText, title, desc, iconUrl and appSixInfo are free text with no length or format
     * check, and any that are null print as null in toString.
     */
    @JField(name = "actionText")
    public String actionText;

    @JField(name = "title")
    public String title;
    @JField(name = "desc")
    public String desc;
    @JField(name = "iconUrl")
    public String iconUrl;

    @JField(name = "appSixInfo")
    public String appSixInfo;

    /**
     * toString joins the fields into one line, labelling each by its field name except for the
     * header.
     */
    @Override
    public String toString() {
        return "AdBizInfo{" +
                "id=" + id +
                ", adType='" + adType + '\'' +
                ", adId='" + adId + '\'' +
                ", adpId='" + adpId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", adShowId='" + adShowId + '\'' +
                ", createType=" + createType +
                ", appId=" + appId +
                ", adProviderKey='" + adProviderKey + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", uuid='" + uuid + '\'' +
                ", timestamp=" + timestamp +
                ", adSourceId='" + adSourceId + '\'' +
                ", adSourceIndex=" + adSourceIndex +
                ", requestId='" + requestId + '\'' +
                ", segmentId=" + segmentId +
                ", aBTestId='" + aBTestId + '\'' +
                ", expireTimestamp=" + expireTimestamp +
                ", segmentName=" + segmentName +
                ", interactionType=" + interactionType +
                ", actionText=" + actionText +
                ", title=" + title +
                ", desc=" + desc +
                ", iconUrl=" + iconUrl +
                ", appSixInfo=" + appSixInfo +
                ", customJson=" + customJson +
                '}';
    }
}
