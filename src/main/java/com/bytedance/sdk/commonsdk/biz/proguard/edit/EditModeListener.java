package com.bytedance.sdk.commonsdk.biz.proguard.edit;

/**
 * Told about the shelf items of an edit screen: an item checked (onSelectBook, also called
 * onItemAdded) and an item clicked or unchecked (onBookItemClick, also called onItemRemoved).
 * Each first name calls the second, so a listener overrides whichever name it uses.
 */
public interface EditModeListener {
    default void onSelectBook(long id) {
        onItemAdded(id);
    }

    default void onItemAdded(long id) {
    }

    default void onBookItemClick(long id) {
        onItemRemoved(id);
    }

    default void onItemRemoved(long id) {
    }
}
