/*
 * Click handler for the toast's close button: when the view has a model it calls the model's
 * resetConfig, and with a null model the tap does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.authtips;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final AdToastView toastView;

    public CloseClickListener(AdToastView adToastView) {
        this.toastView = adToastView;
    }

    @Override
    public void onClick(View view) {
        if (AdToastView.getAdModel(this.toastView) != null) {
            AdToastView.getAdModel(this.toastView).resetConfig();
        }
    }
}
