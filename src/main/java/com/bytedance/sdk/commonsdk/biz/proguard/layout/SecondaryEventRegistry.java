/*
 * Keeps an ordered list of text element areas and groups consecutive ones into span anchors, which
 * can later be searched by span or by distance. push appends each area and either extends the
 * current anchor, opens a new anchor at the area's position, or stops grouping when the area
 * yields no span. The elements list lock guards push, clear, peek and top, and the listeners lock
 * guards the two searches, so anchors and elements change together under concurrent calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.reader.engine.text.model.SpanAnchor;
import app.reader.engine.text.model.TextFilter;
import app.reader.engine.text.model.TextSpan;

public final class SecondaryEventRegistry {
    /**
     * Anchor that the next pushed area may extend; it is null after clear or after an area that
     * produced no span.
     */
    public SpanAnchor current;

    public final List<TextElementArea> elements = Collections.synchronizedList(new ArrayList<>());
    public final List<SpanAnchor> listeners = Collections.synchronizedList(new ArrayList<>());

    public SpanAnchor findSlice(TextSpan span) {
        if (span == null) {
            return null;
        }
        synchronized (this.listeners) {
            for (SpanAnchor listener : this.listeners) {
                TextSpan textSpan = listener.span;
                // Matches the same span object, or one with equal paragraph, start index and end
                // index; an anchor whose span is null fails the instanceof test and is skipped.
                if (textSpan == span || ((textSpan instanceof TextSpan) && span.paragraph == textSpan.paragraph && span.startIndex == textSpan.startIndex && span.endIndex == textSpan.endIndex)) {
                    return listener;
                }
            }
            return null;
        }
    }

    public boolean push(TextElementArea event) {
        TextSpan paragraphSpan;
        synchronized (this.elements) {
            SpanAnchor anchor = this.current;
            // An area that compares equal to the current anchor's span joins that anchor instead
            // of opening a new one.
            if (anchor == null || anchor.span.compareTo(event) != 0) {
                IndexList indexList = event.config.index;
                if (indexList.paragraph != null) {
                    paragraphSpan = new IndexedSpan(event, indexList);
                } else {
                    TextElement adActionEvent = event.mNovelId;
                    paragraphSpan = null;
                    if (adActionEvent instanceof CharSlice) {
                        CharSlice slice = (CharSlice) adActionEvent;
                        // Only a slice holding some non-whitespace character gets a span
                        boolean blank = true;
                        for (int i = slice.offset; i < slice.offset + slice.length; i++) {
                            if (!Character.isWhitespace(slice.chars[i])) {
                                blank = false;
                                break;
                            }
                        }
                        if (!blank) {
                            paragraphSpan = new ParagraphSpan(event, (CharSlice) event.mNovelId);
                        }
                    }
                }
                if (paragraphSpan != null) {
                    // The anchor gets the element count before the add below, which is the index
                    // the new area will take; with three areas stored, it starts at 3.
                    SpanAnchor created = new SpanAnchor(paragraphSpan, this.elements, this.elements.size());
                    this.current = created;
                    this.listeners.add(created);
                } else {
                    // With current cleared, the next area cannot extend an older anchor even if it
                    // would match it.
                    this.current = null;
                }
            } else {
                SpanAnchor last = this.current;
                last.count++;
                // The cached value is reset to null because the anchor now covers one more area.
                last.cached = null;
            }
            return this.elements.add(event);
        }
    }

    public void clear() {
        synchronized (this.elements) {
            this.listeners.clear();
            this.current = null;
            this.elements.clear();
        }
    }

    public TextElementArea peek() {
        synchronized (this.elements) {
            if (this.elements.isEmpty()) {
                return null;
            }
            return this.elements.get(0);
        }
    }

    public TextElementArea get(int index) {
        return this.elements.get(index);
    }

    public TextElementArea top() {
        TextElementArea element;
        synchronized (this.elements) {
            if (this.elements.isEmpty()) {
                element = null;
            } else {
                element = this.elements.get(this.elements.size() - 1);
            }
        }
        return element;
    }

    public SpanAnchor findNearest(int p, int d, int best, TextFilter filter) {
        SpanAnchor nearest = null;
        // Starting at best + 1 with a strict less-than lets a distance equal to best win, and on a
        // tie the first anchor in list order is kept. With best 10 and distances 12, 7, 7 the
        // second anchor is returned; with only 12, the result is null.
        int i = best + 1;
        synchronized (this.listeners) {
            for (SpanAnchor listener : this.listeners) {
                if (filter.accept(listener)) {
                    int distance = listener.distance(p, d);
                    if (distance < i) {
                        i = distance;
                        nearest = listener;
                    }
                }
            }
        }
        return nearest;
    }
}
