package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import com.bytedance.sdk.commonsdk.biz.proguard.listener4.DialogListener;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.Callback2;

/**
 * Listener of the mobile-network reminder before listening. The first button goes on listening
 * (true to the callback) and, with "no more reminder" checked, keeps the reminder off for a day;
 * the second button and the close icon stop (false).
 */
public class GlobalTtsSwitch implements DialogListener<Boolean> {
    /** How long a checked "no more reminder" keeps the dialog away. */
    public static final long NO_MORE_REMIND_MILLIS = 24L * 60L * 60L * 1000L;

    public final Callback2 callback;
    public boolean noMoreRemind;

    public GlobalTtsSwitch(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean checked) {
        // The dialog's item is the checkbox's starting state.
        noMoreRemind = checked != null && checked;
    }

    @Override
    public void setVisible(boolean checked) {
        noMoreRemind = checked;
    }

    @Override
    public void onShow() {
        if (noMoreRemind) {
            SharedPrefsProvider.getPrefs("NOVEL_SP_GLOBAL_TTS").putLong("key_mobile_network_no_more_remind_time",
                    System.currentTimeMillis() + NO_MORE_REMIND_MILLIS);
        }
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }

    @Override
    public void onHide() {
        if (callback != null) {
            callback.onResult(Boolean.FALSE);
        }
    }

    @Override
    public void onCancel() {
        onHide();
    }

    @Override
    public void onDismiss() {
    }
}
