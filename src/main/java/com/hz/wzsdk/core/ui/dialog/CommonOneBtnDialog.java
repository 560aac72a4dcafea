/*
 * Shows a centered dialog with a title, optional body text, an icon, a banner ad, one confirm
 * button and an optional contact-service line, with the controls locked while the base dialog's
 * countdown runs. The constructor stores the inputs, and initViews fills the views and registers
 * the countdown listener. bindListeners wires three clicks. Confirm calls the confirm callback
 * without dismissing. Contact service opens customer service and then dismisses. Close calls the
 * dismiss callback and then dismisses. Both callbacks are set through setters and read at click
 * time.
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
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

public class CommonOneBtnDialog extends AdDialog {

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * The confirm callback under the name some callers use.
     */
    public interface ConfirmListener extends ConfirmCallback {
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Both callbacks are optional; each handler checks its callback for null before calling it.
     */
    private ConfirmCallback confirmCallback;
    private DismissCallback dismissCallback;
    private Activity activity;
    private MultipleTextView buttonView;
    private String title, content, btnName;
    private int iconResId;
    private FrameLayout adContainer;
    private TextView titleView, contentView;
    private MultipleTextView contactServiceView;
    /**
     * Only the value 1 shows the contact-service line; 0, 2 or any other value hides it.
     */
    private int showService;
    private MultipleTextView countDownView;
    private ImageView iconView;

    /**
     * Only stores the inputs; none of them touches a view until initViews runs, and resId must be
     * a drawable resource id for setImageResource.
     */
    public CommonOneBtnDialog(Activity activity, String tittle, String content, int showService, String btnName,int resId) {
        super(activity);
        this.activity = activity;
        this.title = tittle;
        this.content = content;
        this.showService = showService;
        this.btnName = btnName;
        this.iconResId=resId;

        // 不可取消
        setCancelable(false);
        // 点击外部不能取消
        setCanceledOnTouchOutside(false);
        setGravityAndWidthRatio(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_btn_layout;
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_tittle);
        contentView = findViewById(R.id.tv_content);
        buttonView = findViewById(R.id.tv_btn);
        contactServiceView = findViewById(R.id.mtv_contact_service);
        iconView = findViewById(R.id.iv_dialog_icon);
        titleView.setText(title);
        // Null or empty content sets the body view to GONE, so it takes no space instead of
        // showing a blank line.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        buttonView.setContentText(btnName);
        adContainer = findViewById(R.id.fl_ad_container);
        countDownView = findViewById(R.id.mtv_btn_count_down);
        if(showService==1){
            contactServiceView.setVisibility(View.VISIBLE);
        }else {
            contactServiceView.setVisibility(View.GONE);
        }
        // While the count is above zero, the button and the contact line are disabled and
        // countDownView shows the number, e.g. 5 shows "5". At zero or below, both are enabled and
        // the count view is hidden. The contact line's visibility is not changed here, so
        // showService still decides whether it is seen.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long timer) {
                if (timer <= 0) {
                    contactServiceView.setEnabled(true);
                    buttonView.setEnabled(true);
                    countDownView.setVisibility(View.GONE);
                } else {
                    buttonView.setEnabled(false);
                    contactServiceView.setEnabled(false);
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText("" + timer);
                }
            }
        });
        // Dereferences the shared ContentConfig bean and its ad location, so both must be set
        // before initViews, or this line throws NullPointerException.
        AdManager.getInstance().showBanner(activity, adContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        iconView.setImageResource(iconResId);
    }

    @Override
    protected void bindListeners() {
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止快速点击
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
                // Unlike CommonDialog's contact handler, this one also closes the dialog after
                // opening customer service.
                dismiss();
            }
        });
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
              // Confirm never dismisses here; whether the dialog closes after a confirm is up to
              // the callback.
              if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The dismiss callback runs before dismiss(), so it runs while the dialog is still
                // showing.
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                dismiss();
            }
        });

    }

    /**
     * Returns true, unlike CommonErrorOneBtnDialog, which is the base dialog's switch for the
     * close control whose closeLayout gets the handler above.
     */
    @Override
    protected boolean isShowCloseEnabled() {
        return true;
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

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Like setDismissCallback, this can be set before or after showing, since the handlers read
     * the field at click time; with no callback set, confirm does nothing.
     */
    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }
}
