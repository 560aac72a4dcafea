/*
 * Runs a bottom-anchored, full-window dialog fragment for typing a bullet-screen comment, with an
 * emotion panel beside the text box. onCreateView inflates and styles the views, restores the text
 * kept in GlobalState.label and picks a hint. onViewCreated then attaches the emotion panel
 * through AdViewAdapter and may hide the root until the delayed ShowInputRunnable from onResume
 * shows it. Back presses from the root view or from the edit text both end in onBackPressed, which
 * dismisses the dialog. onDismiss saves the typed text back to GlobalState.label, clears
 * GlobalState.isSending and isReady, releases the panel and detaches listeners. Static accessors
 * let the package's helper listeners and runnables reach the dialog's views.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.danmu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.hudong.common.widget.NovelCommentEditText;
import com.baidu.searchbox.noveladapter.spswitch.NovelSPSwitchPanelLinearLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.adview3.AdViewAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.adview3.TextSpanProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdCollection;
import com.bytedance.sdk.commonsdk.biz.proguard.bullet.BulletScreenData;
import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.DanmakuSender;
import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.GlobalState;
import com.bytedance.sdk.commonsdk.biz.proguard.danmuview.SendClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseDialogFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.textfilter.BlankTextInputFilter;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.touch.TouchBlocker;
import com.example.novelaarmerge.R;

import common.common.novel.common.ActivityStack;
import com.hz.lib.xutil.system.KeyboardUtils;
import app.emotion.EmotionType;

public class DanmuInputDialog extends BaseDialogFragment {

    /**
     * Set from getActivity() in onCreate; onBackPressed casts it to Activity, so it holds the host
     * activity or null.
     */
    public Context hostContext;
    public LinearLayout rootLayout;
    public NovelSPSwitchPanelLinearLayout panelLayout;
    public ImageView emotionButton;
    public NovelCommentEditText commentEditText;
    public TextView sendText;
    public TextWatcher textWatcher;
    public View sendLayout;
    public TextView currentCountText;
    public TextView maxCountText;
    /**
     * When false, onViewCreated hides the root until onResume shows it 280 ms later; when true,
     * onResume instead schedules DismissTask after 200 ms.
     */
    public boolean keepInputWhenHidden = false;
    /**
     * Read only in onResume, where true forces the keyboard-hide and delayed show even when
     * keepInputWhenHidden is set.
     */
    public boolean pendingDismiss = false;
    public Activity hostActivity;
    public View placeHolder;


    public DanmakuSender danmakuSender;

    /**
     * Posted on the edit text 400 ms after dismissal; onDestroyView removes it if it is still
     * pending.
     */
    public Runnable hideTask = new HideTask(this);

    @Override
    public void hide() {
        if (getDialog() != null) {
            getDialog().hide();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //requestFeature() 必须在 setContentView() 之前调用
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() returns null once the fragment is detached; the instanceof test is false
        // for null, so hostActivity then stays null.
        this.hostContext = getActivity();
        if (hostContext instanceof Activity) {
            hostActivity = (Activity) this.hostContext;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        rootLayout =
                (LinearLayout) inflater.inflate(R.layout.novel_dialog_danmu_input, container, false);
        rootLayout.setFocusableInTouchMode(true);
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the inflated layout reach the window
        // edges.
        window.setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //全屏显示
        window.setAttributes(layoutParams);
        rootLayout.setFocusableInTouchMode(true);
        // The root gets key events only while it holds focus, hence the focusable-in-touch-mode
        // setting; onBackPressed removes this listener again.
        rootLayout.setOnKeyListener(new BackKeyListener(this));
        View bgLayout = rootLayout.findViewById(R.id.bg_layout);
        bgLayout.setBackgroundColor(NovelAdUtils.getResColor(R.color.NC226));
        View inputBox = rootLayout.findViewById(R.id.rl_input_layout);
        inputBox.setBackground(
                NovelAdUtils.getDrawable(R.drawable.novel_danmu_input_dialog_inputbox_bg));
        commentEditText = (NovelCommentEditText) rootLayout.findViewById(R.id.novel_comment_edit_text);
        commentEditText.setOnEditorActionListener(new EditorActionHandler(this));
        commentEditText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
        commentEditText.setHintTextColor(NovelAdUtils.getResColor(R.color.GC5));
        commentEditText.setListener(new NovelCommentEditText.ActionListener() {
            @Override
            public void onBackKeyDown() {
                // The back key in the input box closes the dialog as the dialog's own back does.
                onBackPressed();
            }
        });
        textWatcher = new CommentTextWatcher(this);
        // setFilters replaces every filter already on the view, so BlankTextInputFilter is the
        // only one applied.
        commentEditText.setFilters(new InputFilter[]{new BlankTextInputFilter()});
        commentEditText.addTextChangedListener(textWatcher);
        // Must run before the code below and onViewCreated, which use emotionButton, panelLayout
        // and placeHolder.
        bindViews(rootLayout);
        sendLayout = rootLayout.findViewById(R.id.rl_send_layout);
        sendText = (TextView) rootLayout.findViewById(R.id.tv_send);
        sendLayout.setOnClickListener(new SendClickListener(this));

        currentCountText = (TextView) rootLayout.findViewById(R.id.tv_word_current_count);

        maxCountText = (TextView) rootLayout.findViewById(R.id.tv_word_max_count);
        maxCountText.setTextColor(NovelAdUtils.getResColor(R.color.GC5));
        maxCountText.setText("/20");
        // Called with null, this sets the starting state: count "0" and a disabled send text.
        resetWordCount(null);


        // Text left in the box at the last dismissal, saved by onDismiss, is put back after
        // passing through the span provider with the classic emotion type.
        String lastComment = GlobalState.label;
        if (!TextUtils.isEmpty(lastComment)) {
            CharSequence spannable = TextSpanProvider.getInstance()
                    .buildSpannable(EmotionType.EMOTION_CLASSIC_TYPE, getContext(), lastComment,
                            commentEditText);
            // The span provider may give null; the saved text is restored as it is then.
            commentEditText.setText(spannable != null ? spannable : lastComment);
        }
        String hint = null;
        // The bullet data of the first loaded chapter; its input texts (inputBtnData) are the
        // only input wording the comment answer carries, so the hint is taken from them.
        AdCollection settings = AnimationParser.getFirstAdCollection();
        if (settings != null) {
            BulletScreenData bulletScreenData = settings.requestParams;
            if (bulletScreenData != null && bulletScreenData.inputButtonData != null) {
                // hint stays null when there is no collection, no request params or no input
                // button data.
                hint = NovelUtils.formatHint(settings.requestParams.inputButtonData.buttons);
            }
        }
        // A null or empty hint falls back to the fixed default wording.
        commentEditText.setHint(TextUtils.isEmpty(hint) ?
                "发布弹幕，立刻上墙，biubiubiu~" :
                hint);

        // bindViews has just made the emotion button visible, so this check must come after it to
        // hide the button in multi-window mode.
        if (hostActivity != null && hostActivity.isInMultiWindowMode() && emotionButton != null) {

            emotionButton.setVisibility(View.GONE);

        }
        return rootLayout;
    }

    @Override
    public void show() {
        if (getDialog() != null) {
            // Clears the base class's dismissed flag before showing the dialog again.
            mDismissed = false;
            getDialog().show();
            View view = getDialog().getWindow().getDecorView();
            ActivityStack.startChildAnimation(view, this);
            ActivityStack.setHalfScreenBackground(view, this);
            ActivityStack.loadLottieDefault(view, this);
        }
        // Runs even when there is no dialog, and zeroes the dim of the host activity's window, not
        // the dialog's.
        getActivity().getWindow().setDimAmount(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        float dimAmount = attributes.dimAmount;
        // The dialog's own dim is set to 0 so the screen behind it is not darkened.
        attributes.dimAmount = 0;
        window.setAttributes(attributes);
        // Without a panel none of the emotion setup runs and the root stays visible.
        if (panelLayout != null) {
            final ViewGroup contentView = (ViewGroup) getDialog().getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            emotionButton.setOnTouchListener(
                    new TouchBlocker());
            getActivity();
            getDialog().getWindow().setSoftInputMode(16);
            getDialog().getWindow();
            // Hooks the panel and edit text into the adapter with the current night mode;
            // onDismiss undoes this through onRelease.
            AdViewAdapter.getInstance().onAttach(hostActivity, panelLayout, commentEditText,
                    NightModeHelper.isNightMode());
            AdViewAdapter.getInstance().onHotfix(
                    new EmotionCallback(this));
            placeHolder.setOnTouchListener(new TouchListener(this));
            if (!keepInputWhenHidden) {
                // ShowInputRunnable, posted from onResume, makes the root visible again.
                rootLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Looks up the emotion button, panel root and placeholder, and on each call resets the button
     * to visible with its emotion drawable.
     */
    public final void bindViews(View view) {
        emotionButton = (ImageView) view.findViewById(R.id.emotion_button);

        Drawable emotionOpen = NovelAdUtils.getDrawable(R.drawable.novel_comment_input_dialog_emotion);

        emotionButton.setImageDrawable(emotionOpen);
        emotionButton.setVisibility(View.VISIBLE);
        panelLayout = (NovelSPSwitchPanelLinearLayout) view.findViewById(R.id.panel_root);
        placeHolder = (View) view.findViewById(R.id.place_holder);
    }

    public final void resetWordCount(CharSequence editContent) {

        if (!TextUtils.isEmpty(editContent) && !TextUtils.isEmpty(editContent.toString().trim())) {
            EmotionType type = EmotionType.EMOTION_CLASSIC_TYPE;
            editContent.toString();
        }
        // The count shows "0" in the GC5 colour and the send text is disabled with the NC228
        // colour.
        currentCountText.setText("0");
        currentCountText.setTextColor(NovelAdUtils.getResColor(R.color.GC5));
        sendText.setTextColor(NovelAdUtils.getResColor(R.color.NC228));
        sendText.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Dismisses only while the views exist and the host activity is not finishing; a failure
        // in dismissDialog is printed and ignored so the cleanup below still runs.
        if (commentEditText != null) {
            if (hostContext != null && !((Activity) hostContext).isFinishing()) {
                try {
                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The sending flag is cleared and the root's key listener removed whether or not a dismiss
        // took place, so a later back key on the root no longer reaches this method.
        GlobalState.isSending = false;
        if (rootLayout != null) {
            rootLayout.setOnKeyListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentEditText != null) {
            // Drops the hideTask that onDismiss posts, so it does not run once the view is
            // destroyed.
            commentEditText.removeCallbacks(hideTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With keepInputWhenHidden false this path runs alone; with it true, only pendingDismiss
        // true also brings this path besides the DismissTask below.
        if (!keepInputWhenHidden || pendingDismiss) {
            KeyboardUtils.hideSoftInput(commentEditText);
            final Dialog finalMDialog = getDialog();
            ((ViewGroup) finalMDialog.getWindow().getDecorView()
                    .findViewById(android.R.id.content)).postDelayed(new ShowInputRunnable(this), 280);
        }
        if (keepInputWhenHidden) {
            ThreadUtils.runDelayed(new DismissTask(this), 200);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Saved so the next onCreateView can put the text back in the box.
        if (commentEditText != null && commentEditText.getText() != null) {
            GlobalState.label = commentEditText.getText().toString();
        }
        GlobalState.isSending = false;
        if (commentEditText != null) {
            // Posted before release and listener removal below, while the edit text is still set
            // up.
            commentEditText.postDelayed(hideTask, 400);
        }
        if (commentEditText != null) {
            commentEditText.release();
            commentEditText.setListener(null);
            commentEditText.removeTextChangedListener(textWatcher);
        }
        AdViewAdapter.getInstance().onRelease();
        // ShowInputRunnable disables the input while this flag is set, so clearing it lets the
        // next dialog start enabled.
        GlobalState.isReady = false;
        if (rootLayout != null) {
            // After this, getPanelLayout returns null and the views are gone from the root.
            rootLayout.removeAllViews();
        }
        panelLayout = null;
        super.onDismiss(dialog);
    }

    /**
     * These accessors return the fields as they are, so view fields are null before onCreateView
     * binds them.
     */
    public static TextView getSendText(DanmuInputDialog dialog) {
        return dialog.sendText;
    }

    public static NovelCommentEditText getCommentEditText(DanmuInputDialog dialog) {
        return dialog.commentEditText;
    }

    public static DanmakuSender getEmotionManager(DanmuInputDialog dialog) {
        return dialog.danmakuSender;
    }

    /**
     * Forwards to resetWordCount for helpers that react to text changes.
     */
    public static void updateInputCount(DanmuInputDialog dialog, CharSequence editContent) {
        dialog.resetWordCount(editContent);
    }

    public static NovelSPSwitchPanelLinearLayout getPanelLayout(DanmuInputDialog dialog) {
        return dialog.panelLayout;
    }

    public static LinearLayout getRootLayout(DanmuInputDialog dialog) {
        return dialog.rootLayout;
    }

    public static ImageView getEmotionButton(DanmuInputDialog dialog) {
        return dialog.emotionButton;
    }

    /**
     * Requires onCreateView to have run, as neither view is null-checked here.
     */
    public static void setInputEnabled(DanmuInputDialog dialog, boolean val) {
        dialog.commentEditText.setEnabled(val);
        dialog.emotionButton.setEnabled(val);
    }
}
