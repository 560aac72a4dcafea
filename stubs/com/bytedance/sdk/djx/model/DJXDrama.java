// Stand-in for the short-drama SDK's drama model (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    /** Episode, counted from 1. */
    public int index;
    public int total;
    public String title;
    public String coverImage;
    public String type;

    public DJXDrama(long id, int index) {
        this.id = id;
        this.index = index;
    }
}
