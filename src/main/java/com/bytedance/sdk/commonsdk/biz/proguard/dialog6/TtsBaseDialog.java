/*
 * Shows a configurable text dialog as a DialogFragment. A Request set through setRequest supplies
 * the icon, title, description, checkbox tip and up to two button labels with optional colors.
 * onCreateView inflates the layout and caches its child views with findViews. It then paints the
 * day or night theme colors with applyTheme and fills in the Request content, so any Request
 * colors replace the theme ones. The buttons and the close icon dismiss the dialog, the checkbox
 * row only toggles its selection, and onDismiss reports the dismissal through the Request
 * listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog6;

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
import com.bytedance.sdk.commonsdk.biz.proguard.dialogwrapper.TtsDialogListenerWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.dialoglistener.TtsDialogListener;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.resource.ResourceHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ttscontroller.TtsDialogController;
import com.example.novelaarmerge.R;

/**
 * 基础dialog，内容由 Request 配置
 */
public class TtsBaseDialog<T> extends DialogFragment implements View.OnClickListener {

    public RelativeCardView rootLayout;
    public ImageView topIcon;
    public TextView titleView;
    public AlignTextView descView;
    public TextView firstButton;
    public TextView secondButton;
    public View firstLine;
    public View secondLine;
    public ImageView closeButton;
    public View checkboxLayout;
    public View checkbox;
    public TextView checkboxTips;
    /**
     * Content for the dialog; when null, every view keeps what the layout defines, though click
     * handlers are still attached.
     */
    public Request<T> request;
    public View spaceView;

    /**
     * Must run before onCreateView, since the Request is only read while the view is built.
     */
    public static void setRequest(TtsBaseDialog dialog, Request request) {
        dialog.request = request;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novell_tts_base_dialog, null);
        findViews(view);
        // Theme colors go first so the Request colors applied below can replace them.
        applyTheme();

        if (request != null) {
            if (request.listener != null) {
                // Called after the views are found and themed but before any Request content is
                // applied.
                request.listener.onViewCreated();
            }

            if (topIcon != null && request.topIcon != null) {
                topIcon.setImageDrawable(request.topIcon);
                topIcon.setVisibility(View.VISIBLE);
            }

            if (titleView != null) {
                titleView.setText(request.title);
                // A value of -1 means no custom color, so the theme color from applyTheme stays.
                if (request.titleColor != -1) {
                    titleView.setTextColor(request.titleColor);
                }
            }

            if (descView != null) {
                descView.setAlign(request.descriptionAlign);
                descView.setText(request.description);
                if (request.descriptionColor != -1) {
                    descView.setTextColor(request.descriptionColor);
                }
            }

            if (checkboxLayout != null) {
                // An empty or null tip hides the whole checkbox row. Otherwise the row is shown
                // only when the tip text view exists, with the checkbox preset from
                // checkboxChecked.
                if (TextUtils.isEmpty(request.checkboxTipsText)) {
                    checkboxLayout.setVisibility(View.GONE);
                } else if (checkboxTips != null) {
                    checkboxTips.setText(request.checkboxTipsText);
                    checkboxLayout.setVisibility(View.VISIBLE);
                    checkbox.setSelected(request.checkboxChecked);
                    if (request.checkboxTipsColor != -1) {
                        checkboxTips.setTextColor(request.checkboxTipsColor);
                    }
                }

            }

            // Counts the buttons with non-empty labels to choose which divider lines show. For
            // example, with only secondButtonText set the count is 1, so the space view and first
            // line show and the second line hides. With two buttons the lines stay as the layout
            // defines them.
            int hasButtonCount = 0;
            if (firstButton != null) {
                if (!TextUtils.isEmpty(request.firstButtonText)) {
                    firstButton.setText(request.firstButtonText);
                    if (request.firstButtonTextColor != -1) {
                        firstButton.setTextColor(request.firstButtonTextColor);
                    }
                    firstButton.setVisibility(View.VISIBLE);
                    hasButtonCount++;
                } else {
                    firstButton.setVisibility(View.GONE);
                }
            }

            if (secondButton != null) {
                if (TextUtils.isEmpty(request.secondButtonText)) {
                    secondButton.setVisibility(View.GONE);
                } else {
                    secondButton.setText(request.secondButtonText);
                    if (request.secondButtonTextColor != -1) {
                        secondButton.setTextColor(request.secondButtonTextColor);
                    }
                    secondButton.setVisibility(View.VISIBLE);
                    hasButtonCount++;
                }
            }

            if (hasButtonCount == 1) {
                spaceView.setVisibility(View.VISIBLE);
                if (firstLine != null) {
                    firstLine.setVisibility(View.VISIBLE);
                }
                if (secondLine != null) {
                    secondLine.setVisibility(View.GONE);
                }
            } else if (hasButtonCount == 0) {
                if (firstLine != null) {
                    firstLine.setVisibility(View.GONE);
                }
                if (secondLine != null) {
                    secondLine.setVisibility(View.GONE);
                }
            }

            if (closeButton != null) {
                // showClose defaults to true in Request, so the close icon shows unless turned
                // off.
                closeButton.setVisibility(request.showClose ? View.VISIBLE : View.GONE);
            }

        }

        // Listeners are attached even without a Request, and every click goes to onClick below.
        if (firstButton != null) {
            firstButton.setOnClickListener(this);
        }

        if (secondButton != null) {
            secondButton.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (checkboxLayout != null) {
            checkboxLayout.setOnClickListener(this);
        }

        // Back presses and outside taps no longer close the dialog, so the buttons and the close
        // icon are the only way to dismiss it.
        setCancelable(false);

        return view;
    }

    // 按当前日夜间模式设置颜色和图标
    public final void applyTheme() {
        // Each view is null-checked because findViews leaves a field null when the layout lacks
        // that id.
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(ResourceHelper.getColor(R.color.GC10));
        }
        if (titleView != null) {
            titleView.setTextColor(ResourceHelper.getColor(R.color.GC1));
        }
        if (descView != null) {
            descView.setTextColor(ResourceHelper.getColor(R.color.GC3));
        }
        if (checkboxTips != null) {
            checkboxTips.setTextColor(ResourceHelper.getColor(R.color.GC4));
        }
        int colorDivider = ResourceHelper.getColor(R.color.GC34);
        if (firstLine != null) {
            firstLine.setBackgroundColor(colorDivider);
        }
        if (secondLine != null) {
            secondLine.setBackgroundColor(colorDivider);
        }

        if (checkbox != null) {
            // The checkbox selector drawable is picked explicitly by night mode, while the colors
            // above come from fixed resource ids.
            Drawable drawable = ResourceHelper.getDrawable(NightModeHelper.isNightMode() ? R.drawable.novel_tts_multi_roles_checkbox_selector_night : R.drawable.novel_tts_multi_roles_checkbox_selector);
            checkbox.setBackground(drawable);
        }

        if (closeButton != null) {
            closeButton.setImageDrawable(ResourceHelper.getDrawable(R.drawable.global_tts_dialog_close));
        }
    }

    /**
     * Must run before applyTheme and content binding, which only touch views cached here; an id
     * missing from the layout leaves its field null.
     */
    public final void findViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        topIcon = view.findViewById(R.id.iv_top_icon);
        titleView = view.findViewById(R.id.tv_title);
        descView = view.findViewById(R.id.tv_desc);
        firstButton = view.findViewById(R.id.tv_btn_1);
        secondButton = view.findViewById(R.id.tv_btn_2);
        firstLine = view.findViewById(R.id.v_line_1);
        secondLine = view.findViewById(R.id.v_line_2);
        closeButton = view.findViewById(R.id.iv_close);
        checkboxLayout = view.findViewById(R.id.checkbox_layout);
        checkbox = view.findViewById(R.id.checkbox);
        checkboxTips = view.findViewById(R.id.checkbox_tips);
        spaceView = view.findViewById(R.id.space_view);
    }

    @Override
    public void onClick(View v) {
        // Either button or the close icon dismisses the dialog, which in turn reaches onDismiss
        // and the listener callback.
        if (v == closeButton || v == firstButton || v == secondButton) {
            dismiss();
        } else if (v == checkboxLayout) {
            // Flips only the view's selected state; the new state is not written back to
            // request.checkboxChecked.
            checkbox.setSelected(!checkbox.isSelected());
        }
    }

    public void bindController(TtsDialogController<T> controller) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the title bar and clearing the window background leaves only the card layout's
        // own background visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The cast expects the listener to be a TtsDialogListenerWrapper, whose delegate is told
        // of the dismissal.
        if (request != null && request.listener != null) {
            ((TtsDialogListenerWrapper) request.listener).delegate.onDismiss();
        }

    }

    /**
     * Holds the dialog content. Each color field uses -1 to keep the theme color, showClose
     * defaults to a visible close icon, and descriptionAlign defaults to left alignment.
     */
    public static final class Request<T> {
        public String firstButtonText;
        public int secondButtonTextColor = -1;
        public Drawable topIcon;
        public String title;
        public TtsDialogListener listener;
        public TtsBaseDialog<T> dialog;
        public int checkboxTipsColor = -1;
        public String description;
        public String secondButtonText;
        public boolean showClose = true;
        public boolean checkboxChecked;
        public int firstButtonTextColor = -1;
        public String checkboxTipsText;
        public int titleColor = -1;

        public int descriptionColor = -1;
        public AlignTextView.Align descriptionAlign = AlignTextView.Align.ALIGN_LEFT;

    }


}
