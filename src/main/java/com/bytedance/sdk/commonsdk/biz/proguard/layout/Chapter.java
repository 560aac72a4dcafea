package com.bytedance.sdk.commonsdk.biz.proguard.layout;

/**
 * A position in the text that can walk it: a paragraph (BookPage), the element in it and the
 * character in that element.
 */
public final class Chapter extends TextPosition {
    public BookPage bookPage;
    public int elementIndex;
    public int charIndex;

    public Chapter() {
    }

    public Chapter(BookPage page) {
        this.bookPage = page;
    }

    public Chapter(Chapter other) {
        this.bookPage = other.bookPage;
        this.elementIndex = other.elementIndex;
        this.charIndex = other.charIndex;
    }

    /** True while the cursor is on no paragraph. */
    public boolean isEmpty() {
        return bookPage == null;
    }

    @Override
    public int getChapterOffset() {
        return bookPage != null ? bookPage.chapterOffset : 0;
    }

    @Override
    public int getChapterLength() {
        return bookPage != null ? bookPage.chapterLength : 0;
    }

    @Override
    public int getParagraphIndex() {
        return bookPage != null ? bookPage.index : 0;
    }

    @Override
    public int getElementIndex() {
        return elementIndex;
    }

    @Override
    public int getCharIndex() {
        return charIndex;
    }

    /** The book's chapter the paragraph belongs to. */
    public int getChapterIndex() {
        return bookPage == null ? -1 : bookPage.chapterOffset + bookPage.model.getCurrentChapterIndex(bookPage.index);
    }

    /** Moves to element, char in the paragraph; an element past the end puts it at the end. */
    public void setPosition(int element, int ch) {
        int size = bookPage != null ? bookPage.elements.size() : 0;
        this.elementIndex = Math.max(0, Math.min(element, size));
        this.charIndex = elementIndex < size ? Math.max(0, ch) : 0;
    }

    public TextElement getElement() {
        return bookPage != null ? bookPage.getElement(elementIndex) : null;
    }

    public boolean isEndOfParagraph() {
        return bookPage != null && elementIndex >= bookPage.elements.size();
    }

    /** Goes to the start of the next paragraph; false at the model's last one. */
    public boolean nextParagraph() {
        if (bookPage == null || bookPage.isLast()) {
            return false;
        }
        bookPage = bookPage.next();
        elementIndex = 0;
        charIndex = 0;
        return true;
    }

    public void nextWord() {
        elementIndex++;
        charIndex = 0;
    }

    public void moveTo(Chapter other) {
        this.bookPage = other.bookPage;
        this.elementIndex = other.elementIndex;
        this.charIndex = other.charIndex;
    }

    /** At the end of the last paragraph of its chapter (or on no paragraph). */
    public boolean isChapterEnd() {
        if (bookPage == null) {
            return true;
        }
        if (!isEndOfParagraph()) {
            return false;
        }
        return bookPage.isLast() || bookPage.model.getCurrentChapterIndex(bookPage.index + 1)
                != bookPage.model.getCurrentChapterIndex(bookPage.index);
    }

    /** The paragraph holds no word (no paragraph, an empty line or only white space). */
    public boolean isBlank() {
        if (bookPage == null) {
            return true;
        }
        for (TextElement element : bookPage.elements) {
            if (element instanceof CharSlice) {
                return false;
            }
        }
        return true;
    }

    /** The paragraph is its chapter's first one: the title line the chapter text starts with. */
    public boolean isTitleOnly() {
        return bookPage != null && (bookPage.index == 0 || bookPage.model.getCurrentChapterIndex(bookPage.index - 1)
                != bookPage.model.getCurrentChapterIndex(bookPage.index));
    }

    /** Read as: the cursor has already gone past the paragraph's last element. */
    public boolean isSkipped() {
        return isEndOfParagraph();
    }

    /** Read as: a next paragraph exists for a skip to move to. */
    public boolean isSkippable() {
        return bookPage != null && !bookPage.isLast();
    }

    /** Same place or later: by chapter range first, then paragraph, element and character. */
    public boolean isAtOrAfter(Chapter other) {
        if (getChapterOffset() != other.getChapterOffset()) {
            return getChapterOffset() > other.getChapterOffset();
        }
        return compareTo(other) >= 0;
    }
}
