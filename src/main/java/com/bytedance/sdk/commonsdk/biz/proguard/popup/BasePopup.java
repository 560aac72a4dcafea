/*
 * Abstract EasyPopup base that routes the view-created callback to bindView and the
 * popup-window-created callback to initViews, leaving subclasses only those two hooks to fill.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;

/**
 * 弹窗基类
 */
public abstract class BasePopup extends EasyPopup {

    protected BasePopup(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        bindView(contentView);
    }

    /**
     * 绑定View
     */
    protected abstract void bindView(View contentView);

    @Override
    public void onPopupWindowCreated(PopupWindow popupWindow) {
        super.onPopupWindowCreated(popupWindow);

        initViews();
    }

    /**
     * Dismissing does nothing at this level; subclasses may override it.
     */
    @Override
    public void onDismiss() {

    }


    protected abstract void initViews();
}
