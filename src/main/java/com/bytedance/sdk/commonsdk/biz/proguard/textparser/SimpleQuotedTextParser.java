/*
 * Splits a chapter into sequentially numbered segments at sentence ends only, without dialogue
 * look-ahead. Lines accumulate in sb. A sentence end, or more than 230 buffered characters,
 * flushes the buffer through addSegment, after first pulling in a following line that is just a
 * closing quote. sn advances only when addSegment returns true. Reading stops after 20000 appended
 * lines or at the chapter end.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.textparser;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.ContentParserBase;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Segment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import app.reader.core.controller.ReaderException;

public class SimpleQuotedTextParser extends ContentParserBase {

    @Override
    public Map<Integer, Segment> parse(Chapter chapter) {
        if (chapter == null) return null;

        Map<Integer, Segment> map = new LinkedHashMap<>();
        chapter.unread();

        StringBuilder sb = new StringBuilder();
        Chapter start = null;
        int wc = 0;
        int sn = 0;

        while (wc < 20000) {
            String ns = "";
            try {
                ns = readLine(chapter);
                if (TextUtils.isEmpty(sb.toString())) {
                    start = new Chapter(chapter);
                }
            } catch (ReaderException e) {
                // A failed read flushes a non-empty buffer and restarts the loop. With an empty
                // buffer, the empty string is appended instead.
                if (sb.length() > 0) {
                    if (addSegment(sn, start, new Chapter(chapter), sb, map)) {
                        sn++;
                    }
                    continue;
                }
            }

            sb.append(ns);
            wc++;

            Matcher m = sentenceEndPattern.matcher(ns);
            if (m.find() || sb.length() > 230) {
                try {
                    // Peek at the next line. A lone closing quote stays with this sentence, so
                    // 他说“走吧。 followed by ” becomes 他说“走吧。”. Any other non-empty line is unread for
                    // the next pass.
                    String str = readLine(chapter);
                    if (!TextUtils.isEmpty(str)) {
                        if (str.equals("”") || str.equals("\"")) {
                            sb.append(str);
                            wc++;
                        } else {
                            chapter.unread();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (addSegment(sn, start, new Chapter(chapter), sb, map)) {
                    sn++;
                }
                continue;
            }

            // Flush what remains at the chapter end. The result of addSegment is not needed
            // because parsing stops here.
            if (chapter.isEnd()) {
                addSegment(sn, start, new Chapter(chapter), sb, map);
                return map;
            }
        }
        return map;
    }

}
