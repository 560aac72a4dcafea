/*
 * Holds one ad record both as a Room table row and, through its JField-annotated public fields, as
 * a JsonBean. Fields are read and written directly, with no setters or checks, and toString turns
 * the whole record into one log line.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JsonBean;

@Entity(tableName = "AdBizInfo")
public class AdBizInfo extends JsonBean {

    // primary id
    @PrimaryKey(autoGenerate = true)
    public long id;

    /**
     * adType is a String here while AdShowInfo holds it as an int, so copying between the two
     * needs a conversion.
     */
    @JField(name = "adType")
    public String adType;
    @JField(name = "adId")
    public String adId;
    @JField(name = "adpId")
    public String adpId;
    //广告部位ID
    @JField(name = "placeId")
    public String placeId;
    // show id
    @JField(name = "showId")
    public String showId;

    @JField(name = "adShowId")
    public String adShowId;
    //创建类型
    @JField(name = "createType")
    public int createType;
    @JField(name = "appId")
    public int appId;
    @JField(name = "adProviderKey")
    public String adProviderKey;
    /**
     * ecpm and icpm are kept as text, so any sorting or comparison must parse them first, and a
     * null or non-numeric value makes such a parse throw.
     */
    @JField(name = "ecpm")
    public String ecpm;

    @JField(name = "icpm")
    public String icpm;

    @JField(name = "tagId")
    public String tagId;
    /**
     * 加载耗时
     */
    @JField(name = "loadTime")
    public long loadTime;

    /**
     * toString prints node under the label actionType, so logs show it by that name.
     */
    @JField(name = "node")
    public String node;

    @JField(name = "uuid")
    public String uuid;
    /**
     * timestamp, startStamp, endStamp and expireTimestamp are plain longs; one that was never set
     * stays 0, which cannot be told apart from a real 0.
     */
    @JField(name = "timestamp")
    public long timestamp;

    @JField(name = "capSign")
    public String capSign;
    @JField(name = "startStamp")
    public long startStamp;
    @JField(name = "endStamp")
    public long endStamp;

    @JField(name = "adSourceId")
    public String adSourceId;

    @JField(name = "networkType")
    public String networkType;

    /**
     * extraInfo and customJson are single Strings, so any structure inside them must be parsed by
     * whoever reads them.
     */
    @JField(name = "extraInfo")
    public String extraInfo;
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
     * Like the other int fields, aBTestId is 0 until set; toString prints it inside quotes as if
     * it were text.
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


    /**
     * toString concatenates the fields and prints null for unset Strings; showId, networkType and
     * extraInfo are left out, so they never appear in logs built from it.
     */
    @Override
    public String toString() {
        return "AdBizInfo{" +
                "id=" + id +
                ", adType='" + adType + '\'' +
                ", adId='" + adId + '\'' +
                ", adpId='" + adpId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", actionType='" + node + '\'' +
                ", adShowId='" + adShowId + '\'' +
                ", createType=" + createType +
                ", appId=" + appId +
                ", adProviderKey='" + adProviderKey + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", icpm='" + icpm + '\'' +
                ", tagId='" + tagId + '\'' +
                ", loadTime=" + loadTime +
                ", uuid='" + uuid + '\'' +
                ", timestamp=" + timestamp +
                ", capSign='" + capSign + '\'' +
                ", startStamp=" + startStamp +
                ", endStamp=" + endStamp +
                ", adSourceId='" + adSourceId + '\'' +
                ", adSourceIndex=" + adSourceIndex +
                ", requestId='" + requestId + '\'' +
                ", segmentId=" + segmentId +
                ", aBTestId='" + aBTestId + '\'' +
                ", expireTimestamp=" + expireTimestamp +
                ", segmentName=" + segmentName +
                ", customJson=" + customJson +
                '}';
    }
}
