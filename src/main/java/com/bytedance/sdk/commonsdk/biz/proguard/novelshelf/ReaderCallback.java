/*
 * A runnable that calls a named JavaScript function in the charge view's web page. It does nothing
 * when the view has no web view wrapper or when the name is null or empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class ReaderCallback implements Runnable {

    public final NovelVipChargeView mReaderDb;
    public final String script;

    public ReaderCallback(NovelVipChargeView readerDb, String script) {
        this.mReaderDb = readerDb;
        this.script = script;
    }

    @Override
    public void run() {
        if (NovelVipChargeView.getWebViewWrapper(mReaderDb) != null) {
            // Builds "javascript:<name>();" to call the named function in the page
            String script = (TextUtils.isEmpty(this.script) ? "" : TextHelper.appendTwo(TextHelper.newBuilderOf("javascript:"),
                    this.script,
                    "();"));
            if (!TextUtils.isEmpty(script)) {
                // The null callback means any value the function returns is ignored.
                NovelVipChargeView.getWebViewWrapper(mReaderDb).getSailorWrapper().evaluateJavascript(script, null);
            }
        }
    }
}
