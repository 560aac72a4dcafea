/*
 * A Runnable that, when run, builds the mobile-network warning dialog from string and color
 * resources and shows it on the stored activity. The builder's listener is a GlobalTtsSwitch
 * wrapping the stored callback. Its callback is a GlobalTtsToggle, whose methods set or clear
 * TtsDialogHelper.sShowing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.GlobalTtsDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts2.GlobalTtsSwitch;
import com.example.novelaarmerge.R;

public final class MobileNetworkDialogRunnable implements Runnable {

    public final Activity activity;
    public final Callback2 callback;

    @Override // java.lang.Runnable
    public void run() {

        // The activity is dereferenced here, so a null activity makes run throw
        // NullPointerException before any dialog is built.
        String dialogTitle = this.activity.getString(R.string.novel_global_tts_mobile_network_dialog_title);
        String dialogMessage = this.activity.getString(R.string.novel_global_tts_mobile_network_dialog_message);
        String checkBoxTips = this.activity.getString(R.string.novel_global_tts_mobile_network_dialog_checkbox_tips);
        String button1 = this.activity.getString(R.string.novel_global_tts_mobile_network_dialog_button1);
        int button1Color = NovelAdUtils.getResColor(R.color.NC1);
        String button2 = this.activity.getString(R.string.novel_global_tts_mobile_network_dialog_button2);
        int button2Color = NovelAdUtils.getResColor(R.color.GC1);

        GlobalTtsDialog.Builder<Boolean> builder = new GlobalTtsDialog.Builder<>();
        builder.titleText = dialogTitle;
        builder.descText = dialogMessage;
        builder.checkboxText = checkBoxTips;
        builder.checked = true;
        builder.item = Boolean.TRUE;
        builder.btn1Text = button1;
        builder.btn1Color = button1Color;
        builder.btn2Text = button2;
        builder.btn2Color = button2Color;
        // The callback given to the constructor is handed on unchanged; this runnable never calls
        // it itself.
        builder.listener = new GlobalTtsSwitch(this.callback);
        builder.callback = new GlobalTtsToggle();
        builder.build().show(this.activity);
    }

    public MobileNetworkDialogRunnable(Activity activity, Callback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

}
