package novelsdk.reader.core.shelf.ad;

/**
 * State of the shelf's ad slot: shown, removed, or frozen (kept but not refreshed).
 * Opening a book puts a removed or frozen slot back to shown.
 */
public enum AdState {
    AD_SHOW,
    AD_REMOVE,
    AD_FREEZE
}
