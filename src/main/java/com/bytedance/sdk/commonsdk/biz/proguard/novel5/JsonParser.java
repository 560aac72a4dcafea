package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import org.json.JSONObject;

/**
 * JSON 解析器接口
 *
 * @param <T> 解析后的数据类型
 * @see RecommendParser 推荐接口的 JSON 解析实现
 */
public interface JsonParser<T> {
    /**
     * 解析 JSON 对象
     *
     * @param json 待解析的 JSON 对象
     * @return 解析后的数据对象
     */
    T parse(JSONObject json);
}
