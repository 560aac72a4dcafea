/*
 * Reads one number, multiplies it by scale and rounds to the nearest int, e.g. 2.3 at scale 2
 * gives 4.6, returned as 5.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import android.util.JsonReader;

import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationJsonParser;

import java.io.IOException;

public class IntParser implements ValueParser {

    public static final IntParser INSTANCE = new IntParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        return Math.round(AnimationJsonParser.parseFloat(reader) * scale);
    }
}
