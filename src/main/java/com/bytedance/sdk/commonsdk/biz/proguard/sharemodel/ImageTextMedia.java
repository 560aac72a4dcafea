package com.bytedance.sdk.commonsdk.biz.proguard.sharemodel;

/**
 * An image shared together with a text: ShareHelper.shareImageText sends the text with
 * withText and the image (chosen as for ImageMedia) with withMedia.
 */
public class ImageTextMedia extends ImageMedia {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
