package book.data.load.info.type;

/**
 * How a book task is loaded: offline from the book's file, at once online or offline (these jump
 * the task queue), or the data of the book's last page.
 */
public enum Book2 {
    OFFLINE,
    ONLINEIMMEDIATELY,
    OFFLINEIMMEDIATELY,
    LAST_PAGE_DATA
}
