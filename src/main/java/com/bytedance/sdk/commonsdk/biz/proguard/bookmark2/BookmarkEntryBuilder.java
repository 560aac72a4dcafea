/*
 * Builds BookmarkEntry messages from seven fields and records in bitField which of them were set.
 * buildPartial copies every field value into a new entry but carries over only the set bits. clone
 * goes through buildPartial and copies back just the flagged fields, so unflagged fields keep
 * their defaults.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0.AbstractMessageBuilder;

import reader.core.book.model.BookmarkEntry;

public final class BookmarkEntryBuilder extends AbstractMessageBuilder<BookmarkEntry, BookmarkEntryBuilder> implements BookmarkEntryOrBuilder {
    /**
     * Presence bits are 1 title, 2 text, 4 note, 8 context, 16 startPoint, 32 paragraphIndex and
     * 64 summary.
     */
    public int bitField;
    /**
     * The text fields start as the empty string and are typed Object, so they hold whatever the
     * entry accessors return.
     */
    public Object context = "";
    public Object note = "";
    public int paragraphIndex;
    public Object startPoint = "";
    public Object summary = "";
    public Object text = "";
    public Object title = "";

    public static BookmarkEntryBuilder newBuilder() {
        return new BookmarkEntryBuilder();
    }

    @Override
    public Object clone() {
        BookmarkEntryBuilder result = newBuilder();
        BookmarkEntry entry = buildPartial();
        if (entry != BookmarkEntry.DEFAULT_INSTANCE) {
            // A field is copied only when its bit is set in the built entry, and the same bit is
            // then set on the copy.
            if ((entry.bitField & 1) == 1) {
                result.bitField |= 1;
                result.title = BookmarkEntry.titleOf(entry);
            }
            if ((entry.bitField & 2) == 2) {
                result.bitField |= 2;
                result.text = BookmarkEntry.textOf(entry);
            }
            if ((entry.bitField & 4) == 4) {
                result.bitField |= 4;
                result.note = BookmarkEntry.noteOf(entry);
            }
            if ((entry.bitField & 8) == 8) {
                result.bitField |= 8;
                result.context = BookmarkEntry.contextOf(entry);
            }
            if ((entry.bitField & 16) == 16) {
                result.bitField |= 16;
                result.startPoint = BookmarkEntry.startPointOf(entry);
            }
            if ((entry.bitField & 32) == 32) {
                // setParagraphIndex sets bit 32 itself, so no separate flag step is needed here.
                result.setParagraphIndex(entry.paragraphIndex);
            }
            if ((entry.bitField & 64) == 64) {
                result.bitField |= 64;
                result.summary = BookmarkEntry.summaryOf(entry);
            }
        }
        return result;
    }

    public BookmarkEntryBuilder setParagraphIndex(int value) {
        this.bitField |= 32;
        this.paragraphIndex = value;
        return this;
    }

    public BookmarkEntry buildPartial() {
        BookmarkEntry result = new BookmarkEntry(this, null);
        int fromBitField = this.bitField;
        // Values are copied whether or not they were set, and only the bits decide presence.
        // Example: bitField 33 (title and paragraphIndex) gives toBitField 33, while text, note
        // and the others still carry their defaults.
        int toBitField = (fromBitField & 1) == 1 ? 1 : 0;
        BookmarkEntry.setTitle(result, this.title);
        if ((fromBitField & 2) == 2) {
            toBitField |= 2;
        }
        BookmarkEntry.setText(result, this.text);
        if ((fromBitField & 4) == 4) {
            toBitField |= 4;
        }
        BookmarkEntry.setNote(result, this.note);
        if ((fromBitField & 8) == 8) {
            toBitField |= 8;
        }
        BookmarkEntry.setContext(result, this.context);
        if ((fromBitField & 16) == 16) {
            toBitField |= 16;
        }
        BookmarkEntry.setStartPoint(result, this.startPoint);
        if ((fromBitField & 32) == 32) {
            toBitField |= 32;
        }
        BookmarkEntry.setParagraphIndex(result, this.paragraphIndex);
        if ((fromBitField & 64) == 64) {
            toBitField |= 64;
        }
        BookmarkEntry.setSummary(result, this.summary);
        // The bits are stored last, after all the values.
        BookmarkEntry.setBitField(result, toBitField);
        return result;
    }
}
