/*
 * Shows a non-cancelable dialog styled for night or day mode. Its title, description and
 * buy-button text come from a JSON string under the "extra" argument. onCreateView inflates the
 * layout, binds the views and applies the theme, then fills in the texts. The buy and close
 * buttons both dismiss the dialog and then notify actionsListener through different callbacks.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.BackgroundLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseDialogFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.ReadPageGuideActions;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

public class ReadPrivilegeDialog extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflater = inflater.inflate(R.layout.novel_31_day_read_privilege_dialog, container, false);
        // Views must be bound before the texts are set below, and bindViews also applies the
        // theme.
        bindViews(viewInflater);
        Bundle bundle = mArguments;
        if (bundle != null) {
            // With no "extra" string, or an empty one, the layout's own texts stay.
            String extraJson = bundle.getString("extra");
            if (!TextUtils.isEmpty(extraJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(extraJson);

                    // optString returns an empty string for a missing key, so a missing key blanks
                    // that view instead of throwing.
                    mTvTitle.setText(jsonObject.optString("buy_31_day_read_privilege_dlg_title"));
                    mTvDesc.setText(jsonObject.optString("buy_31_day_read_privilege_dlg_desc"));
                    mBtnBuy.setText(jsonObject.optString("buy_31_day_read_privilege_dlg_btn_txt"));

                } catch (Exception e) {
                    // JSON that cannot be parsed is only logged, and no text is set because
                    // parsing fails before the first setText.
                    NovelLog.logErrorMessage(e.toString());
                }
            }
        }
        // With cancel turned off, the close and buy buttons are how this dialog gets dismissed.
        this.setCancelable(false);

        return viewInflater;
    }

    /**
     * Requires bindViews to have run, since it writes to the bound views, and needs an attached
     * activity for its resources.
     */
    public final void applyTheme() {
        BackgroundLoader backgroundHelper = new BackgroundLoader();
        // Both branches set the same five things: the background by resource name, the title and
        // description colours, the button background and text colour, and the close icon.
        if (NightModeHelper.isNightMode()) {
            backgroundHelper.loadDialogBackground(getContext(), getActivity().getResources(), mLlRootContainer, "novel_31_day_read_privilege_dialog_bg_night");

            mTvTitle.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_261508));
            mTvDesc.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_472811));
            mBtnBuy.setBackgroundResource(R.drawable.novel_31_day_read_privilege_btn_night);
            mBtnBuy.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_492c15));
            mIvCloseView.setImageResource(R.drawable.novel_cash_back_close_night);
        } else {
            backgroundHelper.loadDialogBackground(getContext(), getActivity().getResources(), mLlRootContainer, "novel_31_day_read_privilege_dialog_bg");

            mTvTitle.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_4d2c12));
            mTvDesc.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_8f5223));
            mBtnBuy.setBackgroundResource(R.drawable.novel_31_day_read_privilege_btn);
            mBtnBuy.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_8f5223));
            mIvCloseView.setImageResource(R.drawable.novel_cash_back_close);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }


    public final void bindViews(View viewInflater) {
        mLlRootContainer = viewInflater.findViewById(R.id.ll_root_container);

        mTvTitle = viewInflater.findViewById(R.id.tv_title);
        mTvDesc = viewInflater.findViewById(R.id.tv_desc);

        mBtnBuy = viewInflater.findViewById(R.id.btn_buy);
        mIvCloseView = viewInflater.findViewById(R.id.iv_close);

        // Both views route to onClick, which tells them apart by view id.
        mBtnBuy.setOnClickListener(this);
        mIvCloseView.setOnClickListener(this);
        applyTheme();
    }

    public TextView mTvTitle;
    public TextView mTvDesc;
    public Button mBtnBuy;
    public ImageView mIvCloseView;

    public LinearLayout mLlRootContainer;

    /**
     * Set by the caller; while it is null, a click only dismisses the dialog.
     */
    public ReadPageGuideActions actionsListener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            // The dialog is dismissed before the listener runs.
            dismiss();
            if (actionsListener != null) {
                actionsListener.onReadByClick();
            }

        } else if (v.getId() == R.id.iv_close) {
            dismiss();
            if (actionsListener != null) {
                actionsListener.onCloseClick();
            }

        }
    }
}
