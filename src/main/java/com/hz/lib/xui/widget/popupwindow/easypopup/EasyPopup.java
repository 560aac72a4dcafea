package com.hz.lib.xui.widget.popupwindow.easypopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up by chained calls: content view, size, focus/outside touch and an optional
 * dimmed background, then createPopup and a show call. Subclasses hook in through
 * onPopupWindowCreated (before the content is attached), onViewCreated and onDismiss.
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    private static final float DIM_AMOUNT = 0.7f;

    private final Context context;
    protected PopupWindow popupWindow;
    protected View contentView;
    protected int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private ViewGroup dimRoot;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * When enabled (the default) the popup takes focus and a touch outside closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    /**
     * When enabled the activity behind is dimmed while the popup shows.
     */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow = new PopupWindow(context);
        onPopupWindowCreated(popupWindow);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
                EasyPopup.this.onDismiss();
            }
        });
        if (contentView != null) {
            onViewCreated(contentView);
        }
        return this;
    }

    protected void onPopupWindowCreated(PopupWindow popupWindow) {
    }

    protected void onViewCreated(View contentView) {
    }

    @Override
    public void onDismiss() {
    }

    public void showAsDropDown(View anchor, int offsetX, int offsetY) {
        if (ensureCreated()) {
            applyDim();
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (ensureCreated()) {
            applyDim();
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    private boolean ensureCreated() {
        if (popupWindow == null) {
            createPopup();
        }
        return contentView != null;
    }

    private void applyDim() {
        if (!backgroundDimEnable || !(context instanceof Activity)) {
            return;
        }
        View root = ((Activity) context).getWindow().getDecorView().getRootView();
        if (root instanceof ViewGroup) {
            dimRoot = (ViewGroup) root;
            ColorDrawable dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dim.setAlpha((int) (255 * DIM_AMOUNT));
            dimRoot.getOverlay().add(dim);
        }
    }

    private void clearDim() {
        if (dimRoot != null) {
            dimRoot.getOverlay().clear();
            dimRoot = null;
        }
    }
}
