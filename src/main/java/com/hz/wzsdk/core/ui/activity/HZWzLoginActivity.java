/*
 * Shows the current user's avatar, name and id, fetched through DataApi, and then forwards to a
 * home activity that is looked up by class name at runtime. onCreate inflates the layout and wires
 * the back and login buttons in initView. It then calls initData, whose callback either fills the
 * views through setUserInfo or, on failure or null data, moves straight on. Every exit path ends
 * in goHomeActivityTwo. The login button gets there only once the agreement checkbox is ticked, or
 * once the privacy dialog reports agreement. On success, goHomeActivityTwo records a login flag in
 * shared preferences and finishes this activity.
 */
package com.hz.wzsdk.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.PrivacyAuthDialog;

public class HZWzLoginActivity extends BaseActivity {

    private ImageView iv_login_back;
    private ImageView iv_login_wzicon;
    private ImageView iv_login_targericon;
    private ImageView iv_login_usericon;
    private TextView tv_login_username;
    private TextView tv_login_userid;
    private TextView btn_login_login;
    private CheckBox checkBox;


    /**
     *  跳转到目标activity
     * @param claStr  目标类名，为空时使用 org.cocos2dx.javascript.AppActivity
     */
    private void goHomeActivityTwo(String claStr) {
        // Any Throwable along the way is only logged, so finish is skipped and the user stays on
        // this screen.
        try {
            Class<?> h5demo;
            if (!TextUtils.isEmpty(claStr)) {
                // Lookups go through checkAndGetHomeClass, which yields null instead of throwing
                // when a class can't be loaded.
                h5demo = checkAndGetHomeClass(claStr);
            } else {
                h5demo = checkAndGetHomeClass("org.cocos2dx.javascript.AppActivity");
            }

            // When neither the caller's class nor the default class exists in the app, the SDK's
            // full-screen activity is the fallback.
            if (h5demo == null) {
                h5demo = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }

            // For each listed package name, the full-screen activity replaces whatever was chosen
            // above. For any other package, the earlier choice stands.
            h5demo = ("com.qingtao.kelang".equals(getPackageName())) ? checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity") : h5demo;
            h5demo = ("com.chun.shuoa".equals(getPackageName())) ? checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity") : h5demo;
            h5demo = ("com.chun.shuob".equals(getPackageName())) ? checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity") : h5demo;
            h5demo = ("com.fezfs.zsas".equals(getPackageName())) ? checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity") : h5demo;
            h5demo = ("com.dwfd.fddv".equals(getPackageName())) ? checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity") : h5demo;
            h5demo = ("com.chun.shuod".equals(getPackageName())) ? checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity") : h5demo;
            h5demo = ("com.chun.shuoe".equals(getPackageName())) ? checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity") : h5demo;
            h5demo = ("com.chun.shuof".equals(getPackageName())) ? checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity") : h5demo;
            h5demo = ("com.chun.shuog".equals(getPackageName())) ? checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity") : h5demo;

            startActivity(new Intent(this, h5demo));
            // The flag is written only after startActivity returns, so a failure there leaves it
            // unset.
            SPUtils.putString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "login", "1");
            finish();
        } catch (Throwable e) {
            LogUtil.error2("[开屏广告] 跳转失败", e);
        }
    }


    private void initView() {
        iv_login_back = findViewById(R.id.iv_login_back);
        iv_login_wzicon = findViewById(R.id.iv_login_wzicon);
        iv_login_targericon = findViewById(R.id.iv_login_targericon);
        iv_login_usericon = findViewById(R.id.iv_login_usericon);
        tv_login_username = findViewById(R.id.tv_login_username);
        tv_login_userid = findViewById(R.id.tv_login_userid);
        btn_login_login = findViewById(R.id.btn_login_login);
        checkBox = findViewById(R.id.cbox_argee);

        // The back button skips the agreement check and always goes on to the home activity.
        iv_login_back.setOnClickListener(v -> {
            // Repeated fast taps are dropped, so navigation is not started twice.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            goHomeActivityTwo(null);
        });
        btn_login_login.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }

            // With the box unticked, the privacy dialog decides. Agreeing ticks the box and
            // navigates; disagreeing only dismisses the dialog and leaves the user here.
            if (!checkBox.isChecked()) {
                final PrivacyAuthDialog dialog = new PrivacyAuthDialog(HZWzLoginActivity.this);
                dialog.setCallback(new PrivacyAuthDialog.AuthCallback() {
                    @Override
                    public void onAgree(){
                        checkBox.setChecked(true);
                        dialog.dismiss();
                        goHomeActivityTwo(null);
                    }

                    @Override
                    public void onDisagree(){
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return;
            }
            goHomeActivityTwo(null);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hzwz_login_activity);
        initView();
        initData();
    }

    /**
     * 用户信息
     *
     * @param data 用户信息
     */
    public void setUserInfo(MineInfo data) {
        if (data != null) {
            // The avatar loads through GlideUtils, with the default avatar drawable as the
            // fallback image.
            GlideUtils.with(this, data.getAvatar(), iv_login_usericon, -1, R.drawable.ic_setting_avatar);
            tv_login_username.setText(data.getUserName());
            tv_login_userid.setText(data.getUserId());
        } else {
            // Null user info leaves nothing to show, so the screen is skipped.
            goHomeActivityTwo(null);
        }
    }

    /**
     * Returns null for any Throwable from Class.forName, such as a missing class, so callers must
     * test for null.
     */
    private Class<?> checkAndGetHomeClass(String home) {
        try {
            return Class.forName(home);
        } catch (Throwable e) {
            return null;
        }
    }

    private void getData() {
        // Every outcome leads on: failure navigates away immediately, while success passes the
        // data to setUserInfo, which itself navigates away when the data is null.
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onFail(String msg) {
                goHomeActivityTwo(null);
            }

            @Override
            public void onUserInfo(MineInfo data) {
                setUserInfo(data);
            }
        });
    }

    private void initData() {
        getData();
    }
}
