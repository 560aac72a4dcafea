/*
 * Shows a centered dialog at 85% of the screen width that the user cannot dismiss, and reports a
 * tap on its clickable view to a callback the caller supplies. Outside taps, cancel and the back
 * key are all disabled, and no close button is shown. The callback gets only taps that pass the
 * fast-click filter, and only once one has been set.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.R;

public class WxGetMoneyDialog extends AdDialog {

    public interface ClickCallback{
        void onClick();
    }

    /**
     * Stays null until setClickCallback is called, and the click handler checks for null.
     */
    private WxGetMoneyDialog.ClickCallback clickCallback;

    public WxGetMoneyDialog(Activity activity, float amount) {
        super(activity, 3000L, false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setGravityAndWidthRatio(Gravity.CENTER,0.85f);
        // Only back is consumed, and all other keys return false and keep their normal handling.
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
        return R.layout.dialog_wx_get_money;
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
        findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that lands too soon after the last one on this view, so one gesture
                // triggers one callback.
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

    public void setClickCallback(WxGetMoneyDialog.ClickCallback clickCallback){
        this.clickCallback = clickCallback;
    }
}
