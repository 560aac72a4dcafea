/*
 * Shared base for one-tap login authorization pages driven through a UMVerifyHelper. The static
 * factory picks a full-screen or dialog subclass from the SDK type setting. A subclass's
 * configure() sets up the helper, using updateScreenSize to fill the screen fields and
 * createSwitchView to build the "switch to other ways" link. release() removes the helper's
 * listeners and registered custom views, and clears the click listener. The activity is held
 * weakly, while the application context is used for views and strings.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.authui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.umeng.umverify.UMVerifyHelper;

import java.lang.ref.WeakReference;

public abstract class BaseLoginPage implements AuthPageLifecycle {
    /**
     * Screen size in dp, mapped to the page orientation by updateScreenSize; both stay 0 until it
     * runs.
     */
    public int screenWidth, screenHeight;

    public UMVerifyHelper authHelper;
    public Context appContext;
    /**
     * Weak so the page does not keep the activity alive; get() returns null once the activity is
     * collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Set by the caller and invoked by subclasses when the switch link is tapped; may be null, so
     * callers check first.
     */
    ClickListener clickListener;

    public BaseLoginPage(Activity activity, UMVerifyHelper authHelper) {
        this.activityRef = new WeakReference<>(activity);
        this.appContext = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * 根据SDK类型创建不同的授权页
     *
     * @param activity
     * @param authHelper
     */
    public static BaseLoginPage create2(Activity activity, UMVerifyHelper authHelper) {
        BaseLoginPage page;
        // A type of 2 selects the dialog page; every other value selects the full-screen page.
        if (ContentConfig.getWz_sdk_type() != 2) {
            page = new FullScreenLoginPage(activity, authHelper);
        } else {
            page = new DialogLoginPage(activity, authHelper);
        }
        return page;
    }

    /**
     * testView is the link's top margin in dp, converted to px; the link is 50dp tall and centered
     * horizontally (-1 is RelativeLayout.TRUE).
     */
    protected View createSwitchView(int testView) {
        TextView switchView = new TextView(appContext);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(50));
        textParams.setMargins(0, DensityUtils.dip2px(testView), 0, 0);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        switchView.setText(R.string.hzwz_text_switch_other_ways);
        switchView.setTextColor(Color.BLACK);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchView.setLayoutParams(textParams);
        return switchView;
    }

    /**
     * Example: if px2dip gives a width of 360 and a height of 640, a landscape request forces
     * ROTATION_90, so the fields become width 640 and height 360.
     */
    protected void updateScreenSize(int authPageScreenOrientation) {
        int screenWidth = DensityUtils.px2dip(ScreenUtils.getScreenWidth());
        int screenHeight = DensityUtils.px2dip(ScreenUtils.getScreenHeight());
        // The actual display rotation is the fallback when the requested orientation is neither
        // portrait nor landscape.
        int currentOrientation = activityRef.get().getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND means the page follows the activity beneath it, so that activity's requested
        // orientation is checked instead.
        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            authPageScreenOrientation = activityRef.get().getRequestedOrientation();
        }

        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            currentOrientation = Surface.ROTATION_90;
        }

        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            // Portrait is mapped to ROTATION_180, which takes the same no-swap branch as
            // ROTATION_0.
            currentOrientation = Surface.ROTATION_180;
        }

        switch (currentOrientation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                this.screenWidth = screenWidth;
                this.screenHeight = screenHeight;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                this.screenWidth = screenHeight;
                this.screenHeight = screenWidth;
                break;
            // Rotation values outside the four constants leave both fields at their previous
            // values.
            default:
                break;
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void release() {
        // Clears everything configure() registers on the shared helper, so a later configure
        // starts without earlier views or callbacks.
        authHelper.setAuthListener(null);
        authHelper.setUIClickListener(null);
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removeAuthRegisterXmlConfig();
        setClickListener(null);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick();
    }
}
