/*
 * Gson type token that preserves the ArrayList<Long> element type during deserialization.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ReaderLongListTypeToken extends TypeToken<ArrayList<Long>> {
}
