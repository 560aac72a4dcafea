/*
 * A loading dialog with a transparent background closes itself when a countdown ends. The
 * countdown starts in the constructor, so it runs from creation, not from show(). On completion
 * the finish callback fires only if the dialog is still showing, and then dismiss() cancels and
 * drops the timer.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;

/**
 * 弹窗广告加载dialog
 */
public class AdLoadingNewDialog extends BaseDialog {
    private RxTimerUtils timer;
    private OnFinishCallback finishCallback;

    public AdLoadingNewDialog(Activity context) {
        super(context, 0);
        initContentView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    private void initContentView() {
        setContentView(View.inflate(getContext(), R.layout.dialog_ad_loading, null));
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        startCountdown();
    }

    private void startCountdown() {
        // On the constructor path timer is still null, so a new RxTimerUtils is fetched; a later
        // call would cancel the running count and reuse the same instance.
        if (timer != null) {
            timer.cancel();
        } else {
            timer = RxTimerUtils.get();
        }
        // Counts down 7000 in steps of 1000; the ticks are ignored and only completion matters.
        timer.countdown(7000L, 1000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {

            }

            @Override
            public void onComplete() {
                // Passes true in every case shown; a dialog that is no longer showing gets no
                // callback but is still dismissed.
                if (finishCallback != null && isShowing()) {
                    finishCallback.onFinish(true);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the field makes repeated dismiss calls, including the one from onComplete, skip
        // the cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setFinishCallback(OnFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public interface OnFinishCallback {
        void onFinish(boolean isNormalFinish);
    }
}
