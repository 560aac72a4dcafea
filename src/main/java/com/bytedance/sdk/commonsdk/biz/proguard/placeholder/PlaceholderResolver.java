/*
 * Contract that maps a tag name to a resolver, which turns a JSON object into a value of a type
 * the caller chooses.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.placeholder;

import org.json.JSONObject;

/**
 * define a common placeholder resolver
 */
public interface PlaceholderResolver {

    interface Resolver {
        <T> T resolve(JSONObject inputJson);
    }

    Resolver getResolver(String tag);

}
