/*
 * Holds a LiteReaderActivity for the menu view's EeKkXgu104EeKkXgu3eeu104 interface and declares
 * nothing beyond storing it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class MenuCallback implements NADefaultMenuView.EeKkXgu104EeKkXgu3eeu104 {
    public final LiteReaderActivity activity;

    public MenuCallback(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
