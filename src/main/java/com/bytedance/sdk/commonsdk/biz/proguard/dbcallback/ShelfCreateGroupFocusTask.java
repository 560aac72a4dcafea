/*
 * Runnable that sets the keyboard state on the create group screen: in any input mode other than 0
 * it focuses the input field and shows the soft keyboard, and in mode 0 it hides the keyboard.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.widget.EditText;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;

public class ShelfCreateGroupFocusTask implements Runnable {

    public final NovelShelfCreateGroupActivity activity;

    public ShelfCreateGroupFocusTask(NovelShelfCreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NovelShelfCreateGroupActivity.getInputMode(activity) != 0) {
            EditText editText = NovelShelfCreateGroupActivity.getInputWidget(activity) != null
                ? NovelShelfCreateGroupActivity.getInputWidget(activity).getEditText()
                : null;
            // Focus is requested first so that, when the edit text exists, it is the current focus
            // view passed to the keyboard call.
            if (editText != null) {
                editText.requestFocus();
            }
            // Show soft keyboard
            CommonUtils.showSoftKeyboard(
                NovelShelfCreateGroupActivity.getHostContext(activity),
                activity.getCurrentFocus()
            );
        } else {
            // Hide soft keyboard
            CommonUtils.hideSoftKeyboard(activity.getCurrentFocus());
        }
    }
}
