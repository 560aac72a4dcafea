/*
 * Dialog fragment with rule text, a buy button with a description line, and a close button. A JSON
 * string passed in the arguments is parsed in onCreate into ruleDesc and remainTime. onCreateView
 * then inflates a portrait or landscape layout, and bindViews fills the texts from those fields
 * before updateTheme applies day or night styling. The parsing must come before bindViews, because
 * the view text depends on it. Either button dismisses the dialog and, if listener is set, calls
 * back into it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseDialogFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.GuideEventRegistrar;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

public class AdAuthDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * JSON keys read in onCreate; both are optional.
     */
    public static String ruleDescKey = "AUTH_JSON_RULE_DESC";
    public static String remainTimeKey = "AUTH_JSON_REMAIN_TIME";
    /** Argument key of the JSON, kept there so a dialog the system recreates reads it again. */
    public static String jsonArgKey = "AUTH_JSON";

    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView authTitleView;
    public TextView authDescView;
    public TextView ruleTitleView;
    public TextView ruleDescView;
    public View shadowView;
    public Button buyButton;
    public TextView buyDescView;
    public ImageView closeButton;
    public View ruleTitlePrefix;
    public View ruleTitleSuffix;

    /**
     * Stays null when no JSON was parsed; org.json's optString gives an empty string when the key
     * is absent.
     */
    public String ruleDesc;
    /**
     * Stays 0 when the JSON or the key is missing, since optInt defaults to 0, and 0 selects the
     * first-purchase texts in bindViews.
     */
    public int remainTime;
    /**
     * Set by the caller and may be null, in which case both buttons only dismiss the dialog.
     */
    public GuideEventRegistrar listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Must be called before the dialog's content is added. The transparent window background
        // lets the layout's own background drawable show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                getHostActivity().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    /**
     * The framework re-creates fragments through this public no-arg constructor, then restores the
     * arguments, so onCreate still finds the JSON.
     */
    public AdAuthDialogFragment() {
    }

    @SuppressLint("ValidFragment")
    public AdAuthDialogFragment(String json) {
        Bundle args = new Bundle();
        args.putString(jsonArgKey, json);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-arg constructor was used without setArguments; the fields
        // then keep their defaults.
        String json = getArguments() == null ? null : getArguments().getString(jsonArgKey);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                this.ruleDesc = jsonObj.optString(ruleDescKey);
                this.remainTime = jsonObj.optInt(remainTimeKey);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Orientation is checked once, when the view is created.
        int layoutId = NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog :
                R.layout.novel_buy_free_ad_auth_dialog_hor;

        // With a null parent, the layout_* attributes on the layout's root are not applied.
        View view = inflater.inflate(layoutId, null);
        bindViews(view);

        setDialogCancelable(false);

        return view;
    }

    /**
     * Reads ruleDesc and remainTime, so it only shows parsed values when called after onCreate;
     * each id must match its field's view type, or the assignment throws ClassCastException.
     */
    public final void bindViews(View view) {
        rootContainer = view.findViewById(R.id.rl_root_container);
        logoView = view.findViewById(R.id.iv_logo);
        authTitleView = view.findViewById(R.id.tv_buy_free_ad_auth_title);
        authDescView = view.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleTitleView = view.findViewById(R.id.tv_rule_title);
        ruleDescView = view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        buyButton = view.findViewById(R.id.btn_buy);
        buyDescView = view.findViewById(R.id.tv_buy_desc);
        closeButton = view.findViewById(R.id.iv_close);
        ruleTitlePrefix = view.findViewById(R.id.v_rule_title_prefix);
        ruleTitleSuffix = view.findViewById(R.id.v_rule_title_postfix);

        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Any value of 0 or less takes the else branch. For example, remainTime 3600 shows the
        // prefix string formatted with NovelGuideUtils.formatRemainingTime(3600) and the rebuy
        // button label.
        if (remainTime > 0) {
            int prefixRes = R.string.novel_buy_free_ad_auth_remind_time_prefix_1;
            // The prefix resource acts as the format pattern, so it needs a specifier for the
            // formatted time.
            String remindContent = String.format(
                    getResources().getString(prefixRes),
                    NovelGuideUtils.formatRemainingTime(remainTime));
            buyDescView.setText(remindContent);
            buyButton.setText(getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
        } else {
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        }

        ruleDescView.setText(ruleDesc);

        // Runs last because it styles every bound view; if called before the findViewById calls,
        // the fields would still be null.
        updateTheme();
    }

    /**
     * Both branches restyle the same twelve views, so a view added to one branch needs a matching
     * entry in the other.
     */
    public final void updateTheme() {
        if (NightModeHelper.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            authTitleView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_833e1b));
            authDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_666666));
            ruleTitleView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_666666));
            ruleDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);
            buyDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_333333));
            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
            ruleTitlePrefix.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_833e1b));
            ruleTitleSuffix.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_833e1b));
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);

            // In day mode the logo comes through ImageLoader from a remote image instead of a
            // local drawable, so its appearance depends on that load.
            ImageLoader.getInstance().getPreFetchBitmap(
                    "https://static.example/eff3af377963.png",
                    logoView, null);

            authTitleView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_ee6420_day));
            authDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_333333));
            ruleTitleView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_999999));
            ruleDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn);
            buyDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_999999));
            closeButton.setImageResource(R.drawable.novel_cash_back_close);
            ruleTitlePrefix.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_d9a54a));
            ruleTitleSuffix.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_d9a54a));
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback. The buy button then calls
        // listener.register(), and the close button finishes the activity held in the listener's
        // guideActivity field.
        if (v.getId() == R.id.btn_buy) {
            dismissDialog();
            if (listener != null) {
                listener.register();
            }
        } else if (v.getId() == R.id.iv_close) {
            dismissDialog();
            if (listener != null) {
                listener.guideActivity.finish();
            }
        }
    }
}
