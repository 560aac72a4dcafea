/*
 * Reads one number through AnimationJsonParser.parseFloat and returns it multiplied by scale, e.g.
 * 1.5 at scale 2 gives 3.0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import android.util.JsonReader;

import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationJsonParser;

import java.io.IOException;

public class FloatParser implements ValueParser {

    public static final FloatParser INSTANCE = new FloatParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        return AnimationJsonParser.parseFloat(reader) * scale;
    }
}
