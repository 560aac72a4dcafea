package reader.data.page.content.item;

/**
 * What a row of the scrolling reader shows: a text page, an ad page, an operating banner, a book
 * recommendation between chapters, the chapter-end comments or the loading footer.
 */
public enum ItemType {
    TEXT,
    AD,
    BANNER,
    BOOKS_RECOMMEND,
    CHAPTER_END_COMMENT,
    FOOTER
}
