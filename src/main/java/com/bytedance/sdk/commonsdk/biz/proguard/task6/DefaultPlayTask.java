/*
 * Adds no fields or methods; it only declares itself a FilterApi.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task6;

import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.FilterApi;

public class DefaultPlayTask implements FilterApi {
}
