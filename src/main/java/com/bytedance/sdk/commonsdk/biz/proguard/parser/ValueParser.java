/*
 * Contract for reading one JSON value into a V, applying a numeric scale.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import android.util.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {

    V parse(JsonReader reader, float scale) throws IOException;
}
