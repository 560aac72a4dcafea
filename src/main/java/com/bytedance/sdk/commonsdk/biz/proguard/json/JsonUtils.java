package com.bytedance.sdk.commonsdk.biz.proguard.json;

import com.alibaba.fastjson.JSON;

/**
 * The fastjson entry points (parse, serialize, default features) under the SDK's name.
 */
public abstract class JsonUtils extends JSON {
}
