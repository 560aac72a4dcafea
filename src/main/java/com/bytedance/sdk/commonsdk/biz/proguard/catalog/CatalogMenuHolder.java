/*
 * Keeps one shared holder that lazily builds a catalog menu view from the application context and
 * returns that same view on later calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.catalog;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public class CatalogMenuHolder {

    public static CatalogMenuHolder instance;
    public CatalogMenuView menuView;

    public static CatalogMenuHolder getInstance() {
        if (instance == null) {
            instance = new CatalogMenuHolder();
        }
        return instance;
    }

    /**
     * Always builds a new view and overwrites the stored one, so getMenu afterwards returns this
     * view and not any earlier one.
     */
    public CatalogMenuView createMenuView() {
        menuView = new CatalogMenuView(AppHelper.getAppContext());
        return menuView;
    }

    /** The catalog menu, built on first use. */
    public CatalogMenuView getMenu() {
        if (menuView == null) {
            createMenuView();
        }
        return menuView;
    }
}
