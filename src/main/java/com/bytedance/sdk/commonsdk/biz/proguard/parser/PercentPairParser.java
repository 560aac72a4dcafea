/*
 * Reads two numbers, optionally wrapped in an array, as percentages and returns them as a ScaleXY
 * multiplied by scale.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.ScaleXY;

import java.io.IOException;

public class PercentPairParser implements ValueParser {

    public static final PercentPairParser INSTANCE = new PercentPairParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float sx = (float) reader.nextDouble();
        float sy = (float) reader.nextDouble();
        // Extra entries beyond the first two are skipped so endArray can close the array.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Divides by 100 and multiplies by scale, e.g. [50, 200] at scale 1 gives (0.5, 2.0).
        return new ScaleXY(sx / 100 * scale, sy / 100 * scale);
    }
}
