/*
 * Dialog fragment that shows a multi-role TTS prompt in one of two variants, chosen by the
 * "canShowRewardAd" argument. onCreateView inflates the layout, bindViews finds the child views
 * and applyTheme colours them for day or night. The arguments then set the texts and visibility,
 * and show events are reported. Every button leads to onClick, which dismisses the dialog and
 * passes control to the DialogController field. That field has to be set before the view is
 * created, or its flag and callbacks are skipped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseDialogFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelreader.DialogController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;

public class TtsMultiRoleDialog extends BaseDialogFragment implements View.OnClickListener {
    public ImageView closeButton;
    public TextView descView;
    public View divider1;
    public View divider2;
    /**
     * Assigned from outside and null-checked on every use. Without it, the first and second
     * buttons only dismiss the dialog, and the close button also skips the reward callback.
     */
    public DialogController controller;
    public TextView firstButton;
    public TextView secondButton;
    public TextView titleView;
    public RelativeCardView rootLayout;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.novel_reader_tts_jili_dialog, null, false);
        // Has to run first: every view field stays null until bindViews fills it.
        bindViews(inflate);
        Bundle bundle2 = this.mArguments;
        if (bundle2 != null) {
            // A missing "canShowRewardAd" reads as false, which gives the normal variant. Without
            // a TtsMultiRolesInfo nothing below is set, and the layout's own texts stay.
            TtsMultiRolesInfo multiRolesInfo = (TtsMultiRolesInfo) bundle2.get("ttsMultiRolesInfoData");
            boolean canShowRewardAd = bundle2.getBoolean("canShowRewardAd");
            if (multiRolesInfo != null) {
                DialogController dialogController = this.controller;
                if (dialogController != null) {
                    // The chosen variant is stored on the controller, and the show events are
                    // reported only when a controller exists.
                    dialogController.aiRole = canShowRewardAd;
                    NovelUtils.reportEvent("novel", "show", "reader_setting", canShowRewardAd ? "AIrole_popup2" : "AIrole_popup1", null);
                    // The reward variant also reports a second show event, under "afd".
                    if (canShowRewardAd) {
                        NovelUtils.reportEvent("novel", "show", "afd", "1429", "tts_multi", null, null);
                    }
                }
                TextView textView = this.titleView;
                if (textView != null) {
                    // Example: with canShowRewardAd false, the title and description come from
                    // normalTitle and normalDesc, and the first button and second divider are GONE
                    // (8). With true, the reward fields are used and those views are VISIBLE (0).
                    textView.setText(canShowRewardAd ? multiRolesInfo.rewardTitle : multiRolesInfo.normalTitle);
                }
                TextView textView2 = this.descView;
                if (textView2 != null) {
                    textView2.setText(canShowRewardAd ? multiRolesInfo.rewardDesc : multiRolesInfo.normalDesc);
                }
                TextView textView3 = this.firstButton;
                if (textView3 != null) {
                    textView3.setVisibility(canShowRewardAd ? 0 : 8);
                    this.firstButton.setText(multiRolesInfo.getFirstButtonText());
                }
                TextView textView4 = this.firstButton;
                if (textView4 != null) {
                    textView4.setVisibility(canShowRewardAd ? 0 : 8);
                    this.firstButton.setText(multiRolesInfo.getFirstButtonText());
                }
                View view = this.divider2;
                if (view != null) {
                    view.setVisibility(canShowRewardAd ? 0 : 8);
                }
                TextView textView5 = this.secondButton;
                if (textView5 != null) {
                    textView5.setText(canShowRewardAd ? multiRolesInfo.rewardSecondText : multiRolesInfo.normalSecondText);
                }
            }
        }
        // Listeners are attached whether or not arguments were given, so all three buttons are
        // routed to onClick.
        this.firstButton.setOnClickListener(this);
        this.secondButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        // The back key and outside touches cannot close the dialog; it closes through dismiss()
        // calls such as those in onClick.
        setCancelable(false);
        return inflate;
    }

    /**
     * Colours are chosen once, from the night-mode flag read at call time. Because this runs from
     * bindViews, a mode change while the dialog is open shows only if this is called again. Both
     * dividers share one colour pair.
     */
    public final void applyTheme() {
        boolean isNightMode = NightModeHelper.isNightMode();
        RelativeCardView relativeCardView = this.rootLayout;
        if (relativeCardView != null) {
            relativeCardView.setCardBackgroundColor(isNightMode ? -15000805 : -1);
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setTextColor(isNightMode ? -10066330 : -16777216);
        }
        TextView textView2 = this.descView;
        if (textView2 != null) {
            textView2.setTextColor(isNightMode ? -12303292 : -6710887);
        }
        TextView textView3 = this.firstButton;
        if (textView3 != null) {
            textView3.setTextColor(isNightMode ? -10066330 : -13421773);
        }
        TextView textView4 = this.secondButton;
        if (textView4 != null) {
            textView4.setTextColor(isNightMode ? -8965612 : -43751);
        }
        View view = this.divider1;
        if (view != null) {
            view.setBackgroundColor(isNightMode ? 3355443 : -2039584);
        }
        View view2 = this.divider2;
        if (view2 != null) {
            view2.setBackgroundColor(isNightMode ? 3355443 : -2039584);
        }
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            imageView.setImageResource(isNightMode ? R.drawable.novel_reader_tts_jili_dialog_close_night : R.drawable.novel_reader_tts_jili_dialog_close_day);
        }
    }

    @Override
    public void onClick(View view) {
        Activity activity;
        // Close also finishes the controller's activity. If a video reward callback is pending in
        // NovelUtility, it reports (3, 0) to it and clears the static field, so this path does not
        // report to it twice.
        if (view == this.closeButton) {
            dismiss();
            DialogController dialogController = this.controller;
            if (dialogController != null) {
                if ((activity = dialogController.activity) != null) {
                    activity.finish();
                }
                ShelfCallback shelfCallback = NovelUtility.videoRewardCallback;
                if (shelfCallback != null) {
                    shelfCallback.onResult(3, 0);
                    NovelUtility.videoRewardCallback = null;
                    return;
                }
            }
            return;
        }
        // The first button confirms through the controller; the second button hands off to the
        // controller's onDismiss.
        if (view == this.firstButton) {
            dismiss();
            DialogController dialogController2 = this.controller;
            if (dialogController2 != null) {
                dialogController2.onConfirm();
                return;
            }
            return;
        }
        if (view == this.secondButton) {
            dismiss();
            DialogController dialogController3 = this.controller;
            if (dialogController3 != null) {
                dialogController3.onDismiss();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before content is set,
        // so it is done right after the dialog is built.
        onCreateDialog.requestWindowFeature(1);
        // The transparent window background leaves only the inflated card visible. getActivity()
        // must be non-null here, so the fragment has to be attached.
        onCreateDialog.getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.color.transparent));
        return onCreateDialog;
    }

    /**
     * A lookup returns null when its id is absent, which is why the other methods null-check these
     * fields. Theming runs last because it reads them.
     */
    public final void bindViews(View view) {
        this.rootLayout = (RelativeCardView) view.findViewById(R.id.root_layout);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.descView = (TextView) view.findViewById(R.id.tv_desc);
        this.firstButton = (TextView) view.findViewById(R.id.tv_btn_1);
        this.secondButton = (TextView) view.findViewById(R.id.tv_btn_2);
        this.divider1 = view.findViewById(R.id.v_line_1);
        this.divider2 = view.findViewById(R.id.v_line_2);
        this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
        applyTheme();
    }
}
