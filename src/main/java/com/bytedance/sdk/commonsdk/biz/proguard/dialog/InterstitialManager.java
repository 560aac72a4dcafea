package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The Dialog base of the earn-rewards dialogs (BaseDialog extends it).
 */
public class InterstitialManager extends Dialog {

    public InterstitialManager(Context context) {
        super(context);
    }

    public InterstitialManager(Context context, int themeResId) {
        super(context, themeResId);
    }
}
