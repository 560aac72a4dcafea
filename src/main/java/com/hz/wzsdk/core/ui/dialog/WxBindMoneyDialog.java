/*
 * Shows a centered dialog at 85% of the screen width that the user cannot dismiss, and forwards a
 * tap on its bind view to a callback the caller supplies. Outside taps, cancel and the back key
 * are all blocked, and the close button is hidden. The tap reaches the callback only if it is not
 * a fast repeat and a callback has been set.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.R;

public class WxBindMoneyDialog extends AdDialog {

    public interface ClickCallback{
        void onClick();
    }

    /**
     * Stays null until setClickCallback runs, and a tap before then does nothing.
     */
    private ClickCallback clickCallback;

    public WxBindMoneyDialog(Activity activity, float amount) {
        super(activity, 3000L, false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setGravityAndWidthRatio(Gravity.CENTER,0.85f);
        // Every key other than back returns false, so it still gets the default dialog handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the back key so the dialog cannot be dismissed with it
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wx_bind_money;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_bind_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that comes too soon after the last one on the same view is dropped, so a
                // double tap fires the callback once.
                if (ClickUtils.isFastDoubleClick(view)){
                    return;
                }
                if (clickCallback != null){
                    clickCallback.onClick();
                }
            }
        });
    }

    @Override
    protected boolean isCloseButtonVisible() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    public void setClickCallback(ClickCallback clickCallback){
        this.clickCallback = clickCallback;
    }
}
