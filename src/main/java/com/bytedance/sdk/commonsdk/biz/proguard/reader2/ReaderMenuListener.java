/*
 * Menu listener bound to one LiteReaderActivity, which it keeps in a final field; it declares no
 * methods of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class ReaderMenuListener implements NADefaultMenuView.MenuListener {

    public final LiteReaderActivity activity;

    public ReaderMenuListener(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
