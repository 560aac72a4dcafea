package com.bytedance.sdk.commonsdk.biz.proguard.selection;

/**
 * Told when a list item, named by its id, is selected or deselected.
 */
public interface ItemSelectionListener {

    void selectItem(long id);

    void deselectItem(long id);
}
