package com.baidu.searchbox.story.widget.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.preference.RefreshListener;
import com.example.novelaarmerge.R;

/**
 * A base class for {@link Preference} objects that are
 * dialog-based.  These preferences will, when clicked, open a dialog showing the
 * actual preference controls.
 */
public abstract class DialogPreference extends Preference implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, RefreshListener {
    public CharSequence dialogTitle;
    public CharSequence dialogMessage;
    public Drawable dialogIcon;
    public CharSequence positiveButtonText;
    public CharSequence negativeButtonText;
    public int dialogLayout;

    public Dialog dialog;
    public AlertDialog.Builder builder;
    public int clickedButton;

    /**
     * Constructor that might be called when inflating a DialogPreference from
     * XML. Uses {@code dialogPreferenceStyle} as the default style.
     *
     * @see #DialogPreference(Context, AttributeSet, int)
     */
    public DialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dialogPreferenceStyle);
    }

    /**
     * Constructor that might be called when inflating a DialogPreference from
     * XML.
     *
     * @see #DialogPreference(Context, AttributeSet, int)
     */
    public DialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialogPreference,
                defStyle, 0);
        
        String positiveButtonText = a.getString(R.styleable.DialogPreference_positiveButtonText);
        String negativeButtonText = a.getString(R.styleable.DialogPreference_negativeButtonText);

        // If no dialogTitle attribute is set, the preference title is copied once, at
        // construction.
        this.dialogTitle = a
                .getString(R.styleable.DialogPreference_dialogTitle);
        if (this.dialogTitle == null) {
            this.dialogTitle = getTitle();
        }
        this.dialogMessage = a.getString(R.styleable.DialogPreference_dialogMessage);
        this.dialogIcon = a.getDrawable(R.styleable.DialogPreference_dialogIcon);
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        // The default is the field's current value, 0. That means no custom layout, and
        // onCreateDialogView returns null.
        this.dialogLayout = a.getResourceId(R.styleable.DialogPreference_dialogLayout, dialogLayout);
        a.recycle();
    }

    /**
     * Returns the title to be shown on subsequent dialogs.
     *
     * @return The title.
     */
    public CharSequence getDialogTitle() {
        return dialogTitle;
    }

    
    /**
     * Whether the dialog should autoshow the soft input method (virtual keyboard).
     * Returns false by default; subclasses may override it.
     */
    public boolean needsInputMethod() {
        return false;
    }

    /**
     * Returns the message to be shown on subsequent dialogs.
     *
     * @return The message.
     */
    public CharSequence getDialogMessage() {
        return dialogMessage;
    }

    /**
     * Lets subclasses adjust the dialog builder before the dialog is created.
     */
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    }

    @Override
    public void onPrepareClick() {
        // A repeated click while the dialog is showing does not open a second dialog.
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        showDialog(null);
    }

    @Override
    public void onRefresh() {
        // Dismissing runs onDismiss, which reports a result through onDialogClosed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog(Bundle state) {
        Context context = getContext();

        // Starts as negative, so dismissing without a button counts as a negative result. onClick
        // overwrites this when a button is pressed.
        this.clickedButton = DialogInterface.BUTTON_NEGATIVE;

        // The builder is stored before onCreateDialogView, because that method inflates with
        // this.builder's context.
        builder = new AlertDialog.Builder(context).setTitle(
                dialogTitle).setIcon(dialogIcon)
                .setPositiveButton(positiveButtonText, this).setNegativeButton(
                        negativeButtonText, this);

        View dialogContentView = onCreateDialogView();
        if (dialogContentView != null) {
            // With a custom view, the message goes into its message view instead of
            // builder.setMessage.
            bindMessage(dialogContentView);
            builder.setView(dialogContentView);
        } else {
            builder.setMessage(dialogMessage);
        }

        // Subclasses can change the builder after the defaults are set and before the dialog is
        // created.
        onPrepareDialogBuilder(builder);

        // The matching unregisterDialog call is in onDismiss.
        getPreferenceManager().registerDialog(this);

        // The field is kept so onPrepareClick, onRefresh and onSaveInstanceState can see the
        // showing dialog.
        final Dialog dialog = this.dialog = builder.create();
        if (state != null) {
            // Saved dialog state is restored before the dialog is shown.
            dialog.onRestoreInstanceState(state);
        }
        if (needsInputMethod()) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public void bindMessage(View view) {
        View messageView = view.findViewById(R.id.message);
        if (messageView != null) {
            final CharSequence message = getDialogMessage();
            final int newVisibility;
            if (TextUtils.isEmpty(message)) {
                newVisibility = View.GONE;
            } else {
                if (messageView instanceof TextView) {
                    ((TextView) messageView).setText(message);
                }
                newVisibility = View.VISIBLE;
            }
            // Visibility is written only when it changes.
            if (messageView.getVisibility() != newVisibility) {
                messageView.setVisibility(newVisibility);
            }
        }
    }

    @SuppressLint("NewApi")
    public View onCreateDialogView() {
        if (dialogLayout == 0) {
            return null;
        }
        return LayoutInflater.from(this.builder.getContext()).inflate(dialogLayout, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        getPreferenceManager().unregisterDialog(this);
        this.dialog = null;
        // Button clicks reach onClick before the dismiss, so clickedButton already holds the
        // button that closed the dialog.
        onDialogClosed(this.clickedButton == DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The exact class is compared, so a state of any other type, even a subclass, goes to
        // super unchanged.
        if (state == null
                || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        if (myState.dialogShowing) {
            showDialog(myState.dialogState);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // State is wrapped only while the dialog is showing. Otherwise the plain super state is
        // returned, and restore passes it to super.
        if (this.dialog == null || !this.dialog.isShowing()) {
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.dialogShowing = true;
        myState.dialogState = this.dialog.onSaveInstanceState();
        return myState;
    }

    /**
     * Called when the dialog is dismissed.
     *
     * @param positiveResult Whether the positive button was clicked (true), or
     * the negative button was clicked or the dialog was canceled (false).
     */
    public void onDialogClosed(boolean positiveResult) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.clickedButton = which;
    }

    /**
     * Saved state that records whether the dialog was showing and the dialog's own state.
     */
    private static class SavedState extends BaseSavedState {
        public boolean dialogShowing;
        public Bundle dialogState;

        public SavedState(Parcel source) {
            super(source);
            // The read order must match writeToParcel: the int flag first, then the bundle.
            dialogShowing = source.readInt() == 1;
            dialogState = source.readBundle();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(dialogShowing ? 1 : 0);
            dest.writeBundle(dialogState);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
