package com.bytedance.sdk.commonsdk.biz.proguard.eventbus;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Base of the novel's ad dialogs (free-reading authorisation, read privilege, bonus preview):
 * a DialogFragment that keeps its arguments in mArguments and closes without state loss.
 */
public class BaseDialogFragment extends DialogFragment {

    /** The arguments given with setArguments; null when none. */
    public Bundle mArguments;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mArguments = args;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** Closes the dialog; allowed after the host saved its state. */
    public void dismissDialog() {
        mDismissed = true;
        dismissAllowingStateLoss();
    }

    /** True once the dialog was closed through dismissDialog; show() clears it. */
    public boolean mDismissed;

    /** Hides the shown dialog window without closing the fragment. */
    public void hide() {
        if (getDialog() != null) {
            getDialog().hide();
        }
    }

    /** Shows the dialog window hidden by hide() again. */
    public void show() {
        if (getDialog() != null) {
            mDismissed = false;
            getDialog().show();
        }
    }

    /** The back key reached the dialog: it closes. */
    public void onBackPressed() {
        dismissDialog();
    }
}
