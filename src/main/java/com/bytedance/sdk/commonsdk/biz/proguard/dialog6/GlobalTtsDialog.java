/*
 * A DialogFragment that shows a card with an optional top icon, a title, a description, a checkbox
 * row, up to two buttons and a close icon, all configured through the nested Builder.
 * Builder.build creates the fragment, links the fragment to the builder and copies the listener
 * and the cancelable flag; show then adds the fragment through the Activity's FragmentManager, so
 * build must run first. onCreateView inflates the layout, binds the views and applies theme
 * colors, then overwrites them with the builder's values. Clicks on the close icon and the two
 * buttons are reported to the listener and then dismiss the dialog. Callback.turnOn runs when the
 * view is created and turnOff runs on dismissal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog6;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.BackgroundLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.DialogListener;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsToggle;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

/**
 * T is the type of the builder's item, which listener.onSuccess receives.
 */
public class GlobalTtsDialog<T> extends DialogFragment implements View.OnClickListener {
    /**
     * View references filled by bindViews; findViewById gives null for an id the layout lacks,
     * which is why most uses are null-checked.
     */
    public ImageView topIcon;
    public TextView titleView;
    public AlignTextView descView;
    public TextView btn1;
    public TextView btn2;
    public View line1;
    public View line2;
    public ImageView closeIcon;
    public View checkboxLayout;
    public View checkbox;
    public TextView checkboxTips;
    public View spaceView;

    /**
     * Set by setBuilder during Builder.build; while null, onCreateView keeps the layout's default
     * content and the dialog is made non-cancelable.
     */
    public Builder<T> builder;

    /**
     * Copied from Builder.listener at build time, so later changes to the builder's listener do
     * not reach the fragment.
     */
    public DialogListener<T> listener;

    public RelativeCardView rootLayout;

    /**
     * Holds mutable settings that onCreateView reads through the fragment's builder reference.
     * Fields are assigned directly, then build and show are called in that order.
     */
    public static final class Builder<T> {

        /**
         * Passed to listener.onSuccess when the view is created.
         */
        public T item;

        /**
         * When this is null, the top icon keeps its layout visibility; otherwise night mode loads
         * the name with "_night" appended.
         */
        public String iconName;
        public String titleText;
        /**
         * -1 means keep the theme color from applyThemeColors, and the other color fields use the
         * same sentinel. Because -1 as an ARGB int is 0xFFFFFFFF, opaque white cannot be set this
         * way.
         */
        public int titleColor = -1;
        public String descText;
        public int descColor = -1;
        public String btn1Text;
        public int btn1Color = -1;
        public String btn2Text;
        public int btn2Color = -1;
        public boolean closeVisible = true;
        /** False keeps Back and outside taps from closing the dialog; only its buttons do. */
        public boolean cancelable = true;
        public AlignTextView.Align descAlign = AlignTextView.Align.ALIGN_LEFT;
        /**
         * Initial selected state of the checkbox, applied only when checkboxText is non-empty.
         */
        public boolean checked;
        public String checkboxText;
        public int checkboxTipsColor = -1;

        /**
         * Set by build; show does nothing while this is null.
         */
        public GlobalTtsDialog<T> dialog;
        /**
         * turnOn is called when the view is created, and turnOff is called when the dialog is
         * dismissed.
         */
        public GlobalTtsToggle callback;

        public DialogListener<T> listener;

        /**
         * Each call creates a new fragment. Fields changed later are still read through the shared
         * builder reference, except listener, which is copied here.
         */
        public Builder<T> build() {
            dialog = new GlobalTtsDialog<>();

            setBuilder(dialog, this);

            dialog.listener = this.listener;
            // onCreateView reapplies builder.cancelable, so a change to that field before the view
            // is created still takes effect.
            dialog.setCancelable(this.cancelable);

            return this;
        }

        public Builder<T> show(Activity activity) {
            if (null != dialog && null != activity) {
                try {
                    // The builder's class name is the fragment tag. Exceptions from the
                    // transaction, such as showing after the activity's state was saved, are
                    // printed and swallowed.
                    dialog.show(activity.getFragmentManager(), Builder.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

    }

    /**
     * Links the fragment to the builder whose fields onCreateView reads.
     */
    public static void setBuilder(GlobalTtsDialog dialog, Builder builder) {
        dialog.builder = builder;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before the dialog's content is set; it removes the framework title area so
        // only the inflated card shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hide the dialog background.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // any container.
        View view = inflater.inflate(R.layout.novel_global_tts_dialog, null);
        bindViews(view);
        // Theme colors are applied first so that builder colors other than -1 override them below.
        applyThemeColors();

        if (null != builder) {
            if (null != listener) {
                // Fires before any content is applied, with the builder's item, which may be null.
                listener.onSuccess(builder.item);
            }

            if (null != builder.callback) {
                builder.callback.turnOn();
            }

            if (topIcon != null) {
                if (builder.iconName != null) {
                    // The night variant's name is built from iconName plus the "_night" suffix.
                    if (NightModeHelper.isNightMode()) {
                        new BackgroundLoader().loadDialogBackground(topIcon.getContext(), topIcon.getResources(), topIcon,
                                TextHelper.appendTwo(new StringBuilder(), builder.iconName, "_night"));
                    } else {
                        new BackgroundLoader().loadDialogBackground(topIcon.getContext(), topIcon.getResources(), topIcon, builder.iconName);
                    }
                    topIcon.setVisibility(View.VISIBLE);
                }
            }

            if (null != titleView) {
                titleView.setText(builder.titleText);
                if (builder.titleColor != -1) {
                    titleView.setTextColor(builder.titleColor);
                }
            }

            // Counts the visible buttons, from 0 to 2, to choose the divider layout below.
            int btnCount = 0;
            if (null != descView) {
                descView.setAlign(builder.descAlign);
                descView.setText(builder.descText);
                if (builder.descColor != -1) {
                    descView.setTextColor(builder.descColor);
                }
            }

            if (null != checkboxLayout) {
                // Null or empty text hides the whole checkbox row, and a view that is GONE
                // receives no clicks.
                if (TextUtils.isEmpty(builder.checkboxText)) {
                    checkboxLayout.setVisibility(View.GONE);
                } else if (null != checkboxTips) {
                    checkboxTips.setText(builder.checkboxText);
                    checkboxLayout.setVisibility(View.VISIBLE);
                    checkbox.setSelected(builder.checked);
                    if (builder.checkboxTipsColor != -1) {
                        checkboxTips.setTextColor(builder.checkboxTipsColor);
                    }
                }
            }

            // A button with empty text is hidden, and each shown button adds one to btnCount.
            if (null != btn1) {
                if (!TextUtils.isEmpty(builder.btn1Text)) {
                    btn1.setText(builder.btn1Text);
                    if (builder.btn1Color != -1) {
                        btn1.setTextColor(builder.btn1Color);
                    }
                    btn1.setVisibility(View.VISIBLE);

                    btnCount += 1;
                } else {
                    btn1.setVisibility(View.GONE);
                }
            }
            if (null != btn2) {
                if (TextUtils.isEmpty(builder.btn2Text)) {
                    btn2.setVisibility(View.GONE);
                } else {
                    btn2.setText(builder.btn2Text);
                    if (builder.btn2Color != -1) {
                        btn2.setTextColor(builder.btn2Color);
                    }
                    btn2.setVisibility(View.VISIBLE);

                    btnCount += 1;
                }
            }

            // The dividers depend on how many buttons are shown.
            if (btnCount == 1) {
                // With one button, the spacer and line1 are shown and line2 is hidden. With no
                // buttons, both lines are hidden. With two buttons, nothing here changes, so the
                // layout's defaults hold.
                spaceView.setVisibility(View.VISIBLE);
                if (null != line1) {
                    line1.setVisibility(View.VISIBLE);
                }
                if (null != line2) {
                    line2.setVisibility(View.GONE);
                }
            } else if (btnCount == 0) {
                if (null != line1) {
                    line1.setVisibility(View.GONE);
                }
                if (null != line2) {
                    line2.setVisibility(View.GONE);
                }
            }

            if (null != closeIcon) {
                // closeVisible defaults to true, so the close icon shows unless the builder turns
                // it off.
                closeIcon.setVisibility(builder.closeVisible ? View.VISIBLE : View.GONE);
            }

        }

        // Click listeners are attached even without a builder, and onClick decides which clicks
        // dismiss.
        if (null != btn1) {
            btn1.setOnClickListener(this);
        }
        if (null != btn2) {
            btn2.setOnClickListener(this);
        }
        if (null != closeIcon) {
            closeIcon.setOnClickListener(this);
        }

        if (null != checkboxLayout) {
            checkboxLayout.setOnClickListener(this);
        }


        // this applies the builder's cancelable setting; without a builder the dialog cannot be
        // dismissed by clicking outside.
        setCancelable(null != builder && builder.cancelable);

        return view;
    }

    /**
     * Looks every view up in the inflated layout; must run before applyThemeColors and the builder
     * step.
     */
    public final void bindViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        topIcon = view.findViewById(R.id.iv_top_icon);
        titleView = view.findViewById(R.id.tv_title);
        descView = view.findViewById(R.id.tv_desc);
        btn1 = view.findViewById(R.id.tv_btn_1);
        btn2 = view.findViewById(R.id.tv_btn_2);
        line1 = view.findViewById(R.id.v_line_1);
        line2 = view.findViewById(R.id.v_line_2);
        closeIcon = view.findViewById(R.id.iv_close);

        checkboxLayout = view.findViewById(R.id.checkbox_layout);
        checkbox = view.findViewById(R.id.checkbox);
        checkboxTips = view.findViewById(R.id.checkbox_tips);
        spaceView = view.findViewById(R.id.space_view);
    }

    /**
     * Resolves palette colors through NovelAdUtils, and builder colors applied later in
     * onCreateView take precedence.
     */
    public final void applyThemeColors() {

        if (null != rootLayout) {
            rootLayout.setCardBackgroundColor(NovelAdUtils.getResColor(R.color.GC10));
        }
        if (null != titleView) {
            titleView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        }

        if (null != descView) {
            descView.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
        }

        if (null != checkboxTips) {
            checkboxTips.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        }

        int lineColor = NovelAdUtils.getResColor(R.color.GC34);
        if (null != line1) {
            line1.setBackgroundColor(lineColor);
        }

        if (null != line2) {
            line2.setBackgroundColor(lineColor);
        }

        if (null != checkbox) {
            Drawable drawable;
            // The checkbox background is picked once per view creation by night mode; its selected
            // state changes later through setSelected.
            if (NightModeHelper.isNightMode()) {
                drawable = NovelAdUtils.getDrawable(R.drawable.novel_tts_multi_roles_checkbox_selector_night);
            } else {
                drawable = NovelAdUtils.getDrawable(R.drawable.novel_tts_multi_roles_checkbox_selector);

            }
            checkbox.setBackground(drawable);
        }

        if (null != closeIcon) {
            closeIcon.setImageDrawable(NovelAdUtils.getDrawable(R.drawable.global_tts_dialog_close));
        }

    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // The framework calls onCancel only on a cancel path such as Back or an outside tap, not
        // for dismiss() from onClick, so the close icon does not report onCancel twice.
        super.onCancel(dialog);
        // Back or an outside tap on a cancelable dialog tells the listener as the close icon does.
        if (null != listener) {
            listener.onCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every close path, after onCancel when the dialog was cancelled.
        super.onDismiss(dialog);

        if (null != listener) {
            listener.onDismiss();
        }

        if (null != builder) {
            if (null != builder.callback) {
                // Pairs with the turnOn call in onCreateView.
                builder.callback.turnOff();
            }
        }
    }

    /**
     * The close icon, btn1 and btn2 report onCancel, onShow and onHide respectively and then
     * dismiss. The checkbox row toggles and reports its new state without dismissing. Any other
     * view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == closeIcon) {
            if (null != listener) {
                listener.onCancel();
            }
        } else if (v == btn1) {
            if (null != listener) {
                listener.onShow();
            }
        } else if (v == btn2) {
            if (null != listener) {
                listener.onHide();
            }
        } else if (v == checkboxLayout) {
            // Toggles from the current state; for example, selected true becomes false and
            // setVisible(false) is reported.
            checkbox.setSelected(!checkbox.isSelected());
            if (null != listener) {
                listener.setVisible(checkbox.isSelected());
            }
            // Returning here keeps the dialog open after a checkbox toggle.
            return;
        } else {
            return;
        }

        // Reached only for the three dismissing views; dismiss leads to onDismiss, which calls
        // turnOff.
        dismiss();
    }

}
