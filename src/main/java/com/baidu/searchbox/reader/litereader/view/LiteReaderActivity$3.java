package com.baidu.searchbox.reader.litereader.view;

/** The reader screen's listener on ad pages: the page number an ad page stands at. */
public class LiteReaderActivity$3 {
    public final LiteReaderActivity this$0;
    public final LiteReaderActivity activity;
    public final int pageNum;
    public final int val$a0BA9sāa0BA9sতā;

    public LiteReaderActivity$3(LiteReaderActivity activity, int pageNum) {
        this.this$0 = activity;
        this.activity = activity;
        this.pageNum = pageNum;
        this.val$a0BA9sāa0BA9sতā = pageNum;
    }
}
