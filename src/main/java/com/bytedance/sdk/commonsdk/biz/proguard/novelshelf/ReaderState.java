/*
 * A one-shot layout listener: after the first layout of the comment text, it caps the max line
 * count from the measured height, then lays the comment out with the stored text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;

public class ReaderState implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NovelPayPreviewTextView commentView;
    public final CharSequence sequence;

    public ReaderState(NovelPayPreviewTextView view, CharSequence sequence) {
        this.commentView = view;
        this.sequence = sequence;
    }

    @Override
    public void onGlobalLayout() {
        int height = NovelPayPreviewTextView.getTextView(commentView).getMeasuredHeight();
        if (height != 0) {
            int lineHeight = NovelPayPreviewTextView.getTextView(commentView).getLineHeight();
            if (lineHeight > 0) {
                int lines = height / lineHeight;
                // Acts only while max lines is still 7. A height of 300 over a line height of 40
                // gives 7 lines and keeps 7; a height of 200 gives 5; a height of 480 gives 12,
                // which is above 10 and falls back to 7.
                if (lines > 0 && NovelPayPreviewTextView.getMaxLines(commentView) == 7) {
                    NovelPayPreviewTextView.setMaxLines(commentView, lines > 10 ? 7 : lines);
                }
            }
        }
        // Removed whether or not a height was measured yet, so the listener acts on one layout
        // pass only.
        NovelPayPreviewTextView.getTextView(commentView).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        NovelPayPreviewTextView.layoutComment(commentView, sequence);
    }
}
