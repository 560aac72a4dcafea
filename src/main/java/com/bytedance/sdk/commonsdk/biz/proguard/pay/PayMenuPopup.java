/*
 * Builds a full-screen popup from the pay menu layout that closes through its owning controller.
 * The constructor inflates the content and makes it touchable and focusable so it can receive key
 * events. It then wires both the mask click and the key listener to the controller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

/**
 * 支付菜单弹窗
 */
public class PayMenuPopup extends PopupWindow {
    public final PayPopupController owner;

    public PayMenuPopup(PayPopupController view, View view2) {
        // -1 is MATCH_PARENT for both width and height, so the popup covers the whole window.
        super(-1, -1);
        this.owner = view;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(view2.getContext()).inflate(R.layout.novel_pay_menu_layout, null, false);
        setContentView(viewGroup);
        setTouchable(true);
        setFocusable(true);
        // Focus in touch mode lets the content view get key events, which the key listener set
        // below needs for Back and Menu.
        getContentView().setFocusableInTouchMode(true);
        // 1 is PopupWindow.INPUT_METHOD_NEEDED.
        setInputMethodMode(1);
        // 20 is SOFT_INPUT_STATE_VISIBLE (4) plus SOFT_INPUT_ADJUST_RESIZE (16).
        setSoftInputMode(20);
        setBackgroundDrawable(new ColorDrawable(NovelAdUtils.getResColor(R.color.novel_transparent)));
        setOutsideTouchable(true);
        viewGroup.findViewById(R.id.mask).setOnClickListener(new PayDismissClickListener(this, view));
        getContentView().setOnKeyListener(new PayMenuKeyListener(this, view));
    }
}
