/*
 * Mutable product record made of string fields. toString gives a readable dump for logging.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

public class Product {
    public String id;
    public String desc;
    public String price;
    public String available;
    public String isInitDefault;
    public String tagText;
    public String tagFontColor;
    public String tagImage;
    public String present;
    public String extra;
    public String status;

    @Override
    public String toString() {
        // Only nine fields are printed, so extra and status never appear in this output.
        return "Product{" +
                "id='" + id + '\'' +
                ", desc='" + desc + '\'' +
                ", price='" + price + '\'' +
                ", available='" + available + '\'' +
                ", isInitDefault='" + isInitDefault + '\'' +
                ", tagText='" + tagText + '\'' +
                ", tagFontColor='" + tagFontColor + '\'' +
                ", tagImage='" + tagImage + '\'' +
                ", present='" + present + '\'' +
                '}';
    }
}
