/*
 * Plain mutable holder for one ad slot's id, type, name, index, tag and url, all set through one
 * constructor. Only the name has a getter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

/**
 * 广告信息
 */
public class AdSlotInfo {

    public String slotId;
    public int slotType;
    public String slotName;
    public int slotIndex;
    public String slotTag;
    public String slotUrl;

    public AdSlotInfo(String slotId, int slotType, String slotName, int slotIndex, String slotTag, String slotUrl) {
        this.slotId = slotId;
        this.slotType = slotType;
        this.slotName = slotName;
        this.slotIndex = slotIndex;
        this.slotTag = slotTag;
        this.slotUrl = slotUrl;
    }

    public String getSlotName() {
        return slotName;
    }


}
