/*
 * Selection listener for the presenter; it declares no members and keeps nothing from the
 * presenter it is given.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroupui;

public class ShelfGroupSelectionHandler implements ShelfGroupSelectionListener {

    public ShelfGroupSelectionHandler(ShelfGroupPresenter presenter) {
    }

}
