/*
 * Splits a chapter into segments numbered from zero while keeping quoted dialogue in one segment.
 * Each pass reads a line and appends it to a buffer. The buffer is flushed through addSegment when
 * a quote closes or a sentence ends. The segment number advances only when addSegment returns
 * true. A Chapter built when the buffer is empty, and another built at flush time, are passed as
 * each segment's start and end. Reading stops after 20000 appended lines or at the chapter end.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.textparser;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.ContentParserBase;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Segment;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import app.reader.core.controller.ReaderException;

public class QuotedTextParser extends ContentParserBase {
    
    @Override
    public Map<Integer, Segment> parse(Chapter chapter) {
        if (chapter == null) {
            return null;
        }
        
        Map<Integer, Segment> result = new LinkedHashMap<>();
        
        chapter.unread();
        
        Chapter start = null;
        StringBuilder builder = new StringBuilder();
        int count = 0;
        int sn = 0;
        
        // count grows once per appended line, including the empty string left in s when readLine
        // throws.
        while (count < 20000) {
            String s = "";
            try {
                s = readLine(chapter);
                // start is captured only while the buffer is empty, so it belongs to the first
                // line of the new segment.
                if (TextUtils.isEmpty(builder.toString())) {
                    start = new Chapter(chapter);
                }
            } catch (ReaderException e) {
                // A failed read flushes any pending text. Processing then continues below with s
                // still empty.
                if (builder.length() > 0) {
                    if (addSegment(sn, start, new Chapter(chapter), builder, result)) {
                        sn++;
                    }
                }
            }
            
            // Dialogue with text already buffered triggers a look-ahead on a separate Chapter,
            // end, so the main reader's position is unaffected.
            Matcher dm = dialoguePattern.matcher(s);
            if (dm.find() && !TextUtils.isEmpty(builder.toString())) {
                Chapter end = new Chapter(chapter);
                StringBuilder sb = new StringBuilder();
                int lc = 0;
                
                String ln = s;
                boolean isQuote = true;
                
                // Look ahead until the quote opened in this line is closed
                while (!end.isEnd() && lc < 230) {
                    lc++;
                    sb.append(ln);
                    
                    Matcher m = openQuotePattern.matcher(ln);
                    // A line without an opening quote is replaced by the next line, cut just after
                    // its first closing quote when it has one. The scan repeats until a line with
                    // an opening quote appears or reading fails.
                    if (!m.find()) {
                        try {
                            ln = readLine(end);
                            
                            int index = ln.indexOf("”");
                            if (index == -1) {
                                continue;
                            }
                            
                            ln = ln.substring(0, index + 1);
                            continue;
                        } catch (ReaderException e) {
                            ReaderLog.logErrorMessage(e.toString());
                            if (sb.length() <= 0) continue;
                        }
                    } else {
                        // Closure is judged from the last “ onward. For example, for accumulated
                        // text 他说“好的” the slice passed to isQuoteClosed is “好的”.
                        String str = sb.toString();
                        str = str.substring(str.lastIndexOf("“"));
                        isQuote = AppInfo2.isQuoteClosed(str);
                    }
                    
                    break;
                }
                
                // isQuote stays true unless the look-ahead found an unclosed quote. If it stays
                // true and the buffer holds no open quote, the line joins the buffer and the
                // segment is flushed at once.
                if (isQuote && !isQuoteOpen(builder.toString())) {
                    builder.append(s);
                    count++;
                    if (addSegment(sn, start, new Chapter(chapter), builder, result)) {
                        sn++;
                    }
                    continue;
                }
            }
            
            // A line with an opening quote flushes the segment when the text from the last “ in
            // buffer plus line is closed.
            Matcher m = openQuotePattern.matcher(s);
            if (m.find()) {
                String str = builder.toString() + s;
                if (str.contains("“")) {
                    str = str.substring(str.lastIndexOf("“"));
                    if (AppInfo2.isQuoteClosed(str)) {
                        builder.append(s);
                        count++;
                        if (addSegment(sn, start, new Chapter(chapter), builder, result)) {
                            sn++;
                        }
                        continue;
                    }
                }
            }
            
            // The same test applies to quotePattern lines, falling back to the last ASCII double
            // quote when no “ exists. If there is neither, the whole combined text is tested.
            m = quotePattern.matcher(s);
            if (m.find()) {
                String str = builder.toString() + s;
                int index = str.lastIndexOf("“");
                if (index != -1) {
                    str = str.substring(index);
                } else {
                    index = str.lastIndexOf("\"");
                    if (index != -1) {
                        str = str.substring(index);
                    }
                }
                if (AppInfo2.isQuoteClosed(str)) {
                    builder.append(s);
                    count++;
                    if (addSegment(sn, start, new Chapter(chapter), builder, result)) {
                        sn++;
                    }
                    continue;
                }
            }
            
            // No quote closed on this line, so the text keeps accumulating.
            builder.append(s);
            count++;
            
            m = sentenceEndPattern.matcher(s);
            boolean isQuote = false;
            // A sentence end or more than 230 buffered characters ends the segment, unless the
            // next line is only a closing quote. That line is peeked and unread, so it is read
            // again on the next pass.
            if (m.find() || builder.length() > 230) {
                try {
                    String ns = readLine(chapter);
                    chapter.unread();
                    if (!TextUtils.isEmpty(ns) && (ns.equals("”") || ns.equals("\""))) {
                        isQuote = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                if (!isQuote) {
                    // Flush only if the buffer has no dialogue or quote match, or if this line
                    // opens a quote with an even number of quotePattern matches. Either way the
                    // loop continues and keeps any unflushed text.
                    if ((!dialoguePattern.matcher(builder.toString()).find() && !quotePattern.matcher(builder.toString()).find()
                            || openQuotePattern.matcher(s).find() && countQuotes(s) % 2 != 1)
                            && addSegment(sn, start, new Chapter(chapter), builder, result)) {
                        sn++;
                    }
                    continue;
                }
            }
            
            // At the chapter end the remaining buffer is flushed and parsing stops.
            if (chapter.isEnd()) {
                addSegment(sn, start, new Chapter(chapter), builder, result);
                return result;
            }
        }
        return result;
    }
    
    /**
     * Counts non-overlapping quotePattern matches in s; the parse loop uses its parity to decide
     * whether to flush.
     */
    private int countQuotes(String s) {
        Matcher m = quotePattern.matcher(s);
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }
}
