/*
 * Shared base for parsed models; each parse method sets success.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

public abstract class BaseResponse {
    public boolean success = false;
}
