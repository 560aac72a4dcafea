/*
 * Implements RewardApi without declaring any members of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.RewardApi;

public class NovelEventAdapter implements RewardApi {
}
