/*
 * Shows a non-cancellable failure dialog whose message, reload button and recorded statistic
 * depend on the retry count the caller passes in, together with an info-flow ad and, optionally, a
 * recommended-app view. The constructor only stores its arguments. initViews binds the views,
 * picks the retry tier, registers a countdown listener and requests the ad. bindListeners wires
 * the reload button, which hands control back to the caller through ReloadCallback and then closes
 * the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper.DelayPutStatMnum;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;

public class VideoFailedDialog extends AdDialog {


    private Activity activity;
    /**
     * Only 0 hides the recommended-app view; every other value shows it, not just 1.
     */
    private int showFlag; //是否显示推广应用 0否 1是

    private FrameLayout adContainer;
    private TextView titleView;
    private TextView contentView;
    private MultipleTextView reloadButton;
    private RecommendedAppView recommendedAppView;
    private MultipleTextView countDownView;
    private ReloadCallback callback;
    /**
     * This is the retry count from the caller; it selects one of three tiers in initViews and
     * decides whether the countdown digits appear.
     */
    private int retryTimes;

    public VideoFailedDialog(Activity activity, int times, int isShow, ReloadCallback callback) {
        super(activity);
        this.activity = activity;
        this.showFlag = isShow;
        this.retryTimes = times;
        this.callback = callback;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.78);
    }


    @Override
    protected boolean isCancelOnBackEnabled() {
        return true;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_failed;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        reloadButton = findViewById(R.id.mtv_reload);
        adContainer = findViewById(R.id.fl_ad_container);
        recommendedAppView = findViewById(R.id.rav);
        countDownView = findViewById(R.id.mtv_btn_count_down);

        // There are three tiers. A count of 3 or less, negatives included, allows reload and
        // records ads_retry. A count from 4 to 6 records ads_failure, and anything above 6 records
        // ads_not_available. For example, retryTimes 5 fails this test and passes the next, so the
        // reload button is hidden.
        if(retryTimes <= 3 ){
            contentView.setText("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff0c\u70b9\u51fb\u91cd\u8bd5~");
            reloadButton.setVisibility(View.VISIBLE);
            DelayPutStatHelper.getInstance().putStat(DelayPutStatMnum.ads_retry.key,DelayPutStatMnum.ads_retry.loc,true);
        } else if(retryTimes <= 6){
            contentView.setText("\u52a0\u8f7d\u5e7f\u544a\u5931\u8d25\uff0c\u8bf7\u51e0\u5206\u949f\u540e\u518d\u8bd5\u3002");
            reloadButton.setVisibility(View.GONE);
            DelayPutStatHelper.getInstance().putStat(DelayPutStatMnum.ads_failure.key,DelayPutStatMnum.ads_failure.loc,true);
        } else {
            contentView.setText("\u6682\u65e0\u53ef\u64ad\u653e\u5e7f\u544a\uff0c\u8bf7\u6b21\u65e5\u518d\u8bd5\u3002");
            reloadButton.setVisibility(View.GONE);
            DelayPutStatHelper.getInstance().putStat(DelayPutStatMnum.ads_not_available.key,DelayPutStatMnum.ads_not_available.loc,true);
        }


        setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long timer) {
                // At zero, the recommended-app button and the reload button are enabled and the
                // countdown is hidden; nothing in this listener disables them again.
                if (timer <= 0) {
                    recommendedAppView.setButtonEnabled(true);
                    reloadButton.setEnabled(true);
                    countDownView.setVisibility(View.GONE);
                } else {
                    // Above 3 retries the countdown stays hidden while it ticks, matching the
                    // reload button hidden in those tiers.
                    if(retryTimes <= 3 ){
                        countDownView.setVisibility(View.VISIBLE);
                        countDownView.setContentText(timer + "");
                    } else {
                        countDownView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // showFlag also picks which background drawable the reload button gets, so the two visual
        // states change together.
        if (showFlag == 0) {
            recommendedAppView.setVisibility(View.GONE);
            reloadButton.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
        } else {
            recommendedAppView.setVisibility(View.VISIBLE);
            reloadButton.setBackgroundResource(R.drawable.shape_common_button_r29_bg_6153);
        }

        // The ad location is read through the global ContentConfig bean, which must already be
        // loaded here or this call chain dereferences null.
        AdShowHelper.getInstance().showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }


    @Override
    protected void bindListeners() {
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps inside the fast-click window of ClickUtils are ignored, so a burst of taps
                // reloads only once.
                if(ClickUtils.isFastDoubleClick(v)){
                    return;
                }

                // The callback is optional and dismiss runs even when it is null. dismiss comes
                // after onReload, so the dialog is still open while the callback runs.
                if (callback != null) {
                    callback.onReload();
                }
                dismiss();
            }
        });
    }


    public interface ReloadCallback {
        void onReload();
    }

}
