package com.bytedance.sdk.commonsdk.biz.proguard.ReaderSettings;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.Span;
import com.bytedance.sdk.commonsdk.biz.proguard.config4.ConfigState;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.ConfigBase;

import app.reader.core.util.logic.TriState;

/**
 * A full style sheet entry: font family ("" keeps the parent's), a font size delta, the four
 * decorations (B3_UNDEFINED keeps the parent's), the spacing and indent values (space before and
 * after, left and right indent, first-line indent, vertical shift, extra), alignment, line
 * spacing (0 keeps the parent's) and hyphenation.
 */
public class SettingsEntry extends StyleSettings {
    public final String fontFamily;
    public final int fontSizeDelta;
    public final TriState bold;
    public final TriState italic;
    public final TriState underline;
    public final TriState strikethrough;
    public final int firstLineIndent;
    public final int verticalShift;
    public final byte alignment;
    public final int lineSpacePercent;

    public SettingsEntry(String name, String fontFamily, int fontSizeDelta, TriState bold, TriState italic,
            TriState underline, TriState strikethrough, int spaceBefore, int spaceAfter, int leftIndent,
            int rightIndent, int firstLineIndent, int verticalShift, int extra, byte alignment,
            int lineSpacePercent, TriState allowHyphenations) {
        super(name);
        this.fontFamily = fontFamily;
        this.fontSizeDelta = fontSizeDelta;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        this.firstLineIndent = firstLineIndent;
        this.verticalShift = verticalShift;
        this.alignment = alignment;
        this.lineSpacePercent = lineSpacePercent;
    }

    @Override
    public ConfigBase resolve(ConfigBase parent, Object link) {
        return new EntryStyle(parent, this);
    }

    static boolean pick(TriState value, boolean parentValue) {
        return value == TriState.B3_TRUE || (value != TriState.B3_FALSE && parentValue);
    }

    /** The entry applied over its parent style; what the entry leaves open comes from the parent. */
    static final class EntryStyle extends ConfigState {
        final SettingsEntry entry;

        EntryStyle(ConfigBase parent, SettingsEntry entry) {
            super(parent, null);
            this.entry = entry;
        }

        @Override
        public String resolveTitle() {
            return entry.fontFamily == null || entry.fontFamily.length() == 0 ? root.getFontFamily() : entry.fontFamily;
        }

        @Override
        public boolean resolveShowBack() {
            return pick(entry.bold, root.isBold());
        }

        @Override
        public boolean resolveShowSearch() {
            return pick(entry.italic, root.isItalic());
        }

        @Override
        public boolean resolveShowMenu() {
            return pick(entry.underline, root.isUnderline());
        }

        @Override
        public boolean resolveShowHome() {
            return pick(entry.strikethrough, root.isStrikethrough());
        }

        @Override
        public int resolveLevel() {
            return root.getBaseOffset() + entry.verticalShift;
        }

        @Override
        public int resolveStyle(Span span) {
            return root.getFontSize(span) + entry.fontSizeDelta;
        }

        @Override
        public int getIndent() {
            return root.getIndent() + entry.firstLineIndent;
        }

        @Override
        public int getPercent() {
            return entry.lineSpacePercent != 0 ? entry.lineSpacePercent : root.getPercent();
        }

        @Override
        public byte getFlags() {
            return entry.alignment != 0 ? entry.alignment : root.getFlags();
        }

        @Override
        public boolean isVisible() {
            return root.isVisible();
        }

        @Override
        public int getHeight() {
            return root.getHeight();
        }

        @Override
        public int getWidth() {
            return root.getWidth();
        }

        @Override
        public int getGravity() {
            return root.getGravity();
        }

        @Override
        public int getColor() {
            return root.getColor();
        }

        @Override
        public int getWeight() {
            return root.getWeight();
        }

        @Override
        public int getDepth() {
            return root.getDepth();
        }

        @Override
        public int getMargin() {
            return root.getMargin();
        }

        @Override
        public int getPadding() {
            return root.getPadding();
        }
    }
}
