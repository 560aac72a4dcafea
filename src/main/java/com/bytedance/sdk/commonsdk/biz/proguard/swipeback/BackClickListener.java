/*
 * Forwards every click on the view it is attached to to the wrapped page's onBackClicked,
 * whichever view was clicked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.swipeback;

import android.view.View;

import ui.ui.input.page.KeyboardAwarePage;

public class BackClickListener implements View.OnClickListener {
    public final KeyboardAwarePage target;

    public BackClickListener(KeyboardAwarePage target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onBackClicked();
    }
}
