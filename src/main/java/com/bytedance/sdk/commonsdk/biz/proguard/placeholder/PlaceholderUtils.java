/*
 * Turns a "${name}" tag into a string by looking up the resolver for name through the loader
 * delegate from ImageLoaderManager and applying it to the JSON. In every other case the input tag
 * comes back unchanged, including an empty tag, null JSON, a tag not in that form, a missing
 * delegate or resolver, and any thrown error.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.placeholder;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoaderManager;

import org.json.JSONObject;

public class PlaceholderUtils {
    public static String resolvePlaceholder(String tag, JSONObject json) {
        if (TextUtils.isEmpty(tag) || json == null) {
            return tag;
        }

        try {
            if (tag.startsWith("${") && tag.endsWith("}")) {
                PlaceholderResolver resolu = ImageLoaderManager.getInstance().getLoaderDelegate();
                if (resolu == null) {
                    return tag;
                }
                // For example, "${title}" gives the key "title", and "${}" gives an empty key.
                PlaceholderResolver.Resolver resolver = resolu.getResolver(tag.substring(2, tag.length() - 1));
                if (resolver == null) {
                    return tag;
                }

                // A non-String result throws ClassCastException, which the catch below turns into
                // returning the tag.
                return (String) resolver.resolve(json);
            }

            return tag;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return tag;
    }
}
