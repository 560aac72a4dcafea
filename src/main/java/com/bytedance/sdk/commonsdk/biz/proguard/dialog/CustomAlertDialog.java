/*
 * Alert dialog with a title, a message and up to three buttons whose labels, text colors and
 * handlers all come from the constructor. The constructor only stores these values and sets the
 * layout. show() does the work on each call: it fills the texts, hides buttons with empty labels
 * along with their dividers, attaches listeners, sizes the window and applies colors through
 * applyStyles. Only then does it display the dialog. dismiss() logs and drops any exception thrown
 * by the base dismissal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BaseDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.DialogHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.example.novelaarmerge.R;

public final class CustomAlertDialog extends BaseDialog {

    public String mReaderDb;
    public String mReceiver;
    /**
     * Text color of the neutral button. A value of -1 selects the warning color in applyStyles.
     */
    public int neutralColor;

    /**
     * Text color of the positive button, taken from the constructor's textColor argument. A value
     * of -1 selects the warning color.
     */
    public int mChapterInfo;

    public String mCurrentBook;
    public String mReadState;

    public String lastUpdateTime;

    /**
     * Text color of the negative button. A value of -1 falls back to the default button color, so
     * opaque white, which is also -1 as an int, cannot be chosen.
     */
    public int mPayManager;

    public DialogHandler mCurrentRecord;
    public DialogHandler mNovelId;

    /**
     * Stores the constructor's handler argument. The secondClick argument goes to mNovelId and
     * currentRecord goes to mCurrentRecord.
     */
    public DialogHandler mPayPreviewManager;

    /**
     * As show() uses them, str is the title and receiver the message. currentBook, readState and
     * lastUpdateTime are the positive, neutral and negative button labels.
     */
    public CustomAlertDialog(Context context, String str, String receiver, String currentBook, int textColor,
                             String readState, int neutralColor, String lastUpdateTime, int payManagerColor, final DialogHandler handler, DialogHandler secondClick, DialogHandler currentRecord) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.mReaderDb = str;
        this.mReceiver = receiver;
        this.mCurrentBook = currentBook;
        this.mChapterInfo = textColor;
        this.mReadState = readState;
        this.neutralColor = neutralColor;
        this.lastUpdateTime = lastUpdateTime;
        this.mPayManager = payManagerColor;
        this.mPayPreviewManager = handler;
        this.mNovelId = secondClick;
        this.mCurrentRecord = currentRecord;
        setContentView(R.layout.novel_alert_dialog);
        setCanceledOnTouchOutside(true);
    }

    @SuppressLint("PrivateResource")
    public final void applyStyles() {
        // Colors and drawables are read from the application context, not the dialog's own
        // context.
        Context context = AppHelper.getAppContext();
        Resources resources = context.getResources();
        Drawable dialogBackground = resources.getDrawable(R.drawable.novel_styles_dialog_bg_white);
        int dialog_title_text_color = resources.getColor(R.color.dialog_title_text_color);
        int dialog_btn_text_color = resources.getColor(R.color.dialog_btn_text_color);
        int dialog_btn_warn_text_color = resources.getColor(R.color.novel_color_EE6420_download);
        int dialog_message_text_color = resources.getColor(R.color.box_dialog_message_text_color);
        int dialog_line_color = resources.getColor(R.color.novel_dialog_gray);
        Drawable positiveSelector = resources.getDrawable(R.drawable.novel_styles_alertdialog_button_day_bg_right_selector);
        Drawable negativeSelector = resources.getDrawable(R.drawable.novel_styles_alertdialog_button_day_bg_left_selector);
        this.findViewById(R.id.dialog_root).setBackground(dialogBackground);
        ((TextView) this.findViewById(R.id.dialog_title))
                .setTextColor(dialog_title_text_color);
        ((TextView) this.findViewById(R.id.dialog_message))
                .setTextColor(dialog_message_text_color);

        TextView primaryBtn = (TextView) this.findViewById(R.id.positive_button);
        // Worked case: mChapterInfo = -1 gives dialog_btn_warn_text_color. Any other int is used
        // directly as the color.
        primaryBtn.setTextColor(mChapterInfo == -1 ? dialog_btn_warn_text_color : mChapterInfo);
        TextView secondaryBtn = (TextView) this.findViewById(R.id.neutral_button);
        secondaryBtn.setTextColor(neutralColor == -1 ? dialog_btn_warn_text_color : neutralColor);
        TextView cancelBtn = (TextView) this.findViewById(R.id.negative_button);
        cancelBtn.setTextColor(mPayManager == -1 ? dialog_btn_text_color : mPayManager);

        ((TextView) this.findViewById(R.id.positive_button))
                .setBackground(positiveSelector);
        ((TextView) this.findViewById(R.id.negative_button))
                .setBackground(negativeSelector);

        // divider2 is recolored here but never hidden in show(). divider3 and divider4 follow
        // their buttons' visibility.
        this.findViewById(R.id.divider2).setBackgroundColor(dialog_line_color);
        this.findViewById(R.id.divider3).setBackgroundColor(dialog_line_color);
        this.findViewById(R.id.divider4).setBackgroundColor(dialog_line_color);
    }

    @Override
    public void dismiss() {
        // The caller never sees an exception from dismissing. It is only printed through NovelLog.
        try {
            super.dismiss();
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }

    // Shows the text, or hides the view when the text is empty.
    public final void setTextOrHide(TextView view, String str) {
        // Null and empty are treated alike. An unlabeled button is set to GONE, so it is removed
        // from the layout rather than left blank.
        if (str == null || str.length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(str);
        }
    }

    @Override
    public void show() {
        TextView titleView = this.findViewById(R.id.dialog_title);
        TextView messageView = this.findViewById(R.id.dialog_message);
        TextView primaryBtn = this.findViewById(R.id.positive_button);
        TextView secondaryBtn = this.findViewById(R.id.neutral_button);
        TextView cancelBtn = this.findViewById(R.id.negative_button);

        titleView.setText(mReaderDb);
        messageView.setText(mReceiver);

        setTextOrHide(primaryBtn, mCurrentBook);
        // The divider copies its button's visibility so no stray line is left beside a hidden
        // button.
        this.findViewById(R.id.divider3)
                .setVisibility(primaryBtn.getVisibility());
        setTextOrHide(secondaryBtn, mReadState);
        this.findViewById(R.id.divider4)
                .setVisibility(secondaryBtn.getVisibility());
        // The negative button has no divider toggled with it.
        setTextOrHide(cancelBtn, lastUpdateTime);
        // Each listener receives this dialog, and new listener objects are created on every show()
        // call.
        primaryBtn.setOnClickListener(new PrimaryClickListener(this));
        secondaryBtn.setOnClickListener(new SecondaryClickListener(this));
        cancelBtn.setOnClickListener(new ButtonClickListener(this));

        Resources res = getContext().getResources();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getContext();
        // The dialog width is the screen width minus two 36dp margins. For example, a 1080px
        // screen at density 3 gives 1080 - 2*108 = 864px.
        params.width = ScreenUtils2.getScreenWidth() - (res.getDimensionPixelSize(R.dimen.novel_dimens_36dp) * 2);

        getWindow().setAttributes(params);
        // Styles are applied after texts and visibility are set and before super.show(), so the
        // dialog first appears with its final colors.
        applyStyles();
        super.show();
    }
}
