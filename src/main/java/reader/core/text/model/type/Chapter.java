package reader.core.text.model.type;

/**
 * How a book's chapters are read. The ordinal is the read-type code that
 * ShiftPageModelCache.readTypeCode writes into cache file names: keep the order.
 */
public enum Chapter {
    PLAIN_OFFLINE,
    ORGANIZED_ONLINE,
    ORGANIZED_OFFLINE,
    ORGANIZED_MIXTURE,
    LOCAL_TXT
}
