/*
 * Builds a dialog fragment that shows ad authorization rule text, with a look that depends on
 * night mode, and that cannot be cancelled. onCreateView inflates a portrait or horizontal layout.
 * It then calls initViews, which binds the views, fills the description from the shared ad model
 * and calls applyTheme. applyTheme uses every bound view, so it must run after binding. The close
 * icon is the only exit: its click dismisses the dialog and, when activityHolder is set, finishes
 * that activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseDialogFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.ActivityHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

/**
 * Dialog showing the ad authorization rules; closing it also finishes the host activity.
 */
public class AdAuthRuleDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView titleView, ruleDescView;
    public View shadowView;
    public ImageView closeView;

    /**
     * This field is not assigned in this class. When it is null, tapping close only dismisses the
     * dialog and leaves the activity running.
     */
    public ActivityHolder activityHolder;
    
    public final void initViews(View rootView) {
        rootContainer = rootView.findViewById(R.id.rl_root_container);
        logoView = rootView.findViewById(R.id.iv_logo);
        titleView = rootView.findViewById(R.id.tv_title);
        ruleDescView = rootView.findViewById(R.id.tv_rule_desc);
        shadowView = rootView.findViewById(R.id.v_shadow);
        closeView = rootView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);

        // With no ad model the description is set to an empty string instead of failing on null.
        AdModel adModel = AppHolder.instance.adModel;
        ruleDescView.setText(adModel != null ? adModel.description : "");
        applyTheme();
    }

    public final void applyTheme() {
        // Night mode uses local night drawables for the background and logo. Day mode loads the
        // logo bitmap through ImageLoader from a remote address instead of a resource.
        if(NightModeHelper.isNightMode()){
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            titleView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_833e1b));
            ruleDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            closeView.setImageResource(R.drawable.novel_cash_back_close_night);
        }else{
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            ImageLoader.getInstance().getPreFetchBitmap("https://logo.example/eff3af377963.png", logoView, null);
            titleView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_ee6420_day));
            ruleDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_4d2c12));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            closeView.setImageResource(R.drawable.novel_cash_back_close);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the title bar and making the window background transparent leaves only the
        // layout's own background drawable visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts must contain every id that initViews looks up. Otherwise findViewById
        // returns null and applyTheme throws.
        View root = inflater.inflate(NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_rule_dialog
                : R.layout.novel_buy_free_ad_auth_rule_dialog_hor, null);
        initViews(root);
        // Since the dialog cannot be cancelled, the back key and outside taps do not close it.
        setCancelable(false);
        return root;
    }
    
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close) {
            dismiss();
            if(activityHolder != null) activityHolder.activity.finish();
        }
    }
}
