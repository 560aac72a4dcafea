package com.baidu.searchbox.reader.litereader.view;

/** The reader screen's listener on the catalog and the pages shown. */
public class LiteReaderActivity$2 {
    public final LiteReaderActivity this$0;

    public LiteReaderActivity$2(LiteReaderActivity activity) {
        this.this$0 = activity;
    }
}
