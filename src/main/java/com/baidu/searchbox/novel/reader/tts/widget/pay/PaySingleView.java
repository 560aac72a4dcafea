/*
 * Inflates a pay panel for a locked chapter, fills it from a chapter buy-info object and routes
 * its single action button to either a login screen or a purchase flow. The constructor inflates
 * the layout and wires the auto-buy, "more" and coupon listeners; setupActionButton then supplies
 * the button and loading view, and bind supplies the book, price info and parent view. A click
 * stops voice playback, saves the auto-buy choice to preferences, then starts login, loads the pay
 * page directly, or opens a preview panel. Purchase state lives in the PurchaseDialogHost
 * singleton, which bind points back at this view through a callback; static accessors expose
 * fields to the helper listener and task classes.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PaySingleBuyAction;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PaySingleBuyCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.SingleViewClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PaySingleBuyFailedTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PaySingleClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PaySingleToggleListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PaySuccessRefreshTask;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import reader.chapter.model.ChapterInfo.ChapterBuyInfo;
import novel.pay.preview.BuyType;
import novel.pay.preview.PopupActionListener;
import novel.pay.preview.PayPreviewPanel;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class PaySingleView extends LinearLayout {

    /**
     * Host for the preview panels; it is cast to ViewGroup when a panel is built, so it must be
     * one.
     */
    public View parentView;
    public TaskInfo bookInfo;
    public ChapterBuyInfo payInfo;
    /**
     * Passed along with bookInfo to PurchaseDialogHost and used to read the per-book auto-buy
     * setting.
     */
    public long bookId;

    public TextView descText;
    public TextView priceText;
    public TextView loginTip;
    public TextView actionButton;
    public LoadingView loadingView;
    public LinearLayout singlePriceContainer;
    /**
     * Only stored here; outside code reads it through getClickListener.
     */
    public OnClickListener clickListener;
    public LinearLayout autoBuyContainer;
    public TextView autoBuyCheckTip;
    public BdBaseImageView autoBuyCheckIcon;
    public TextView couponDetailTip;
    public ImageView couponArrowIcon;
    /**
     * Starts as true, so auto-buy is checked unless bind's stored settings turn it off.
     */
    public boolean autoBuySelected = true;
    public LinearLayout autoBuyMoreContainer;
    public TextView autoBuyMoreText;
    public ImageView autoBuyMoreIcon;

    /**
     * Created on the first showPayDialog call and reused afterwards; the discount panel is not
     * kept here.
     */
    public PayPreviewPanel payDialog;
    /**
     * Shared by every preview panel this view opens, so all panel actions reach the same
     * PaySingleBuyAction.
     */
    public PopupActionListener payListener;

    public PaySingleView(Context context) {
        this(context, null);
    }

    public PaySingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySingleView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come before initViews, because every findViewById there looks inside the
        // layout attached here.
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_single_layout, this);

        initViews();


        // Listeners are attached only after initViews has filled the container fields, or these
        // calls would hit null.
        autoBuyMoreContainer.setOnClickListener(new PaySingleClickListener(PaySingleView.this));

        // Built before any panel exists, since showPayDialog and showDiscountDialog pass it into
        // each PayPreviewPanel.
        payListener = new PaySingleBuyAction(PaySingleView.this);

        autoBuyContainer.setOnClickListener(new PaySingleToggleListener(PaySingleView.this));

        // One listener instance serves both the coupon text and its arrow, so tapping either does
        // the same thing.
        SingleViewClickListener viewClickListener = new SingleViewClickListener(PaySingleView.this);
        couponDetailTip.setOnClickListener(viewClickListener);
        couponArrowIcon.setOnClickListener(viewClickListener);
    }

    /**
     * Looks up each child of the inflated layout and applies tinted icons and resource colors; the
     * night-mode check is read once here, so later mode changes do not recolor these texts.
     */
    public final void initViews() {
        autoBuyMoreContainer = (LinearLayout) findViewById(R.id.ll_auto_buy_more_container);

        priceText = ((TextView) findViewById(R.id.tts_pay_tv_price));
        priceText.setTextColor(NovelAdUtils.getResColor(R.color.NC3));

        autoBuyContainer = (LinearLayout) findViewById(R.id.tts_pay_ll_auto_buy_container);
        autoBuyCheckTip = (TextView) findViewById(R.id.tts_pay_tv_auto_buy_check_tip);
        autoBuyCheckIcon = (BdBaseImageView) findViewById(R.id.tts_pay_bbiv_auto_buy_check_icon);
        autoBuyCheckIcon.setBackground(
                NovelAdUtils.getTintedDrawable(R.drawable.novel_pay_preview_auto_buy_selected));

        couponDetailTip = (TextView) findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponArrowIcon = (ImageView) findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        couponArrowIcon.setImageDrawable(
                NovelAdUtils.getTintedDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow));

        autoBuyMoreContainer = (LinearLayout) findViewById(R.id.ll_auto_buy_more_container);
        autoBuyMoreText = (TextView) findViewById(R.id.tv_auto_buy_more);
        autoBuyMoreIcon = (ImageView) findViewById(R.id.bbiv_auto_buy_more_icon);
        autoBuyMoreIcon.setImageDrawable(NovelAdUtils.getTintedDrawable(
                R.drawable.novel_pay_preview_auto_buy_more_icon));


        descText = (TextView) findViewById(R.id.tts_pay_single_desc);
        descText.setTextColor(NovelAdUtils.getResColor(R.color.NC3));

        loginTip = (TextView) findViewById(R.id.tts_pay_single_login);
        loginTip.setTextColor(NovelAdUtils.getResColor(R.color.NC69));

        singlePriceContainer = (LinearLayout) findViewById(R.id.tts_pay_single_price);

        // The three secondary texts share one color, picked by whether night mode is on when the
        // view is built.
        if (NightModeHelper.isNightMode()) {
            autoBuyCheckTip.setTextColor(Color.parseColor("#555555"));
            couponDetailTip.setTextColor(Color.parseColor("#555555"));
            autoBuyMoreText.setTextColor(Color.parseColor("#555555"));
        } else {
            autoBuyCheckTip.setTextColor(Color.parseColor("#66000000"));
            couponDetailTip.setTextColor(Color.parseColor("#66000000"));
            autoBuyMoreText.setTextColor(Color.parseColor("#66000000"));
        }
    }


    /**
     * Stores the book and price data, then refreshes every label from it. actionButton must
     * already be set through setupActionButton, because updateTotalText writes to it whenever
     * payInfo is non-null.
     */
    public void bind(View parentView, TaskInfo bookInfo, ChapterBuyInfo payInfo, long bookId) {
        this.parentView = parentView;
        this.bookInfo = bookInfo;
        this.payInfo = payInfo;
        this.bookId = bookId;

        updateTotalText();


        String greyText = payInfo.needPayText;
        String blackText = String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count), TextHelper.appendIntString(new StringBuilder(), payInfo.needPayBeans, ""));
        // The price line is the grey lead-in text followed by the bean count, which TextHelper
        // turns into a string and String.format places into the total-count template.
        String priceTextString = greyText + blackText;
        priceText.setText(priceTextString);

        // Any buyType other than the two handled here leaves the container's visibility as it was;
        // INVISIBLE keeps its space in the layout, unlike GONE.
        if (TextUtils.equals("all", payInfo.buyType)) {
            // 整本不需要
            if (autoBuyContainer != null) {
                autoBuyContainer.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("chapter", payInfo.buyType)) {
            if (autoBuyContainer != null) {
                autoBuyContainer.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(payInfo.autoBuyText)) {
            // Writes the default back into payInfo itself, so later readers of the same object see
            // the filled-in text.
            payInfo.autoBuyText = getContext().getResources().getString(R.string.novel_pay_preview_autobuy_tip_new);
        }
        if (autoBuyCheckTip != null) {
            autoBuyCheckTip.setText(payInfo.autoBuyText);
        }

        // Stored settings are only consulted when an account exists for this book; otherwise
        // autoBuySelected keeps its current value.
        if (NovelUtility.hasAccount(getContext(), String.valueOf(bookId))) {
            // 读取自动购买书籍设置
            String url = BookDownloadDao.getInstance().getBookUrl(bookId);
            // A stored value of 0 clears the check. A value that is not a number, or a null one,
            // throws NumberFormatException, which is caught, so the flag is left unchanged.
            try {
                int alternative = Integer.valueOf(url).intValue();
                if (alternative == 0) {
                    autoBuySelected = false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // 读取自动购买设置
            if (NovelPrefs.isAutoBuyEnabled()) {
                autoBuySelected = true;
            }
        }

        updateAutoBuyIcon();

        // The singleton holds a single callback, so the most recently bound view receives the
        // purchase results.
        PurchaseDialogHost.getInstance().previewCallback = new PaySingleBuyCallback(PaySingleView.this);
    }

    /**
     * Opens the reader login screen tagged with a request code and a source string, and stops
     * voice playback.
     */
    public final void startLogin() {
        Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);
        intent.putExtra("LOGIN_SOURCE", "novel_pay");
        // Needed because getContext() may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

        // 停止听书
        ReaderVoiceController.getInstance().stopPlayback();
    }

    /**
     * Resets the host's retry count, hands it the book and payInfo's buy type, then opens the
     * half-buy preview panel without forcing account mode.
     */
    public final void purchaseChapter(final String buyType) {

        PurchaseDialogHost.getInstance().retryType = 0;

        PurchaseDialogHost.getInstance().setChapter(bookInfo, payInfo.buyType, bookId);

        showPayDialog(false, "chapter_purchase");

    }

    private void handleBuyType(String buyType) {
    }


    /**
     * Shows the loading view and asks the host to load the pay page, passing the auto-buy choice
     * as 1 or 0. loadingView comes from setupActionButton, so that must have run first.
     */
    public final void requestPayInfo() {
        loadingView.setMessageRes(R.string.novel_pay_preview_loading_text);
        loadingView.setVisibility(VISIBLE);

        PurchaseDialogHost.getInstance().loadPage(getContext(), payInfo.buyType, bookId, bookInfo, autoBuySelected ? 1 : 0);
    }

    /**
     * Posting defers the task to the view's message queue, so it runs on the UI thread after the
     * current work finishes.
     */
    public final void postLoginCheck() {
        post(new PaySingleBuyFailedTask(PaySingleView.this));
    }

    public final void postRefresh() {
        post(new PaySuccessRefreshTask(PaySingleView.this));
    }

    /**
     * Takes the button and loading view from the host layout; both live outside this view's own
     * layout.
     */
    public void setupActionButton(Button actionButton, LoadingView loadingView) {
        this.actionButton = actionButton;
        this.loadingView = loadingView;
        this.actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Playback is stopped before any branch, so login and both purchase paths begin
                // with the voice silent.
                ReaderVoiceController.getInstance().stopPlayback();

                // 自动购买操作
                NovelPrefs.setAutoBuyEnabled(autoBuySelected);


                // Matches the exact label that updateLoginState sets when its flag is true; any
                // other label is treated as a purchase.
                if ("立即登录".contentEquals(actionButton.getText())) {
                    triggerLogin(PaySingleView.this);
                    TtsStatistics.getInstance().reportLoginClick();
                } else {
                    if (getPayInfo(PaySingleView.this) != null) {
                        TtsStatistics.getInstance().reportPayChapterClick();

                        String buyType = getPayInfo(PaySingleView.this).buyType;
                        // An affordable value of 1 loads the pay page directly; any other value
                        // opens the half-buy preview panel instead.
                        if (getPayInfo(PaySingleView.this).affordable == 1) {
                            triggerRequestPayInfo(PaySingleView.this, buyType);
                        } else {
                            triggerChapterPurchase(PaySingleView.this, buyType);
                        }
                    }
                }
            }
        });

        // Refreshes the label in case bind already ran; while payInfo is still null this returns
        // at once.
        updateTotalText();
    }

    /**
     * Builds a fresh panel on every call, unlike showPayDialog, and switches it to the discount
     * mode with the current payInfo.
     */
    public final void showDiscountDialog() {
        PayPreviewPanel discountDialog = new PayPreviewPanel(getContext(), (ViewGroup) parentView, payListener);
        discountDialog.updateBuyType(BuyType.DISCOUNT, payInfo);
        discountDialog.refreshPreview();
    }

    /**
     * The panel is reused, but its account mode and source tag are overwritten on every call, so
     * each caller must pass its own values.
     */
    public final void showPayDialog(boolean forceMode, String from) {
        if (payDialog == null) {
            // 首次创建
            payDialog = new PayPreviewPanel(getContext(), (ViewGroup) parentView, payListener);
        }
        payDialog.accountMode = forceMode;
        payDialog.sourceTag = from;
        payDialog.updateBuyType(BuyType.HALFBUY, payInfo);
    }

    /**
     * With true, the login prompt and login tip are shown and the price and auto-buy rows are
     * removed with GONE; with false the reverse, and the button asks to buy the chapter.
     */
    public void updateLoginState(boolean hasLogin) {

        descText.setText(hasLogin ? "精品章节，需登录百度帐号继续听书" : "本章为付费章节，需要购买后才可朗读");

        actionButton.setText(hasLogin ? "立即登录" : "购买本章");

        int loginVisibility = hasLogin ? VISIBLE : GONE;
        int payVisibility = hasLogin ? GONE : VISIBLE;

        singlePriceContainer.setVisibility(payVisibility);
        autoBuyContainer.setVisibility(payVisibility);
        loginTip.setVisibility(loginVisibility);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Picks the button label from payInfo: when affordable is 1, "chapter" and "all" each get
     * their own label and other types keep the current text; any other affordable value always
     * gets the single-chapter recharge label.
     */
    public final void updateTotalText() {
        if (payInfo == null) {
            return;
        }

        String type = payInfo.buyType;

        if (payInfo.affordable == 1) {
            if (TextUtils.equals("chapter", type)) {
                actionButton.setText(getContext().getString(
                        R.string.novel_pay_preview_total_pay_siglechapter));
            } else if (TextUtils.equals("all", type)) {
                actionButton.setText(getContext().getString(
                        R.string.novel_pay_preview_total_pay_wholebook));
            } else if (TextUtils.equals("all", type)) {
                actionButton.setText(getContext().getString(
                        R.string.novel_pay_preview_total_pay_rechage_wholebook));
            } else if (TextUtils.equals("chapter", type)) {
                actionButton.setText(getContext().getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
            }

        } else {
            actionButton.setText(getContext().getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
        }
    }

    /**
     * Only the dark theme and the six listed light themes change the icon; any other theme name
     * keeps whatever background was set before, such as the tinted one from initViews.
     */
    public final void updateAutoBuyIcon() {
        String theme = ReaderSession.from(getContext()).getReaderTheme();
        if (theme.equalsIgnoreCase("defaultDark")) {
            if (autoBuySelected) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
            }
        } else if (theme.equalsIgnoreCase("simple") || theme.equalsIgnoreCase("gray")
                || theme.equalsIgnoreCase("parchment") || theme.equalsIgnoreCase("darkyellow")
                || theme.equalsIgnoreCase("eye_friendly") || theme.equalsIgnoreCase("memory")) {
            if (autoBuySelected) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
            }
        }
    }

    /**
     * The static accessors and trigger methods let the helper listener and task classes, which are
     * built with this view, read its fields and start its actions.
     */
    public static TaskInfo getBookInfo(PaySingleView view) {
        return view.bookInfo;
    }

    public static void triggerLogin(PaySingleView view) {
        view.startLogin();
    }

    public static long getBookId(PaySingleView view) {
        return view.bookId;
    }

    public static TextView getActionButton(PaySingleView view) {
        return view.actionButton;
    }

    public static void triggerChapterPurchase(PaySingleView view, String buyType) {
        view.purchaseChapter(buyType);
    }

    /** A buy click from outside the button: handled as a click on the action button. */
    public static void triggerBuyClick(PaySingleView view) {
        if (view.actionButton != null) {
            view.actionButton.performClick();
        }
    }

    public static void triggerPostRefresh(PaySingleView view) {
        view.postRefresh();
    }

    public static void triggerRefresh(PaySingleView view) {
        view.postRefresh();
    }

    public static PayPreviewPanel getPayDialog(PaySingleView view) {
        return view.payDialog;
    }

    public static boolean isAutoBuySelected(PaySingleView view) {
        return view.autoBuySelected;
    }

    public static void triggerShowPayDialog(PaySingleView view, boolean forceMode, String from) {
        view.showPayDialog(forceMode, from);
    }

    public static OnClickListener getClickListener(PaySingleView view) {
        return view.clickListener;
    }

    public static void triggerLoginCheck(PaySingleView view) {
        view.postLoginCheck();
    }

    public static void triggerDiscountDialog(PaySingleView view) {
        view.showDiscountDialog();
    }

    public static void triggerUpdateAutoBuyIcon(PaySingleView view) {
        view.updateAutoBuyIcon();
    }

    /**
     * The buyType argument is not passed on; requestPayInfo uses payInfo's own buy type.
     */
    public static void triggerRequestPayInfo(PaySingleView view, String buyType) {
        view.requestPayInfo();
    }

    public static LoadingView getLoadingView(PaySingleView view) {
        return view.loadingView;
    }

    public void setAutoBuySelected(boolean autoBuySelected) {
        this.autoBuySelected = autoBuySelected;
    }

    /**
     * Sets the flag without redrawing the icon and returns the value passed in, so a caller can
     * use the result directly.
     */
    public static boolean setAutoBuySelected(PaySingleView view, boolean autoBuySelected) {
        view.autoBuySelected = autoBuySelected;
        return autoBuySelected;
    }

    /**
     * May return null before bind has run; the click handler checks for this before reading
     * buyType.
     */
    public static ChapterBuyInfo getPayInfo(PaySingleView view) {
        return view.payInfo;
    }
}
