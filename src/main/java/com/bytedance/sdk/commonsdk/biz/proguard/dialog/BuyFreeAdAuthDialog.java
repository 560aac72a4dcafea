/*
 * Shows a non-cancelable dialog that offers to buy an ad-free period. The constructor can read
 * settings from a JSON string. onCreateView then inflates a portrait or landscape layout and hands
 * it to bindViews, which fills the texts either from that data or from the shared ad model in
 * AppHolder.current, then calls applyTheme for night or day styling. The buy and close buttons
 * both dismiss the dialog. When guideParams is set, they also start a preview load or report an
 * event, and close finishes the guide activity. useOutData and ruleDescText are read once, during
 * view creation, so they must be set before onCreateView runs.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PayPreviewHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseDialogFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.FloatGuideCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.GuideLoginCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.GuideParams;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

public class BuyFreeAdAuthDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * JSON keys the String constructor reads; both are optional.
     */
    public static String KEY_USE_OUT_DATA = "AUTH_JSON_USE_OUT_DATA";
    public static String KEY_RULE_DESC = "AUTH_JSON_RULE_DESC";

    /**
     * When true, bindViews takes the rule text from ruleDescText and uses fixed button strings
     * instead of reading the shared ad model. It stays false with the no-arg constructor or when
     * the JSON is empty or fails to parse.
     */
    public boolean useOutData;
    public String ruleDescText;

    /**
     * Never assigned inside this class, so the caller has to set it. While it is null, both
     * buttons only dismiss the dialog.
     */
    public GuideParams guideParams;
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView authTitleView;
    public TextView authDescView;
    public TextView ruleTitleView;
    public TextView ruleDescView;
    public View shadowView;
    public Button buyButton;
    public TextView buyDescView;
    public ImageView closeIcon;
    public View ruleTitlePrefixView, ruleTitlePostfixView;

    /**
     * Leaves useOutData false, so bindViews falls back to the ad-model path.
     */
    public BuyFreeAdAuthDialog() {

    }

    @SuppressLint("ValidFragment")
    public BuyFreeAdAuthDialog(String jsonData) {
        // Null or empty input leaves useOutData false and ruleDescText null.
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                // A missing key gives false or an empty string. A parse error is only logged, so
                // the fields keep their defaults.
                JSONObject obj = new JSONObject(jsonData);
                useOutData = obj.optBoolean(KEY_USE_OUT_DATA);
                ruleDescText = obj.optString(KEY_RULE_DESC);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is chosen by orientation at creation time. Both layouts need every id
        // bindViews looks up, or a later call on a null view throws.
        View rootView = inflater.inflate(NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog : R.layout.novel_buy_free_ad_auth_dialog_hor, null);
        bindViews(rootView);

        // Back presses and outside touches do not close the dialog; only the buy and close buttons
        // do.
        setCancelable(false);

        return rootView;
    }

    /**
     * Looks up the views, wires both click targets to onClick, sets the texts, then applies the
     * theme.
     */
    public final void bindViews(View rootView) {
        rootContainer = rootView.findViewById(R.id.rl_root_container);
        logoView = rootView.findViewById(R.id.iv_logo);
        authTitleView = rootView.findViewById(R.id.tv_buy_free_ad_auth_title);
        authDescView = rootView.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleTitleView = rootView.findViewById(R.id.tv_rule_title);
        ruleDescView = rootView.findViewById(R.id.tv_rule_desc);
        shadowView = rootView.findViewById(R.id.v_shadow);
        buyButton = rootView.findViewById(R.id.btn_buy);
        buyDescView = rootView.findViewById(R.id.tv_buy_desc);
        closeIcon = rootView.findViewById(R.id.iv_close);
        ruleTitlePrefixView = rootView.findViewById(R.id.v_rule_title_prefix);
        ruleTitlePostfixView = rootView.findViewById(R.id.v_rule_title_postfix);

        buyButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        if (useOutData) {
            ruleDescView.setText(ruleDescText);
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(getContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));

        } else {
            // With ad auth enabled, the description shows the remaining time and the button gets
            // the rebuy label.
            if (NovelGuideUtils.isAdAuthEnabled()) {
                String prefix = getContext().getResources().getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1);
                String time = "";
                // A missing model or remainSeconds of 0 leaves time as an empty string, so the
                // prefix is formatted with nothing in its placeholder.
                if (AppHolder.current.adModel != null && AppHolder.current.adModel.remainSeconds != 0) {
                    time = NovelGuideUtils.formatRemainingTime(AppHolder.current.adModel.remainSeconds);
                }
                // String.format puts the formatted time into the prefix resource. The resource
                // must not expect more arguments than this one, or format throws.
                String buyDescStr = String.format(prefix, time);
                buyDescView.setText(buyDescStr);
                buyButton.setText(getContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));

            } else {
                buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
                buyButton.setText(getContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
            }
            
            // A null ad model gives an empty rule description rather than a crash.
            ruleDescView.setText(AppHolder.current.adModel != null ? AppHolder.current.adModel.desc : "");
        }

        // Must run after every view field is assigned, because applyTheme dereferences all of
        // them.
        applyTheme();
    }

    /**
     * Picks night or day drawables and colors in one pass. It runs once from bindViews, so a mode
     * change while the dialog is showing is not picked up here.
     */
    public final void applyTheme() {
        // Shared color for the two decorative views beside the rule title; both branches overwrite
        // it.
        int color = 0;
        if(NightModeHelper.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            authTitleView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_833e1b));
            authDescView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_666666));
            ruleTitleView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_666666));
            ruleDescView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);
            buyDescView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_333333));
            closeIcon.setImageResource(R.drawable.novel_cash_back_close_night);
            color = com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_833e1b);
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            // In day mode the logo is fetched through ImageLoader from a remote image, while night
            // mode uses a local drawable.
            ImageLoader.getInstance().getPreFetchBitmap("https://images.example/auth-logo.png",
                    logoView, null);
            authTitleView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_ee6420_day));
            authDescView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_333333));
            ruleTitleView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_999999));
            ruleDescView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn);
            buyDescView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_999999));
            closeIcon.setImageResource(R.drawable.novel_cash_back_close);

            color = com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.getResColor(R.color.novel_color_d9a54a);
        }
        // Applied after the branch so both modes style the prefix and postfix views the same way.
        ruleTitlePrefixView.setBackgroundColor(color);
        ruleTitlePostfixView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any work, so it closes even when guideParams is null.
        if (v.getId() == R.id.btn_buy) {
            dismiss();
            if (guideParams != null) {
                // An empty sourceName chooses the floating-guide callback and a non-empty one the
                // login callback. The same test below picks which event is reported, so the two
                // choices always match.
                if (TextUtils.isEmpty(guideParams.sourceName)) {
                    PayPreviewHelper.instance.loadFreeAdPreview(new FloatGuideCallback(guideParams));
                } else {
                    PayPreviewHelper.instance.loadFreeAdPreview(new GuideLoginCallback(guideParams));
                }
                if (TextUtils.isEmpty(guideParams.sourceName)) {
                    NovelAdUtils.reportNoAdShow("click", "readpage", "popupyes");
                } else {
                    // The bookshelf event has the same arguments here and in the close branch, so
                    // buy and cancel are not told apart in that report.
                    NovelUtils.reportEvent("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
            }
        }
        else if (v.getId() == R.id.iv_close) {
            // Close dismisses, reports the cancel, and then ends the guide activity.
            dismiss();
            if (guideParams != null) {
                if (TextUtils.isEmpty(guideParams.sourceName)) {
                    NovelAdUtils.reportNoAdShow("click", "readpage", "popupcancel");
                } else {
                    NovelUtils.reportEvent("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
                // Dereferences guideActivity without a null check, so any guideParams set on this
                // dialog must carry an activity.
                guideParams.guideActivity.finish();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title bar so only the inflated layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景透明
        Drawable drawable = getContext().getResources().getDrawable(android.R.color.transparent);
        // A transparent window background lets the shape of the layout's root drawable show
        // through, instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(drawable);
        return dialog;
    }

}
