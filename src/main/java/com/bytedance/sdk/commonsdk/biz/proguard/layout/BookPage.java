package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One paragraph of a text model split into elements: runs of letters and digits are words, each
 * CJK character is a word of its own, and a run of white space is one SPACE.
 */
public final class BookPage {
    public final ZLTextModel model;
    public final int index;
    public final List<TextElement> elements = new ArrayList<>();
    /** The first chapter of the model and the model's number of chapters. */
    public int chapterOffset;
    public int chapterLength;

    private BookPage(ZLTextModel model, int index) {
        this.model = model;
        this.index = index;
    }

    public static BookPage create(ZLTextModel model, int index) {
        BookPage page = new BookPage(model, index);
        String text = model.getParagraphText(index);
        char[] chars = text == null ? new char[0] : text.toCharArray();
        int start = 0;
        while (start < chars.length) {
            char c = chars[start];
            int end = start + 1;
            if (Character.isWhitespace(c)) {
                while (end < chars.length && Character.isWhitespace(chars[end])) {
                    end++;
                }
                page.elements.add(TextElement.SPACE);
            } else {
                if (!isCjk(c)) {
                    while (end < chars.length && !Character.isWhitespace(chars[end]) && !isCjk(chars[end])) {
                        end++;
                    }
                }
                page.elements.add(new CharSlice(chars, start, end - start, index));
            }
            start = end;
        }
        return page;
    }

    private static boolean isCjk(char c) {
        return c >= '\u2e80';
    }

    /** The element at i, or null outside the paragraph. */
    public TextElement getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    /** The text of range {fromElement, fromChar, toElement, toChar} (end exclusive), a space per SPACE. */
    public String getText(int[] range) {
        StringBuilder text = new StringBuilder();
        for (int i = range[0]; i <= range[2] && i < elements.size(); i++) {
            TextElement element = elements.get(i);
            int from = i == range[0] ? range[1] : 0;
            if (element instanceof CharSlice) {
                CharSlice word = (CharSlice) element;
                int to = i == range[2] ? Math.min(range[3], word.length) : word.length;
                if (to > from) {
                    text.append(word.chars, word.offset + from, to - from);
                }
            } else if (element == TextElement.SPACE && i < range[2]) {
                text.append(' ');
            }
        }
        return text.toString();
    }

    public boolean isLast() {
        return index + 1 >= model.getParagraphsNumber();
    }

    /** The next paragraph of the same model, in the same chapter range. */
    public BookPage next() {
        BookPage page = create(model, index + 1);
        page.chapterOffset = chapterOffset;
        page.chapterLength = chapterLength;
        return page;
    }
}
