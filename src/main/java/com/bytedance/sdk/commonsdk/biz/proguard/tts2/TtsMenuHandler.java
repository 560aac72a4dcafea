/*
 * Turns TTS menu messages into UI actions on the host's page view: codes 1000 and 1001 show
 * dialogs built from the Intent in msg.obj, 1002 opens the pay popup, and 1003 shows the TTS
 * dialog. Each branch returns false, so the Handler still passes the message on to its own
 * handleMessage. Without a page view the dialog codes are dropped and unknown codes are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogMenuHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.countdown.CountdownState;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.TtsDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayPopupController;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu2.SpeedMenuManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tonemenu.ToneMenuHelper;

public class TtsMenuHandler implements Handler.Callback {
    public final ReaderTtsListener host;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // msg.obj must be an Intent here and for 1001, or the cast throws ClassCastException.
            case 1000:
                if (host.mPageView != null) {
                    TtsDialogHelper.showMultiRoleFromIntent(host.mPageView.getActivity(), (Intent) msg.obj);
                    return false;
                }
                return false;
            case 1001:
                if (host.mPageView != null) {
                    TtsDialogHelper.showFromIntent(host.mPageView.getActivity(), (Intent) msg.obj);
                    return false;
                }
                return false;
            case 1002:
                // The popup controller is created once and kept on the host; with neither a
                // controller nor a page view, openFbReader is called instead and nothing else
                // happens.
                if (host.menu == null) {
                    if (host.mPageView == null) {
                        AnimationParser.openFbReader();
                        return false;
                    }
                    Activity activity = host.mPageView.getActivity();
                    host.menu = new PayPopupController(activity);
                }
                // Publishes the controller as AnimationParser's shared handler before the other
                // menus are closed and the popup is confirmed.
                AnimationParser.sharedHandler = host.menu;
                // Close any other TTS menu that is still open before showing this one
                ToneMenuHelper helper = ToneMenuHelper.getInstance();
                if (helper.toneMenuView != null && helper.toneMenuView.isChecked()) {
                    helper.toneMenuView.dismiss();
                }
                CountdownMenuView countdown = CountdownState.countdownMenu;
                if (countdown != null && countdown.isChecked()) {
                    CountdownState.countdownMenu.dismiss();
                }
                SpeedMenuManager speedMenuManager = SpeedMenuManager.getInstance();
                if (speedMenuManager.mSpeedMenuView != null && speedMenuManager.mSpeedMenuView.isChecked()) {
                    speedMenuManager.mSpeedMenuView.dismiss();
                }
                CatalogMenuHolder catalogPopup = CatalogMenuHolder.getInstance();
                if (catalogPopup.menuView != null && catalogPopup.menuView.isChecked()) {
                    catalogPopup.menuView.dismiss();
                }
                // confirm runs only after the tone, countdown, speed and catalog menus have been
                // dismissed.
                host.menu.confirm();
                return false;
            case 1003:
                if (host.mPageView != null) {
                    TtsDialogHelper.showTtsDialog(host.mPageView.getActivity(), null);
                    return false;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * The second argument is ignored; only host is kept.
     */
    public TtsMenuHandler(ReaderTtsListener host, Object access) {
        this.host = host;
    }
}
