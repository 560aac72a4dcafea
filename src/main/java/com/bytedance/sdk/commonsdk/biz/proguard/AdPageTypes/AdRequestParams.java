/*
 * Abstract request state: placement id, retry count, load flag, ad info and status.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

public abstract class AdRequestParams {
    public String placementId;
    public int retryCount;
    public boolean isLoaded;
    public AdBaseInfo adInfo;
    public AdStatus status;
}
