/*
 * Configures the helper to show the authorization page as a centered dialog whose size is derived
 * from the screen width. configure() first clears earlier custom configs and resolves the
 * orientation, then computes the dialog dimensions and a text unit. It registers the switch link
 * and a custom action-bar layout, then installs a UI config whose vertical offsets are multiples
 * of that unit. Tapping the switch link closes the page before notifying the click listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.authui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

/**
 * 弹窗样式的一键登录授权页
 */
public class DialogLoginPage extends BaseLoginPage {
    public DialogLoginPage(Activity activity, UMVerifyHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configure() {
         
        authHelper.closeAuthPageReturnBack(true);
        // Removing earlier configs first keeps repeated configure() calls from stacking duplicate
        // custom views.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        int authPageScreenOrientation;
        // On API level 26 the page follows the activity beneath; on other levels it uses sensor
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // Must run before the sizing below, which reads screenWidth.
        updateScreenSize(authPageScreenOrientation);

        // Both dialog sides come from the width; with screenWidth 360 the dialog is 288 wide and
        // 252 high.
        int dialogWidth = (int) (screenWidth * 0.8f);
        int dialogHeight = (int) (screenWidth * 0.7f);

        // Continuing the example: contentHeight is 202, and integer division makes textSize 20.
        int contentHeight = dialogHeight - 50;
        int textSize = contentHeight / 10;

        // The switch link's top margin is six text units, 120 in the example.
        int testView = textSize * 6;
        authHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(createSwitchView(testView))
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // The page is closed before the listener runs, so the listener acts once
                        // the dialog is gone.
                        authHelper.quitLoginPage();
                        if (clickListener != null) clickListener.onClick();
                    }
                }).build());
        authHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.login_custom_dialog_action_bar, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {

                    }
                })
                .build());

        UMAuthUIConfig.Builder builder = new UMAuthUIConfig.Builder();
        // The second agreement URL has the app name appended as a query parameter, and an empty
        // company parameter.
        builder.setAppPrivacyOne(appContext.getString(R.string.hzwz_text_user_agreement),
                ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url())
                .setAppPrivacyTwo(appContext.getString(R.string.hzwz_text_privacy_agreement),
                        ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=");
        // With textSize 20, the number field sits at 30, the slogan at 60 and the login button at
        // 80; the checkbox is hidden, and the dialog size and orientation computed above are
        // applied.
        authHelper.setAuthUIConfig(builder
                .setAppPrivacyColor(Color.GRAY, ResUtils.getColor(R.color.hzwz_color_ff48))
                .setPrivacyTextSize(10)
                .setPrivacyOffsetY_B(15)
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setNavReturnHidden(true)
                .setLogoHidden(true)
                .setDialogBottom(false)
                .setLogoOffsetY(0)
                .setLogoWidth(42)
                .setLogoHeight(42)
                .setLogoImgPath("login_logo")
                .setNumFieldOffsetY(textSize + 10)
                .setNumberSize(16)
                .setLogBtnWidth(227)
                .setLogBtnMarginLeftAndRight(15)
                .setLogBtnHeight(33)
                .setLogBtnTextSize(16)
                .setLogBtnBackgroundPath("shape_login_round_dialog_button_solid_bg")
                .setLogBtnOffsetY(textSize * 4)
                .setSloganText("")
                .setSloganOffsetY(textSize * 3)
                .setSloganTextSize(11)
                .setPageBackgroundPath("dialog_page_background")
                .setAuthPageActIn("login_dialog_in", "login_dialog_out")
                .setAuthPageActOut("login_dialog_in", "login_dialog_out")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setScreenOrientation(authPageScreenOrientation)
                .create()

        );
    }
}
