package com.hz.wzsdk.ad.entity;

import java.io.Serializable;

/**
 * One shared placement from the backend: the ad type (1 reward video, 6 feed, ...) and the
 * placement id to use for it.
 */
public class AdSharePlacementBean implements Serializable {
    private int adType;
    private String shareAdpId;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getShareAdpId() {
        return shareAdpId;
    }

    public void setShareAdpId(String shareAdpId) {
        this.shareAdpId = shareAdpId;
    }
}
