/*
 * Runnable that removes the character just before an edit text's cursor from the given Editable,
 * then calls restorePastedText on that view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.comment;

import android.text.Editable;

import com.baidu.searchbox.novel.hudong.common.widget.NovelCommentEditText;

public class DeleteCharTask implements Runnable {

    public final NovelCommentEditText editText;

    public final Editable editable;

    public DeleteCharTask(NovelCommentEditText novelCommentEditText, Editable editable) {
        this.editText = novelCommentEditText;
        this.editable = editable;
    }

    @Override
    public void run() {
        int selectionStart = this.editText.getSelectionStart();
        // At position 0 nothing precedes the cursor, so nothing is deleted; with the cursor at 3,
        // the range 2 to 3 is removed.
        if (selectionStart > 0) {
            this.editable.delete(selectionStart - 1, selectionStart);
        }
        this.editText.restorePastedText();
    }
}
