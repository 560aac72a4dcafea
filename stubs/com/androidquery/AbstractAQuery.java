// Stand-in for the Android Query helper library (com.androidquery); not served by Maven Central.
// Only the dialog helpers the app calls: they show or dismiss a dialog, ignoring a window that is gone.
package com.androidquery;

import android.app.Dialog;
import android.content.Context;

public abstract class AbstractAQuery<T extends AbstractAQuery<T>> {
    protected final Context context;

    protected AbstractAQuery(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T show(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
            // the window the dialog belongs to is gone
        }
        return self();
    }

    public T dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // the window the dialog belongs to is gone
        }
        return self();
    }
}
