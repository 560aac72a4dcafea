/*
 * Shows a centered, non-cancelable dialog with a title, body text, an icon, a banner ad and a
 * contact-service line whose state follows the base dialog's countdown. The constructor only
 * stores the inputs. initViews puts them into the views of the layout named by getLayoutId,
 * registers the countdown listener and requests the banner. bindListeners then wires the
 * contact-service click. The overridden flags return true for the base class's ad, touch-outside
 * and back-press switches.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

public class CommonDialog extends AdDialog {

    private String title;
    private String content;
    /**
     * Controls the contact-service line: TextUtils.isEmpty treats null and "" alike, so either
     * value hides the line in every countdown callback.
     */
    private String tips;
    private int iconResId;
    private Activity activity;
    private TextView tvTitle, contentView;
    private FrameLayout adContainer;
    private MultipleTextView contactServiceView;
    private ImageView iconView;

    /**
     * resId must be a drawable resource id because initViews passes it to setImageResource; title,
     * content and tips are only read later in initViews.
     */
    public CommonDialog(Activity activity, String title, String content, String tips, int resId) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndWidthRatio(Gravity.CENTER, 0.78f);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.tips = tips;
        this.iconResId = resId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        adContainer = findViewById(R.id.fl_ad_container);
        contactServiceView = findViewById(R.id.mtv_contact_service);
        tvTitle.setText(title);
        contentView.setText(content);
        iconView = findViewById(R.id.iv_dialog_icon);
        iconView.setImageResource(iconResId);
        // The listener receives the remaining count. With non-empty tips the line is always
        // visible with tips as its prefix, and only its enabled state changes: a count of 3 leaves
        // it disabled, 0 or below enables it.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtil.debug5("弹窗广告倒计时是否结束：" + timer);
                if(TextUtils.isEmpty(tips)){
                    contactServiceView.setVisibility(View.GONE);
                }else {
                    if (timer <= 0) {
                        contactServiceView.setVisibility(View.VISIBLE);
                        contactServiceView.setEnabled(true);
                        contactServiceView.setPrefixText(tips);
                    } else {
                        contactServiceView.setVisibility(View.VISIBLE);
                        contactServiceView.setEnabled(false);
                        contactServiceView.setPrefixText(tips);
                    }
                }
            }
        });
        // Reads the ad location from the shared ContentConfig bean, so that bean and its ad
        // location must be set before the dialog builds its views, or this line throws
        // NullPointerException.
        AdManager.getInstance().showBanner(activity, adContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void bindListeners() {
        // The countdown listener disables this view until the count ends, so taps reach this
        // handler only after that.
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止快速点击
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Opens customer service but leaves this dialog showing; CommonOneBtnDialog's
                // matching handler also dismisses.
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
    }

    @Override
    protected boolean isAdShown() {
        return true;
    }

    @Override
    protected boolean isTouchOutsideEnabled() {
        return true;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return true;
    }
}
