package com.bytedance.sdk.commonsdk.biz.proguard.sharemodel;

/**
 * Plain text to share; ShareHelper.shareText hands text to ShareAction.withText.
 */
public class TextMedia {
    public String text;
}
