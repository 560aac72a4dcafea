/*
 * A non-cancelable, centered dialog whose start button stays disabled while an AdDialog countdown
 * runs, and which calls OnStartCallback when the button is tapped. initViews binds the views and
 * registers the countdown listener, and setListeners attaches the click handler to the view that
 * initViews found. Auto dismissal is off and the click does not dismiss, so the caller decides
 * when to close it.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

public class NewerGuideStartDialog extends AdDialog {

    private TextView startButton;
    private OnStartCallback startCallback;
    private MultipleTextView countDownText;

    public NewerGuideStartDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowGravityAndDim(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_newer_guide_start;
    }

    @Override
    protected void initViews() {
        startButton = findViewById(R.id.tv_guide_start_btn);
        countDownText = findViewById(R.id.mtv_btn_count_down);
        // Keep the start button disabled while the countdown is running
        setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long time) {
                // A tick at or below zero ends the wait. For example, a tick of 3 shows "3" with
                // the button disabled, while a tick of 0 hides the text and enables the button.
                if (time <= 0L) {
                    countDownText.setVisibility(View.GONE);
                    startButton.setEnabled(true);
                } else {
                    startButton.setEnabled(false);
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setText(time + "");
                }
            }
        });
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isAutoDismissEnabled() {
        return false;
    }

    /**
     * May be set at any time before the tap; while it is null, taps do nothing beyond the
     * double-click check.
     */
    public void setStartCallback(OnStartCallback callback) {
        startCallback = callback;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    @Override
    protected void setListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so onStart is not fired twice in a row.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (startCallback != null) {
                    startCallback.onStart();
                }
            }
        });
    }

    public interface OnStartCallback {
        void onStart();
    }

}
