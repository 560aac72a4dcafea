package com.baidu.searchbox.novel.common.ui.bdview.bases;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The novel menus' popup window: one dismiss listener of its own, and dismiss2, which closes the
 * window at once (subclasses animate first and then call super.dismiss2()).
 */
public class PopupWindow extends android.widget.PopupWindow {

    /** Told each time the window is dismissed, whichever path closed it. */
    public interface DismissListener {
        void onDismiss();
    }

    /** The dismiss listener under the name the catalog menu uses. */
    public interface pv4ItZu102pv4ItZu792u102 extends DismissListener {
    }

    private DismissListener dismissListener;

    public PopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        forwardDismiss();
    }

    /** A window showing contentView at this size; a focusable one takes the key events. */
    public PopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        forwardDismiss();
    }

    private void forwardDismiss() {
        super.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void dismiss2() {
        super.dismiss();
    }
}
