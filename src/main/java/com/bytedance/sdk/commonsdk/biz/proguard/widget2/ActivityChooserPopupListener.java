/*
 * Connects a ForwardingTouchListener on a source view to an ActivityChooserView's list popup.
 * getPopup hands over the chooser's popup window, while the show and dismiss hooks each call
 * through to the chooser view and always report true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.widget2;

import android.view.View;

import androidx.appcompat.widget.ActivityChooserView;

import com.bytedance.sdk.commonsdk.biz.proguard.popup.ShowablePopup;

public class ActivityChooserPopupListener extends ForwardingTouchListener {

    public final ActivityChooserView chooserView;

    public ActivityChooserPopupListener(ActivityChooserView view, View src) {
        super(src);
        chooserView = view;
    }

    @Override
    public ShowablePopup getPopup() {
        return chooserView.getListPopupWindow();
    }

    @Override
    public boolean showPopup() {
        chooserView.c();
        return true;
    }

    @Override
    public boolean dismissPopup() {
        chooserView.a();
        return true;
    }
}
