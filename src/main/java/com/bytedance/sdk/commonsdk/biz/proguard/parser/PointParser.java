/*
 * Delegates to AnimationParser.parsePointValue with the scale, so point values read here match
 * keyframe control points.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import android.util.JsonReader;

import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;

import java.io.IOException;

public class PointParser implements ValueParser {

    public static final PointParser INSTANCE = new PointParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        return AnimationParser.parsePointValue(reader, scale);
    }
}
