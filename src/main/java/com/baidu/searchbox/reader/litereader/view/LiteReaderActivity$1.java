package com.baidu.searchbox.reader.litereader.view;

/** The reader screen's listener on the menu's tab row. */
public class LiteReaderActivity$1 {
    public final LiteReaderActivity this$0;

    public LiteReaderActivity$1(LiteReaderActivity activity) {
        this.this$0 = activity;
    }
}
