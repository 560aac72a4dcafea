/*
 * Reads a text-style JSON object field by field into local variables and builds one TextDocument
 * from them. Keys that are absent keep the defaults set before the loop, such as CENTER
 * justification, zero sizes and colors, and strokeOverFill true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import android.util.JsonReader;

import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.model.TextDocument;

import java.io.IOException;

import anim.core.model.content.text.document.TextJustification;

public class TextDocumentParser implements ValueParser {

    public static final TextDocumentParser INSTANCE = new TextDocumentParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        // Text and font name stay null if their keys are missing.
        String text = null;

        String fontName = null;
        TextJustification justify = TextJustification.CENTER;
        int tracking = 0;
        double lineHeight = 0;
        double baselineShift = 0;
        int fillColor = 0;
        int strokeColor = 0;
        double strokeWidth = 0.0;
        double size = 0;
        // Stays true unless the "of" key supplies false.
        boolean strokeOverFill = true;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    text = reader.nextString();
                    break;
                case "f":
                    fontName = reader.nextString();
                    break;
                case "s":
                    size = reader.nextDouble();
                    break;
                case "j":
                    int justifyInt = reader.nextInt();
                    // Codes from 0 up to CENTER's ordinal index values() directly; anything
                    // outside that range, e.g. -1, falls back to CENTER.
                    if (justifyInt > TextJustification.CENTER.ordinal() || justifyInt < 0) {
                        justify = TextJustification.CENTER;
                    } else {
                        justify = TextJustification.values()[justifyInt];
                    }
                    break;
                case "tr":
                    tracking = reader.nextInt();
                    break;
                case "lh":
                    lineHeight = reader.nextDouble();
                    break;
                case "ls":
                    baselineShift = reader.nextDouble();
                    break;
                case "fc":
                    // Colors are read through AnimationParser.parseColor into an int.
                    fillColor = AnimationParser.parseColor(reader);
                    break;
                case "sc":
                    strokeColor = AnimationParser.parseColor(reader);
                    break;
                case "sw":
                    strokeWidth = reader.nextDouble();
                    break;
                case "of":
                    strokeOverFill = reader.nextBoolean();
                    break;
                default:
                    // Skipping unknown values keeps the reader aligned on the next name.
                    reader.skipValue();
            }
        }
        // Closing the object here lets the caller's reader resume after it.
        reader.endObject();

        return new TextDocument(text, fontName, size, justify, tracking, lineHeight, baselineShift,
                fillColor, strokeColor, strokeWidth, strokeOverFill);
    }
}
