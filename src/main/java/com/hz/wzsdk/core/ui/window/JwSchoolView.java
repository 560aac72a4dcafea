/*
 * A floating window holding one image that is shown or hidden by two string events,
 * "Show_JwSchool_float" and "Hide_JwSchool_float". It registers as a network observer when built
 * and unregisters in onDestroy after the base cleanup, but its connect and disconnect handlers do
 * nothing.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;

public class JwSchoolView extends BaseWindow implements NetworkChangeReceiver.NetStateChangeObserver {

    private ImageView ivJwSchool;

    public JwSchoolView(Activity ctx) {
        super(ctx);
        this.activity = ctx;
        NetworkUtils.addNetworkChangeObserver(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    @Override
    protected void layout(WindowManager.LayoutParams params) {

    }

    @Override
    public void onConnect(boolean isWifi) {

    }

    @Override
    public void onDisconnect() {

    }

    private Activity activity;

    @Override
    protected int getLayout() {
        return R.layout.layout_jw_school_float;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {


        // Without an inflated view there is nothing to bind, so ivJwSchool stays null.
        if (mFloatView == null) {
            return;
        }

        ivJwSchool = mFloatView.findViewById(R.id.iv_jw_school);

    }


    @Override
    public void onEvent(Object mUpdate) {
        super.onEvent(mUpdate);
        if (mUpdate instanceof String) {

            String mEventBus = (String) mUpdate;
            // Show runs on every show event, while hide runs only when the window is currently
            // shown.
            if (StringUtils.equals(mEventBus, "Show_JwSchool_float")) {
                show();

            } else if (StringUtils.equals(mEventBus, "Hide_JwSchool_float")) {

                if (isShown()) {
                    hide();
                }
            }
        }
    }
}
