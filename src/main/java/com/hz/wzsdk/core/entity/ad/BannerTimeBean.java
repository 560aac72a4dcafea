package com.hz.wzsdk.core.entity.ad;

import java.io.Serializable;

/**
 * The banner stay-time answer: stayTime is in seconds and reads as 0 when the server sends none.
 */
public class BannerTimeBean implements Serializable {
    private long stayTime;

    public long getStayTime() {
        return stayTime;
    }
}
