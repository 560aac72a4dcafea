/*
 * Shows a non-cancelable dialog anchored to the bottom of the screen and spanning its full width,
 * which hosts a banner or info-flow ad in a container sized by bannerType. The constructor only
 * stores its arguments. The layout is inflated and the ad is requested in onCreate, so nothing
 * loads until the dialog is first shown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.intercept;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.R;

/**
 * @ClassName BannerDialog
 * @Description banner 广告弹窗
 */

public class BannerDialog extends Dialog {
    private Activity activity;
    private FrameLayout flBanner;
    private int bannerType;
    private String location;
    private View bannerView;

    /**
     * Create a dialog window that uses the default dialog frame style.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public BannerDialog(Activity context, int bannerType, String location) {
        super(context);
        this.activity = context;
        this.bannerType = bannerType;
        this.location = location;
    }

    /**
     * Sets the container height to 100dp for type 0 (banner) or 140dp for type 1 (info flow) and
     * then asks AdManager for the matching ad; any other type keeps the layout's height and loads
     * no ad.
     */
    private void initBanner() {
        flBanner = bannerView.findViewById(R.id.fl_banner);
        ViewGroup.LayoutParams layoutParams = flBanner.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (bannerType == 0) {
            layoutParams.height = ScreenUtils.dp2px(activity, 100);
        } else if (bannerType == 1) {
            layoutParams.height = ScreenUtils.dp2px(activity, 140);
        }
        flBanner.setLayoutParams(layoutParams);
        if (bannerType == 0) {
            AdManager.getInstance().showBanner(activity, flBanner, location);
        } else if (bannerType == 1) {
            AdManager.getInstance().showInfoFlow(activity, flBanner, location);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bannerView = View.inflate(activity, R.layout.dialog_banner, null);
        setContentView(bannerView);
        // This must run after setContentView, because initBanner finds the container inside
        // bannerView.
        initBanner();
    }
}
