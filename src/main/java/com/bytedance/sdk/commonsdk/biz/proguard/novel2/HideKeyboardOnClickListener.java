/*
 * Click handler on the web comment screen that hides the soft keyboard and schedules a
 * FinishActivityTask on the clicked view after the activity's hide delay.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

public class HideKeyboardOnClickListener implements View.OnClickListener {
    public final DiscoveryNovelWebCommentActivity activity;

    public HideKeyboardOnClickListener(DiscoveryNovelWebCommentActivity discoveryNovelWebCommentActivity) {
        this.activity = discoveryNovelWebCommentActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The task is posted before the keyboard is hidden. It runs only after the delay taken
        // from the activity.
        view.postDelayed(new FinishActivityTask(this), DiscoveryNovelWebCommentActivity.getHideDelay(this.activity));
        
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case only the delayed task runs.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
