package app.reader.model.book.page;

/** What a page item of the reader holds: its chapter's state, or an ad, thanks or comment page. */
public enum ChapterState {
    Empty,
    Preparing,
    Ready,
    Failed_Data,
    Failed_Login,
    Failed_Pay,
    UNSHELVE,
    CHAPTER_TITLE_HAS_FILTER,
    AD,
    BOOK_TAIL_THANKS,
    CHAPTER_END_COMMENT
}
