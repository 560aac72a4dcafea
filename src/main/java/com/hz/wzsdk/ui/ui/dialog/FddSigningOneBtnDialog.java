/*
 * Shows a signing notice with one confirm button, an optional contact-service link, an optional
 * tip line and an info-flow ad. The constructor arguments decide the texts and which optional
 * views appear, and initViews applies them. initViews also registers a countdown callback that
 * disables both clickable views and shows the remaining seconds on the button until the count
 * ends. Confirm only reports to the optional SigningOneBtnListener and leaves the dialog open,
 * while the contact link opens customer service and dismisses.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 签署通知【一个按钮】
 */
public class FddSigningOneBtnDialog extends AdDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private MultipleTextView confirmButton;
    private TextView tvTips;
    private MultipleTextView contactService;
    private ImageView ivIcon;

    private String title;
    private String content;
    private String btnText;
    private Activity activity;
    private SigningOneBtnListener listener;
    /**
     * Only the value 1 shows the contact-service link; every other value hides it.
     */
    private int contactType;
    private boolean showTips;
    private FrameLayout adContainer;


    public FddSigningOneBtnDialog(Activity activity, String title, String content, int contactType, String btnText, boolean showTips) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.contactType = contactType;
        this.btnText = btnText;
        this.showTips = showTips;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setWindowParams(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fdd_signing_one_btn_layout;
    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.tv_tittle);
        tvContent = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.tv_btn);
        tvTips = findViewById(R.id.tv_tips);
        contactService = findViewById(R.id.mtv_contact_service);
        ivIcon = findViewById(R.id.iv_dialog_icon);
        tvTitle.setText(title);
        tvContent.setText(content);
        confirmButton.setContentText(btnText);
        adContainer = findViewById(R.id.fl_ad_container);
        // For example, contactType 1 gives VISIBLE, while 0 or 2 gives GONE, which also removes
        // the link's space from the layout.
        if (contactType == 1) {
            contactService.setVisibility(View.VISIBLE);
        } else {
            contactService.setVisibility(View.GONE);
        }
        if (showTips) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        // Each tick rewrites the button's suffix and enabled state. For example, tick 3 shows " (
        // 3 ) " with both views disabled; tick 0 or below clears the suffix and enables both.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long secondsUntilFinished) {
                if (secondsUntilFinished <= 0) {
                    contactService.setEnabled(true);
                    confirmButton.setEnabled(true);
                    confirmButton.setSuffixText("");
                } else {
                    confirmButton.setSuffixText(" ( " + secondsUntilFinished + " ) ");
                    confirmButton.setEnabled(false);
                    contactService.setEnabled(false);
                }
            }
        });
        // Reads the same ContentConfig ad location as the other signing dialogs, so that config
        // must be loaded before the views are built.
        AdShowHelper.getInstance().showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void initListeners() {
        contactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Opens customer service and then dismisses; the listener is not told.
                ContactServiceManager.getInstance().openCustomerService();
                dismiss();
            }
        });
        // No dismiss here: after onConfirm the dialog stays shown, so closing it is up to whoever
        // set the listener. Without a listener, a tap does nothing visible.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    protected boolean isBackPressEnabled() {
        return true;
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected boolean isCloseVisible() {
        return false;
    }

    /**
     * Read at click time, so a listener set after show still receives the next confirm.
     */
    public void setListener(SigningOneBtnListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isAdVisible() {
        return false;
    }

    /**
     * Only a confirm callback exists, because this layout has no cancel button and the contact
     * link handles itself.
     */
    public interface SigningOneBtnListener {
        void onConfirm();
    }
}
