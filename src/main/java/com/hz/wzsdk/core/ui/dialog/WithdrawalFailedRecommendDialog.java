/*
 * Non-cancellable dialog that presents one recommended app from a WithdrawalRecommendBean. It
 * shows the app's name and icon, and when the button is tapped it launches that app's detail page
 * through QuickManager and then closes. The bean is stored by the constructor and read both in
 * initViews and in the click listener.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.dialog.WithdrawalRecommendBean;

public class WithdrawalFailedRecommendDialog extends AdDialog {

    private ImageView logoView;
    private TextView appNameView;
    private TextView withdrawButton;

    private WithdrawalRecommendBean recommendBean;

    public WithdrawalFailedRecommendDialog(Activity activity, WithdrawalRecommendBean bean) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER,0.85);

        recommendBean = bean;
    }


    @Override
    protected boolean isCloseOnBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdrawal_failed_recommend;
    }

    @Override
    protected boolean isWrapContent() {
        return true;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected void initViews() {
        logoView = findViewById(R.id.iv_app_logo);
        appNameView = findViewById(R.id.tv_app_name);
        withdrawButton = findViewById(R.id.tv_withdraw);


        // With a null bean the name and icon keep their layout defaults. The icon request passes 7
        // dp converted to pixels for the current screen.
        if (recommendBean != null) {
            appNameView.setText(recommendBean.getAppShowName());
            GlideUtils.with(getContext(), recommendBean.getAppIconPath(), logoView, ScreenUtils.dp2px(getContext(),7));
        }
    }


    @Override
    protected void bindListeners() {
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendBean != null) {
                    // The target is built by appending "auto" to the app id, so id 123 becomes
                    // "123auto". dismiss runs whether or not a bean exists.
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", recommendBean.getAppId() + "auto");
                }
                dismiss();
            }
        });
    }


}
