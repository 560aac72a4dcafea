/*
 * Configures the helper to show the authorization page full screen, with fixed vertical offsets.
 * configure() first installs a UI click listener that reacts to the helper's control event codes
 * and their JSON payloads. It then clears and re-registers the switch link and a custom action-bar
 * layout, and finally installs a UI config whose agreement links request hidden titles. Unlike the
 * dialog page, tapping the switch link only notifies the click listener and leaves the page open.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.authui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONObject;

/**
 * 全屏样式的一键登录授权页
 */
public class FullScreenLoginPage extends BaseLoginPage {
    public FullScreenLoginPage(Activity activity, UMVerifyHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configure() {

        // The helper reports each control event as a string code with a JSON payload string.
        authHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                 
                JSONObject jsonObject;
                try {
                    // Parsing happens before the switch. The back-button case does not read the
                    // payload, so it is not parsed there.
                    jsonObject = "700000".equals(code) ? null : new JSONObject(jsonObj);
                    // Malformed JSON or a missing key throws inside this try, and the catch below
                    // ignores it, so that event has no effect.
                    switch (code) {
                        // Closes the page, then finishes the host activity if it has not been
                        // collected.
                        case "700000":
                            LogUtil.debug5("点击了授权页默认返回按钮");
                            authHelper.quitLoginPage();
                            if (activityRef.get() != null) activityRef.get().finish();
                            break;
                        case "700001":
                            LogUtil.debug5("点击了授权页默认切换其他登录方式");
                            break;
                        case "700002":
                            // When isChecked is false, a toast asks the user to read and agree to
                            // the agreements before logging in; when it is true, nothing happens
                            // here.
                            boolean isChecked = jsonObject.getBoolean("isChecked");
                            if (!isChecked) {
                                Toast.makeText(appContext, "请阅读并同意协议后再登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "700003":
                            boolean isChecked2 = jsonObject.getBoolean("isChecked");
                            LogUtil.debug5("checkbox状态变为" + isChecked2);
                            break;
                        case "700004":
                            LogUtil.debug5("点击协议，name: " + jsonObject.getString("name") + ", url: " + jsonObject.getString("url"));
                            break;
                        // Any other code is ignored.
                        default:
                            break;
                    }
                } catch (Throwable e) {
                }
            }
        });

        // Clearing earlier configs keeps repeated configure() calls from adding duplicate custom
        // views.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        authHelper.closeAuthPageReturnBack(true);
        // A fixed 350dp top margin for the switch link, unlike the dialog page, which derives this
        // margin from screen size.
        int testView = 350;
        authHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(createSwitchView(testView))
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Only the listener runs; the page stays open.
                        if (clickListener != null) clickListener.onClick();
                    }
                }).build());
        authHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.login_custom_full_dialog_action_bar, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {

                    }
                })
                .build());

        int authPageScreenOrientation;
        // Same orientation choice as the dialog page, but no screen size is computed, because
        // every offset below is fixed.
        if (Build.VERSION.SDK_INT == 26) {
            authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        UMAuthUIConfig.Builder builder = new UMAuthUIConfig.Builder();
        // Both agreement URLs add isHideTitle=1; the second also carries the app name and an empty
        // company parameter.
        builder.setAppPrivacyOne(appContext.getString(R.string.wz_login_user_agreement),
                ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url() + "?isHideTitle=1")
                .setAppPrivacyTwo(appContext.getString(R.string.wz_login_privacy_agreement),
                        ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=&isHideTitle=1");
        // The checkbox is visible here, which is what the isChecked handling above relies on; the
        // status bar is transparent with a full-screen layout flag, and the logo offset is 84 on
        // every API level.
        authHelper.setAuthUIConfig(builder
                .setCheckboxHidden(false)
                .setAppPrivacyColor(Color.GRAY, ResUtils.getColor(R.color.color_ff4968EF))
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNavHidden(true)
                .setLightColor(true)
                .setWebNavTextSize(20)
                .setWebNavColor(ResUtils.getColor(R.color.white))
                .setWebNavTextColor(ResUtils.getColor(R.color.hzwz_color_3333))
                .setWebNavReturnImgDrawable(ResUtils.getDrawable(R.drawable.ic_black_left_back))
                .setAuthPageActIn("null", "null")
                .setAuthPageActOut("null", "null")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                //logo
                .setLogoImgPath("ic_login_logo")
                .setLogoWidth(95)
                .setLogoHeight(95)
                .setLogBtnBackgroundPath("shape_common_button_r29_bg_3b3b_8645")
                .setScreenOrientation(authPageScreenOrientation)
                .setLogoOffsetY(Build.VERSION.SDK_INT == 26 ? 84 : 84)
                .setSloganOffsetY(190)
                .setNumFieldOffsetY(230)
                .setLogBtnOffsetY(290)
                .setSwitchOffsetY(330)
                .setPrivacyOffsetY_B(55)
                .setLogBtnTextSize(18)
                .setLogBtnHeight(49)
                .setLogBtnWidth(328)
                .create()
        );
        LogUtil.error3("============");
    }
}
