/*
 * Wraps a PayPreviewCallback so relays can reach its listener field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class AdResultHolder {

    public final PayPreviewCallback holder;

    public AdResultHolder(PayPreviewCallback holder) {
        this.holder = holder;
    }
}
