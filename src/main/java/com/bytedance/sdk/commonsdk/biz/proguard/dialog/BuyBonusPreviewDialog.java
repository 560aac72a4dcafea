/*
 * Shows a non-cancelable dialog that previews a purchase offer and reports the user's choice.
 * onCreateView inflates the layout and calls bindViews, which looks up every view, wires the two
 * buttons to onClick and styles the views for day or night mode. It then parses the "extra"
 * argument string into previewInfo and copies its non-empty texts into the views. onClick
 * dismisses the dialog and passes previewInfo to the optional listener on buy, or calls the
 * listener's cancel on close.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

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
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.FloatGuidePopupHandler;
import com.example.novelaarmerge.R;

import reader.chapter.model.AdVideoInfo;

public class BuyBonusPreviewDialog extends BaseDialogFragment implements View.OnClickListener {
    public TextView authTitleView;
    public TextView authDescView;
    public TextView ruleDescView;
    public TextView buyDescView;
    public ImageView closeButton;
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public View shadowView;
    public Button buyButton;
    public View ruleTitlePostfixView;

    /**
     * Set by the caller; when null, both buttons only dismiss. onConfirm receives previewInfo,
     * which stays null if no "extra" argument was given.
     */
    public FloatGuidePopupHandler listener;
    /**
     * 免广告授权信息
     */
    public AdVideoInfo previewInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View root = inflater.inflate(R.layout.novel_pay_preview_book_bouns_dialog, container, false);
        // Must run before the text filling below, which writes into the fields that bindViews
        // assigns.
        bindViews(root);
        Bundle args = getArguments();
        if (null != args) {
            // The whole offer arrives as one string that the AdVideoInfo constructor parses. If it
            // is missing or empty, previewInfo stays null and the layout's own texts remain.
            String advideoInfo = args.getString("extra");
            if (!TextUtils.isEmpty(advideoInfo)) {
                previewInfo = new AdVideoInfo(advideoInfo);

                // Each field replaces the layout text only when it is non-empty, so an empty
                // ruleDesc keeps the layout's default rule text.
                if (authTitleView != null && !TextUtils.isEmpty(previewInfo.title)) {
                    authTitleView.setText(previewInfo.title);
                }

                if (authDescView != null && !TextUtils.isEmpty(previewInfo.authDesc)) {
                    authDescView.setText(previewInfo.authDesc);
                }

                if (ruleDescView != null && !TextUtils.isEmpty(previewInfo.ruleDesc)) {
                    ruleDescView.setText(previewInfo.ruleDesc);
                }

                if (buyDescView != null && !TextUtils.isEmpty(previewInfo.buyDesc)) {
                    buyDescView.setText(previewInfo.buyDesc);
                }

            }
        }
        // Back presses and outside touches do not close the dialog, so the user must pick buy or
        // close in onClick.
        setCancelable(false);
        return root;
    }

    /**
     * Reads night mode once, when called from bindViews. Every view field must already be bound,
     * because none is null-checked here.
     */
    public final void applyThemeColors() {
        if (NightModeHelper.isNightMode()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_pay_preview_buy_whole_book_dialog_icon_night);
            authTitleView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_A74616_download_text));
            authDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_666666));
            ruleDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            buyDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_555555));
            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
            ruleTitlePostfixView.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_833e1b));

        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            // In day mode the logo is loaded through ImageLoader into logoView instead of from a
            // local drawable.
            ImageLoader.getInstance().getPreFetchBitmap("https://assets.cdn.example/22d7e5842fe1.png", logoView, null);
            authTitleView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_ff5519));
            authDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_666666));
            ruleDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            buyDescView.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_999999));
            closeButton.setImageResource(R.drawable.novel_cash_back_close);
            ruleTitlePostfixView.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_d9a54a));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the dialog's content is set. super.onCreateDialog only builds
        // the dialog, so the call is still in time here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the root container's own background drawable show
        // without the default dialog frame behind it.
        dialog.getWindow()
                .setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.color.transparent));

        return dialog;
    }

    /**
     * Every id must exist in the inflated layout, because applyThemeColors dereferences each field
     * without a check.
     */
    public final void bindViews(View view) {
        rootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        logoView = (NovelContainerImageView) view.findViewById(R.id.iv_logo);
        authTitleView = (TextView) view.findViewById(R.id.tv_buy_free_ad_auth_title);
        authDescView = (TextView) view.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleDescView = (TextView) view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        buyButton = (Button) view.findViewById(R.id.btn_buy);
        buyDescView = (TextView) view.findViewById(R.id.tv_buy_desc);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        ruleTitlePostfixView = view.findViewById(R.id.v_rule_title_postfix);
        // Both clicks go to this fragment's onClick, which tells them apart by view id.
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        applyThemeColors();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            // The dialog is dismissed before the listener is told, so a listener that opens
            // another dialog does so after this one is closing.
            dismiss();
            if (null != listener) {
                listener.onConfirm(previewInfo);
            }
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
            if (null != listener) {
                listener.onCancel();
            }
        }
    }
}
