/*
 * Shows a non-cancelable consent dialog with a banner ad, two links to the service agreement and
 * privacy pages, and a disagree/agree button pair. initView looks up the views, starts the banner
 * in the ad container and registers a countdown listener that enables both buttons once the
 * reported count reaches zero. initListener then wires the clicks, so it relies on initView having
 * filled the fields first. Each button reports the choice through the optional AuthCallback and
 * then dismisses. Each link tap logs a throttled stat and opens an in-app web page.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;

public class PrivacyAuthDialog extends AdDialog {

    /**
     * Kept from the constructor because page launches and the banner request need an Activity.
     */
    private Activity activity;
    private TextView leftButton;
    private TextView rightButton;
    private TextView agreementText;
    private TextView privacyText;
    /**
     * May stay null, in which case both buttons only dismiss.
     */
    private AuthCallback callback;
    private FrameLayout adContainer;
    private MultipleTextView countDownView;


    /**
     * Cancel and touch-outside are both turned off, so closing the dialog is left to its buttons.
     */
    public PrivacyAuthDialog(Activity pActivity) {
        super(pActivity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.78f);
        activity = pActivity;
    }

    /**
     * Receives the user's choice: onDisagree comes from the left button and onAgree from the
     * right, each before the dialog dismisses.
     */
    public interface AuthCallback {
        void onDisagree();

        void onAgree();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_auth;
    }

    @Override
    protected boolean shouldDismissOnBack() {
        return true;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isTitleVisible() {
        return true;
    }

    /**
     * Starts the web activity with the URL under the "url" extra and NEW_TASK set. Any Throwable
     * from the launch is caught and dropped, so a failed launch leaves the dialog as it was.
     */
    private void openWebPage(String url) {
        try {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void initView() {
        agreementText = findViewById(R.id.ctv_agreement);
        privacyText = findViewById(R.id.ctv_privacy);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
        adContainer = findViewById(R.id.fl_ad_container);
        countDownView = findViewById(R.id.mtv_btn_count_down);
        //显示BannerAd
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        // This listener is the only place in this class that enables the buttons, and it does so
        // once the count is zero or below. While the count is positive, for example 3, the label
        // is visible and shows "3".
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long second) {
                LogUtil.debug5("弹窗广告倒计时是否结束：" + second);
                if (second <= 0L) {
                    leftButton.setEnabled(true);
                    rightButton.setEnabled(true);
                    countDownView.setVisibility(View.GONE);
                } else {
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(second + "");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Both handlers apply the fast double-click guard before acting.
        leftButton.setOnClickListener(v -> onLeftClick(v));
        rightButton.setOnClickListener(v -> onRightClick(v));
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖动
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The stat is logged before the page opens, so a tap is counted even if the launch
                // fails.
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.loc);
                openWebPage(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url());
            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖动
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.loc);
                // The app name is sent as the name value and company is left empty, for example
                // base + "?name=Demo&company=".
                openWebPage(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=");
            }
        });
    }

    /**
     * The callback runs while the dialog is still showing, and dismiss follows.
     */
    private void onLeftClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        if (callback != null) {
            callback.onDisagree();
        }
        dismiss();
    }

    private void onRightClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        if (callback != null) {
            callback.onAgree();
        }
        dismiss();
    }

    /**
     * Set this before a button can be tapped for the choice to be reported. A later call replaces
     * the earlier callback.
     */
    public void setCallback(AuthCallback pCallback) {
        callback = pCallback;
    }

}
