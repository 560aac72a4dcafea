/*
 * Holds one product's display fields. Strings default to "" and numbers to -1, so fields left
 * unassigned read as empty or -1 rather than null or 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

public class ProductInfo {
    public String productId = "";
    public String desc = "";
    public String price = "";
    public int available = -1;
    public String defaultFlag = "";
    public String tagText = "";
    public String tagFontColor = "";
    public String tagFontColorNight = "";
    public long tagImage = -1L;
    public long tagImageNight = -1L;
    public String presentText = "";

    public String getTagFontColorNight() {
        return tagFontColorNight;
    }

    public String getPresentText() {
        return presentText;
    }
}
