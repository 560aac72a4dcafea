/*
 * Inflates and runs the reader's chapter pay page. updateDataToView2 parses the task's label JSON
 * into book id, buy info and free-trial info, then shows one of three views: the seven-day bonus
 * view, the login prompt, or the pay preview with price, auto-buy, sale countdown and bottom
 * banner. View clicks and the PopupActionListener callbacks become requests on the
 * PurchaseDialogHost singleton or a bean-product request, and the static accessors at the end hand
 * this object's state to the callback objects those requests carry. Fields such as taskInfo,
 * chapterBuyInfo, gid, autoBuyEnabled and payPreviewPanel are shared by every path, so
 * updateDataToView2 has to run before any pay click or panel callback reads them.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderLoginBtnView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.ChapterComment;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.BuyFailedNotifyTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.BuySuccessTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.ListScrollTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PayPreviewCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PayPreviewCallback2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewAttachListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewCountdownTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BeanProductRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.ClickUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.ui2.ViewUtils;
import com.example.novelaarmerge.R;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import reader.chapter.model.BottomBannerInfo;
import reader.chapter.model.ChapterInfo;
import reader.chapter.model.SaleActivityInfo;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import app.ad.model.AdResponse;
import novel.pay.preview.BuyType;
import novel.pay.preview.PayPreviewPanel;
import novel.pay.preview.PopupActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;
import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * Handles the clicks of the pay page's views, and is the PopupActionListener the pay panels call
 * back into. A PayPreviewPanel is built with this object as its third argument.
 */
public class PayPreviewManager implements View.OnClickListener, PopupActionListener {

    /**
     * Current chapter task. Its label is parsed as JSON for gid, buy_info and bonus_info, and is
     * also searched with getQueryParam for "cid". token is shown as the title, host as the body
     * text, and name keys the comment data.
     */
    public TaskInfo taskInfo;
    /**
     * 上一个 cid
     */
    public String lastCid;
    /**
     * Sale activity parsed from chapterBuyInfo.bookSaleAct. Its endTime is in seconds and is
     * multiplied by 1000 before it is compared with System.currentTimeMillis().
     */
    public SaleActivityInfo adVideoInfo;
    /**
     * 当前页面底部进行banner广告位填充
     */
    public BottomBannerInfo bottomBannerInfo;

    /**
     * Sale badge container. refreshAdVideoView makes it visible; hideBuyMoreViews and
     * hideBuyMoreLayout set it INVISIBLE, so it keeps its space.
     */
    public LinearLayout buyMoreLayout;
    /**
     * 加载中的控件
     */
    public LoadingView loadingView;
    /**
     * Bound to the main looper, so the tasks posted by notifyBuyFailed and postRefresh run on the
     * UI thread.
     */
    public Handler mainHandler;
    /**
     * 是否自动购买
     */
    public boolean autoBuyEnabled = true;

    /**
     * 是否有可展示的数据
     */
    public boolean hasData = false;
    /**
     * Inflated once in the constructor without a parent. It is cast to ViewGroup whenever a pay
     * panel opens, and is handed out by getRootView and getInflatedView.
     */
    public View rootView;
    /**
     * Application context, not an activity. For that reason every intent this class starts through
     * it adds FLAG_ACTIVITY_NEW_TASK.
     */
    public Context appContext;
    /**
     * 分发支付相关功能
     */
    public PayPreviewPanel payPreviewPanel;
    /**
     * 分发开通七日相关功能
     */
    public BonusPreviewManager bonusPreviewManager;

    /**
     * Written and read only through the static setListView and getListView helpers.
     */
    public ListView listView;
    /**
     * Free-trial info parsed from the label's bonus_info. When is7DaysFree is set, the bonus view
     * wins over both the login and pay views.
     */
    public ChapterInfo.FreeTrialInfo bonusInfo;
    /**
     * Book id read with optLong("gid"), so it is 0 when the key is missing. saveAutoBuyState skips
     * any value at or below 0.
     */
    public long gid;

    /**
     * Parsed from buy_info and may be null. onClose, doPayTask2, the submit click and
     * showPayPreviewView2 dereference it directly, so they may only run after a buy info was
     * parsed.
     */
    public ChapterInfo.ChapterBuyInfo chapterBuyInfo;

    /**
     * Passed whole to the reward-video activity as the "novel_ad_video_info" extra.
     */
    public AdResponse adResponse;

    /**
     * Login prompt container. updateDataToView2 shows it only when the task status ordinal is 1,
     * and hides previewPageView in the same step.
     */
    public RelativeLayout payLoginRoot;
    /**
     * Parent view for every PayPreviewPanel and the view the attach listener watches. Theme
     * background colours are applied to it.
     */
    public View payPreviewRoot;
    public TextView titleText;
    public TextView liteTitleText;
    public TextView loginTipText;
    public TextView loginSubTipText;
    /**
     * Body text view. It takes its size from contentTextSize and gets comment data keyed by the
     * task name.
     */
    public NovelPayPreviewTextView contentText;

    /**
     * Pay preview container. It is always toggled opposite to payLoginRoot.
     */
    public View previewPageView;
    public TextView singlePriceTipText;
    public TextView couponDetailTip;
    public ImageView couponDetailArrow;
    public TextView autoBuyTipText;
    /**
     * Holds the sale badge and countdown. It is hidden only when hideBuyMoreViews gets the scope
     * "all", and shown again by refreshAdVideoView.
     */
    public RelativeLayout operateAreaLayout;

    // 有10种字号
    public static final int[] TEXT_SIZE_TITLE_TABLE = {53, 55, 63, 69, 75, 81, 88, 95, 101, 108};
    /**
     * Pixel sizes for ten font levels, indexed 0 to 9. The title table above uses the same index,
     * so a level picks a matching title and body size: level 2 gives title 63 and body 50, the
     * same as the field defaults.
     */
    public static final int[] TEXT_SIZE_CONTENT_TABLE = {42, 44, 50, 55, 60, 65, 70, 76, 81, 86};
    /**
     * Pixel size applied with COMPLEX_UNIT_PX. initViews replaces this default when it can resolve
     * a level.
     */
    public int titleTextSize = 63;
    public int contentTextSize = 50;
    public View underLineView;
    public LinearLayout autoBuyContainer;
    /**
     * While this icon is not VISIBLE, saveAutoBuyState writes nothing.
     */
    public BdBaseImageView autoBuyCheckIcon;

    /**
     * Made clickable in initViews. Its click listener is attached only in showPayPreviewView2, and
     * doPayTask2 disables it.
     */
    public TextView paySubmitButton;
    public TextView payButtonCouponTip;
    /**
     * At most one timer is meant to run. refreshAdVideoView cancels the old timer before it stores
     * a new one.
     */
    public CountDownTimer countDownTimer;

    /**
     * Tapping this container opens the multi-chapter buy panel through onClick.
     */
    public LinearLayout buyMoreChaptersContainer;
    public TextView autoBuyMoreText;
    public ImageView autoBuyMoreIcon;

    public TextView bottomBannerText;
    public NovelContainerImageView bottomBannerIcon;
    public BdBaseImageView bottomBannerArrow;

    /**
     * Bottom banner container. Its click listener is set only when showPayPreviewView2 finds a
     * banner with both url and text.
     */
    public LinearLayout bottomBannerLayout;

    /**
     * Static, so it is created by the first constructor call and shared by every instance
     * afterwards.
     */
    public static ConcurrentHashMap<Integer, Boolean> sCache;

    /**
     * 0表示不展示优惠按钮，1表示优惠信息，2表示广告视频
     */
    public int buyMoreState = 0;

    /**
     * Time of the last accepted ad-badge tap, used to ignore taps that come within 500 ms of it.
     */
    public long lastBuyMoreClickTime = 0L;
    /**
     * Shows a local drawable that updateBonusImage swaps between its day and night versions.
     */
    public NovelContainerImageView bonusVideoTipImage;
    public TextView buyMoreText;
    /**
     * updateCountdownText writes to this view only while it is VISIBLE.
     */
    public TextView buyCountdownText;
    public BdBaseImageView payDiscountTimerIcon;

    /**
     * Panel callback for a multi-chapter choice. It does nothing without a task; otherwise it
     * loads the chapter, scope "chapter", book id and count into the PurchaseDialogHost singleton,
     * then opens the half-buy panel in account mode.
     */
    @Override
    public void onPageChanged(int count) {
        trackBuyType("all");
        if (taskInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(NovelUtility.getQueryParam(taskInfo.label, "cid"))) {
            ReportInfo reportInfo = taskInfo.info;
        }
        // retryType 1 marks this multi-purchase path; the submit click sets 0 for a single
        // chapter.
        PurchaseDialogHost.getInstance().retryType = 1;
        PurchaseDialogHost controller = PurchaseDialogHost.getInstance();
        controller.chapter = taskInfo;
        controller.scope = "chapter";
        controller.bookId = gid;
        controller.inspireType = count;
        // isMultiBuy true sets accountMode, so onClose later requests products for the panel's
        // selectedCount instead of the chapter price.
        showPanel(true, "multi_purchase");
    }

    /**
     * Starts a purchase of the current buy type for gid, passing the auto-buy choice as 1 or 0.
     */
    public final void doPayTask2() {
        // Disabled first, so a second tap cannot send a second payment while the loading view
        // covers the page.
        paySubmitButton.setClickable(false);
        loadingView.setMessageRes(R.string.novel_pay_preview_loading_text);
        loadingView.setVisibility(View.VISIBLE);
        NovelLog.logDebug("PayPreviewManager", "doPayTask():buyType=" + this.chapterBuyInfo.buyType + "gid=" + gid);
        PurchaseDialogHost.getInstance().sendPayment(appContext, this.chapterBuyInfo.buyType, gid, taskInfo, autoBuyEnabled ? 1 : 0);
    }

    /**
     * The scope "all" also hides the whole operate area. Any other scope hides only the sale badge
     * and the bonus tip image.
     */
    public final void hideBuyMoreViews(String scope) {
        if (TextUtils.equals("all", scope) && operateAreaLayout != null) {
            operateAreaLayout.setVisibility(View.INVISIBLE);
        }
        if (buyMoreLayout != null) {
            buyMoreLayout.setVisibility(View.INVISIBLE);
        }
        if (bonusVideoTipImage != null) {
            bonusVideoTipImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the soft keyboard on the root before returning it to the host.
     */
    public View getRootView() {
        CommonUtils.hideSoftKeyboard(rootView);
        return this.rootView;
    }

    /**
     * Closes the reader menu if it is open, then builds a fresh PayPreviewPanel in MUTIBUY mode
     * over payPreviewRoot.
     */
    public final void showMultiBuyDialog() {
        if (ReaderSession.getInstance(appContext).isMenuShowing()) {
            ReaderSession.getInstance(appContext).dismissMenu();
        }
        // FOCUS_AFTER_DESCENDANTS lets the panel's child views take focus ahead of the root.
        if (this.rootView != null) {
            ((ViewGroup) this.rootView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        // Stored in the field, replacing any earlier panel. showPanel then reuses this instance
        // and changes its accountMode and sourceTag.
        payPreviewPanel = new PayPreviewPanel(appContext, (ViewGroup) payPreviewRoot, this);
        payPreviewPanel.updateBuyType(BuyType.MUTIBUY, chapterBuyInfo);
    }

    /**
     * Formats the time left until the sale ends, with the two largest units that apply. An absent
     * or expired sale yields an empty string.
     */
    public final void updateCountdownText() {
        String countdownText = "";
        if (adVideoInfo != null && !isAdVideoExpired()) {
            // endTime is in seconds. The millisecond gap is divided by 1000 in long arithmetic, so
            // partial seconds are cut off.
            long restSeconds = adVideoInfo.endTime * 1000L - System.currentTimeMillis();
            restSeconds /= 1000L;
            if (restSeconds > 86400L) {
                // 大于一天
                int days = (int) Math.floor(restSeconds / 86400L);
                // The division runs in long arithmetic before Math.ceil, so leftover minutes are
                // dropped. For 90061 s: days = 1, hours = 3661 / 3600 = 1, giving "1天1小时". Exactly
                // 86400 s falls through to the hour branch as "24小时0分".
                int hours = (int) Math.ceil((restSeconds - days * 86400L) / 3600L);
                countdownText = days + "天" + hours + "小时";
            } else if (restSeconds > 3600L) {
                // 大于一小时
                int hours = (int) Math.floor(restSeconds / 3600L);
                // For 3700 s: hours = 1, minutes = 100 / 60 = 1, giving "1小时1分".
                int minutes = (int) Math.ceil((restSeconds - hours * 3600L) / 60L);
                countdownText = hours + "小时" + minutes + "分";
            } else if (restSeconds > 60L) {
                // 大于一分钟
                int minutes = (int) Math.floor(restSeconds / 60L);
                // For 61 s: minutes = 1, seconds = 1, giving "1分1秒". Exactly 60 s goes to the
                // seconds-only branch.
                int seconds = (int) Math.ceil(restSeconds - minutes * 60L);
                countdownText = minutes + "分" + seconds + "秒";
            } else if (restSeconds > 0L) {
                // 大于0秒
                int seconds = (int) Math.ceil(restSeconds);
                countdownText = seconds + "秒";
            } else {
                // 小于等于0秒
                countdownText = "0秒";
            }
        }
        // An empty string is written when the sale is missing or expired, which clears the
        // countdown.
        if (this.buyCountdownText != null && this.buyCountdownText.getVisibility() == View.VISIBLE) {
            this.buyCountdownText.setText(countdownText);
        }
    }

    /**
     * Panel callback that shows the chapter-loading message, then asks PurchaseDialogHost for
     * chapter data. The result arrives in a PayPreviewCallback that holds this manager.
     */
    @Override
    public void onOpen() {
        loadingView.setMessageRes(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        loadingView.setVisibility(View.VISIBLE);
        // With no task, no request is sent and the loading view stays visible.
        if (this.taskInfo != null) {
            // The cid comes from the label's query string, falling back to the task info's
            // appName. onStatusChanged, onPageSelected and notifyBuyFailed repeat the same lookup.
            String cid = NovelUtility.getQueryParam(this.taskInfo.label, "cid");
            if (TextUtils.isEmpty(cid)) {
                ReportInfo reportInfo = taskInfo.info;
                if (reportInfo != null) {
                    cid = reportInfo.appName;
                }
            }
            String contentId = cid;
            int autoBuy = autoBuyEnabled ? 1 : 0;
            PurchaseDialogHost.getInstance().fetchChapter(appContext, gid, contentId, autoBuy, new PayPreviewCallback(this));
        }
    }

    /**
     * Panel callback that requests bean products for an amount and shows loading meanwhile.
     * PayPreviewCallback2 receives the result together with that same amount.
     */
    @Override
    public void onClose() {
        loadingView.setMessageRes(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        loadingView.setVisibility(View.VISIBLE);

        // Defaults to the chapter's needPayBeans. Example: with needPayBeans 120 and a panel in
        // accountMode with selectedCount 50, the request is for 50; with selectedCount 0 it stays
        // 120.
        int buyType = chapterBuyInfo.needPayBeans;
        String sourceTag = "";
        if (payPreviewPanel != null) {
            sourceTag = payPreviewPanel.sourceTag;
            if (payPreviewPanel.accountMode && payPreviewPanel.selectedCount != 0) {
                buyType = payPreviewPanel.selectedCount;
            }
        }

        // sourceTag is the stats code showPanel last stored on the panel, or "" when no panel
        // exists yet.
        NovelPayEvents.reportChargeHalf("show", sourceTag, "loading");
        BaseRequest request = new BeanProductRequest(buyType);
        request.callback = new PayPreviewCallback2(this, buyType);
        request.execute();
    }

    /**
     * Builds the view tree at once, so every view field is ready before updateDataToView2 is
     * called.
     */
    public PayPreviewManager(Context context) {
        // Only the application context is kept, so the manager holds no reference to the calling
        // activity.
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Inflated with a null parent and attachToRoot false, so the view stays detached until the
        // host adds the view returned by getRootView.
        rootView = LayoutInflater.from(appContext).inflate(R.layout.novel_pay_preview, null, false);
        if (sCache == null) {
            sCache = new ConcurrentHashMap<>();
        }
        // initViews needs rootView, so it must come after the inflate.
        initViews();
    }

    /**
     * 保存自动购买的状态
     */
    public static void saveAutoBuyState(PayPreviewManager manager) {
        // Writes only for a real book id whose auto-buy check icon is showing. Otherwise the
        // stored per-book setting stays as it was.
        if (manager.gid <= 0L || manager.autoBuyCheckIcon == null || manager.autoBuyCheckIcon.getVisibility() != View.VISIBLE) {
            return;
        }
        String flag = manager.autoBuyEnabled ? "1" : "0";
        // Stores the flag per book as the string "1" or "0".
        BookDownloadDao.getInstance().updateAutoBuy(manager.gid, flag);
    }

    /**
     * 初始化视图控件
     */
    public final void initViews() {
        // 设置text size
        int fontLevel = getSavedTextSize();
        // Level lookup: the saved pref "now_text_size_sp" if it lies in 0..9, otherwise the reader
        // font level minus one, otherwise the fixed default. Example: pref missing (-1) and
        // getFontLevel() returning 4 gives index 3, title 69.
        if (fontLevel >= 0 && fontLevel < 10) {
            this.titleTextSize = TEXT_SIZE_TITLE_TABLE [fontLevel];
        } else {
            // getFontLevel() is treated as one-based, so 1 maps to index 0; a result of 0 or above
            // 10 falls to the default.
            fontLevel = NovelUtility.getFontLevel() - 1;
            if (fontLevel >= 0 && fontLevel < 10) {
                this.titleTextSize = TEXT_SIZE_TITLE_TABLE [fontLevel];
            } else {
                this.titleTextSize = 63; // 默认第2等级字体
            }
        }

        // The same resolution runs again for the body table, so both sizes come from one level.
        fontLevel = getSavedTextSize();
        if (fontLevel >= 0 && fontLevel < 10) {
            this.contentTextSize = TEXT_SIZE_CONTENT_TABLE [fontLevel];
        } else {
            fontLevel = NovelUtility.getFontLevel() - 1;
            if (fontLevel >= 0 && fontLevel < 10) {
                this.contentTextSize = TEXT_SIZE_CONTENT_TABLE [fontLevel];
            } else {
                this.contentTextSize = 50; // 默认第2等级字体
            }
        }

        // Without this root view every view field stays null, and the later methods that touch
        // them would fail.
        payPreviewRoot = rootView.findViewById(R.id.pay_preview_root);
        if (payPreviewRoot == null) {
            return;
        }

        // PreviewAttachListener receives this manager, so it can act when the preview is attached
        // to or detached from a window.
        payPreviewRoot.addOnAttachStateChangeListener(new PreviewAttachListener(this));
        titleText = (TextView) payPreviewRoot.findViewById(R.id.pay_preview_title);
        titleText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, this.titleTextSize);
        liteTitleText = (TextView) payPreviewRoot.findViewById(R.id.tv_pay_preview_title_lite);
        // When a video ad is ready, the title is moved up by the 24dp dimension and the lite title
        // is hidden; INVISIBLE keeps its space.
        if (NovelUtility.isVideoAdReady()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            int bottomMargin = (int) this.appContext.getResources().getDimension(R.dimen.novel_dimens_24dp);
            params.topMargin -= bottomMargin;
            titleText.setLayoutParams(params);
            liteTitleText.setVisibility(View.INVISIBLE);
        } else if (NovelUtility.isPortrait()){
            // 竖屏时适配刘海屏
            if (ReaderHelper.hasNotchInScreen(ActivityStack.getInstance().getTopActivity())){
                // In portrait on a notched screen, the lite title is pushed down by the status bar
                // height so it clears the notch.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) liteTitleText.getLayoutParams();
                params.topMargin = ScreenUtils2.getStatusBarHeight() + params.topMargin;
                liteTitleText.setLayoutParams(params);
            }
        }
        contentText = (NovelPayPreviewTextView) payPreviewRoot.findViewById(R.id.pay_preview_content);
        // Body size is applied in pixels, like the title size.
        contentText.setContentTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, this.contentTextSize);
        underLineView = payPreviewRoot.findViewById(R.id.pay_under_line);

        RelativeLayout bonusRootView = (RelativeLayout) payPreviewRoot.findViewById(R.id.relative_novel_bonus_root);
        // The bonus manager draws its own view inside the bonus root; updateDataToView2 calls its
        // show or hide.
        bonusPreviewManager = new BonusPreviewManager(appContext, bonusRootView);

        payLoginRoot = (RelativeLayout) payPreviewRoot.findViewById(R.id.relative_novel_pay_login_root);
        loginTipText = (TextView) payPreviewRoot.findViewById(R.id.tv_novel_pay_preview_login_tip);
        loginSubTipText = (TextView) payPreviewRoot.findViewById(R.id.tv_novel_pay_preview_login_sub_tip);
        NovelReaderLoginBtnView loginButton = (NovelReaderLoginBtnView) payPreviewRoot.findViewById(R.id.btn_novel_pay_login);
        // The login button is null-checked, unlike the other views here, which assume their ids
        // exist in the layout.
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }

        previewPageView = payPreviewRoot.findViewById(R.id.relative_novel_pay_preview_root);
        singlePriceTipText = (TextView) payPreviewRoot.findViewById(R.id.tv_pay_preview_sigle_price_tip);
        couponDetailTip = (TextView) payPreviewRoot.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        // Every listener set in this method is this object, and onClick routes each tap by view
        // id.
        couponDetailTip.setOnClickListener(this);
        couponDetailArrow = (ImageView) payPreviewRoot.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        couponDetailArrow.setOnClickListener(this);

        autoBuyContainer = (LinearLayout) payPreviewRoot.findViewById(R.id.ll_auto_buy_contrainer);
        autoBuyContainer.setOnClickListener(this);
        autoBuyCheckIcon = (BdBaseImageView) payPreviewRoot.findViewById(R.id.bbiv_auto_buy_check_icon);
        autoBuyTipText = (TextView) payPreviewRoot.findViewById(R.id.tv_auto_buy_check_tip);

        paySubmitButton = (TextView) payPreviewRoot.findViewById(R.id.bt_pay_submit);
        payButtonCouponTip = (TextView) payPreviewRoot.findViewById(R.id.tv_pay_preview_pay_button_coupon);
        paySubmitButton.setClickable(true);

        buyMoreChaptersContainer = (LinearLayout) payPreviewRoot.findViewById(R.id.ll_auto_buy_more_container);
        autoBuyMoreText = (TextView) payPreviewRoot.findViewById(R.id.tv_auto_buy_more);
        autoBuyMoreIcon = (ImageView) payPreviewRoot.findViewById(R.id.bbiv_auto_buy_more_icon);
        buyMoreChaptersContainer.setOnClickListener(this);

        operateAreaLayout = (RelativeLayout) payPreviewRoot.findViewById(R.id.rl_oprate_area_contrainer);
        buyMoreText = (TextView) payPreviewRoot.findViewById(R.id.tv_pay_preview_buy_more);
        operateAreaLayout.setOnClickListener(this);
        buyMoreText.setOnClickListener(this);

        buyMoreLayout = (LinearLayout) payPreviewRoot.findViewById(R.id.ll_pay_preview_buy_more);
        bonusVideoTipImage = (NovelContainerImageView) payPreviewRoot.findViewById(R.id.sdv_buy_preview_bonus_video_tip);
        payDiscountTimerIcon = (BdBaseImageView) payPreviewRoot.findViewById(R.id.bbiv_pay_preview_buy_oprate_tip_timer);
        buyCountdownText = (TextView) payPreviewRoot.findViewById(R.id.tv_pay_preview_buy_oprate_tip_text);

        // 底部banner广告位
        bottomBannerLayout = (LinearLayout) payPreviewRoot.findViewById(R.id.ll_pay_preview_bottom_banner_contrainer);
        bottomBannerIcon = (NovelContainerImageView) payPreviewRoot.findViewById(R.id.bbiv_pay_preview_buy_bottom_left_icon);
        bottomBannerText = (TextView) payPreviewRoot.findViewById(R.id.tv_pay_preview_buy_bottom_tip_text);
        bottomBannerArrow = (BdBaseImageView) payPreviewRoot.findViewById(R.id.bbiv_bottom_banner_right_arrow);

        // 加载中
        loadingView = (LoadingView) payPreviewRoot.findViewById(R.id.novel_pay_preview_loading);
        // Default loading text. onOpen and onClose switch it to the chapter-loading message.
        loadingView.setMessageRes(R.string.novel_pay_preview_loading_text);
    }

    /**
     * Returns the saved font level, or -1 when the preference file or key is missing. initViews
     * then falls back to the reader font level.
     */
    public final int getSavedTextSize() {
        SharedPreferences sharedPrefs = AppHelper.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (sharedPrefs == null) {
            return -1;
        }
        return sharedPrefs.getInt("now_text_size_sp", -1);
    }

    /**
     * Sets the check-box drawable for the current theme and autoBuyEnabled. An empty or unlisted
     * theme leaves the icon as it is.
     */
    public final void updateAutoBuyIcon() {
        String theme = ReaderSession.getInstance(appContext).getReaderTheme();
        if (TextUtils.isEmpty(theme)) {
            return;
        }
        if (theme.equalsIgnoreCase("defaultDark")) {
            // 夜间模式勾选框
            if (autoBuyEnabled) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
            }
        } else if (theme.equalsIgnoreCase("simple")
                || theme.equalsIgnoreCase("gray")
                || theme.equalsIgnoreCase("parchment")
                || theme.equalsIgnoreCase("darkyellow")
                || theme.equalsIgnoreCase("eye_friendly")
                || theme.equalsIgnoreCase("memory")) {
            // 日间模式勾选框
            if (autoBuyEnabled) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
            }
        }
    }

    /**
     * Launches the reward-video activity for this book and chapter, passing the reward, ad
     * response and chapter price. With no network it only shows a toast.
     */
    public final void requestEncourageVideo() {

        // 无网络时不请求，有网络才请求
        if (!NetworkUtils2.isNetworkConnected()) {
            DebugLogger.makeToast(appContext, appContext.getString(R.string.novel_video_no_network)).show(false);
            return;
        }

        // 这里总会抛出异常，后续流程在异常处理之后继续
        try {
            Object adItem = adResponse.ad;
            throw new NullPointerException();
        } catch (Exception e) {
            NovelLog.logErrorWithTag("onEvaVideoClick Novel payPage AdVideo Request:", e.getMessage());
        }

        // The video state is set to "not_complete" before launch, so finishing the video has to
        // overwrite it.
        NovelPrefs.saveEvaVideoState("not_complete");

        // An empty cid is sent when no task is set.
        String cid = taskInfo == null ? "" : NovelUtility.getQueryParam(taskInfo.label, "cid");
        NovelUtils.reportAdEvent(AdStats.getReadModeTag(true), "click", "afd", "913", null, null, "encourage");
        Intent intent = new Intent(appContext, NovelAdJiliVideoActivity.class);
        // Needed because the activity is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookid", String.valueOf(gid));
        intent.putExtra("chapterID", cid);
        intent.putExtra("reward", this.chapterBuyInfo == null ? 0 : Integer.valueOf(this.chapterBuyInfo.reward).intValue());
        intent.putExtra("source_invoke_encourage_video", 1000);
        intent.putExtra("novel_ad_video_info", adResponse);
        // 0 is sent as the price when no buy info was parsed.
        intent.putExtra("chapter_price", this.chapterBuyInfo != null ? this.chapterBuyInfo.costBeans : 0);
        appContext.startActivity(intent);
    }

    public final void openNovelHome() {
        // Opens the novel home on its tab 1000, clearing the screens above it.
        Intent intent = new Intent(appContext, NovelHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("param", "{\"tab\":1000}");
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra("key_novel_from_params", "0_0");
        intent.putExtra("key_switch_to_home", true);
        appContext.startActivity(intent);
    }

    /**
     * Binds a new task to the page. It parses the label, fills the title and body, picks the
     * bonus, login or pay view, registers the purchase callback and applies the theme. It returns
     * false when the task is null or carries no usable data, and true otherwise.
     */
    public boolean updateDataToView2(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }

        // Runs only for the first task bound to this manager, and only if updateKeyword accepts
        // the task name; then the tracker's scrolling flag is cleared.
        if (this.taskInfo == null && NovelUtility.isVideoAdReady()
                && ListScrollTracker.getInstance().updateKeyword(taskInfo.name)) {
            ListScrollTracker.getInstance().isScrolling = false;
        }

        this.taskInfo = taskInfo;
        String extra = this.taskInfo.label;
        // An empty label also makes the JSON parse below throw, so hasData stays false and the
        // method returns false.
        if (TextUtils.isEmpty(extra)) {
            hasData = false;
        }

        try {
            JSONObject json = new JSONObject(extra);
            json.optInt("show_autobuy_setting");
            gid = json.optLong("gid");
            chapterBuyInfo = ChapterInfo.parseBuyInfo(json.optString("buy_info"));
            bonusInfo = ChapterInfo.parseFreeTrial(json.optString("bonus_info"));

            // There is data to show when buy info or bonus info parsed, or when the task is
            // STATUS_NOT_LOGIN, which needs only the login prompt.
            hasData = (chapterBuyInfo != null || bonusInfo != null || this.taskInfo.status == TaskStatus.STATUS_NOT_LOGIN);
        } catch (JSONException e1) {
            e1.printStackTrace();
            hasData = false;
        }

        if (!hasData) {
            return false;
        }

        NovelLog.logDebug("PayPreviewManager", "updateDataToView()");
        if (this.taskInfo != null && titleText != null && contentText != null) {
            titleText.setText(this.taskInfo.token);

            liteTitleText.setText(this.taskInfo.token);

            String content = this.taskInfo.host;
            // Indents the body with two full-width spaces and trims the text. An empty host
            // becomes an empty string.
            content = !TextUtils.isEmpty(content) ? ("\u3000\u3000" + content.trim()) : "";

            contentText.setText(content);

            if (taskInfo != null) {
                String cid = taskInfo.name;
                // Chapter comments are looked up by taskInfo.name and attached to the body text.
                ChapterComment comment = AnimationParser.getCharacterFontData(cid);
                contentText.setCommentData(cid, comment);
            }
        }

        // The seven-day free trial takes priority: both the login and pay views are hidden,
        // whatever the task status.
        if (bonusInfo != null && bonusInfo.is7DaysFree) {
            payLoginRoot.setVisibility(View.GONE);
            previewPageView.setVisibility(View.GONE);
            if (this.bonusPreviewManager != null) {
                this.bonusPreviewManager.show(bonusInfo, this.taskInfo);
            }
        } else {
            int ordinal = this.taskInfo.status.ordinal();
            // Status ordinal 1 shows the login prompt. Ordinal 2 shows the pay preview, but only
            // when buy info was parsed.
            if (ordinal == 1) {
                if (this.bonusPreviewManager != null) {
                    this.bonusPreviewManager.hide();
                }
                payLoginRoot.setVisibility(View.VISIBLE);
                previewPageView.setVisibility(View.GONE);
                NovelPayEvents.reportLogonShow();
            } else if (ordinal == 2 && chapterBuyInfo != null) {
                boolean needUpdateView;
                String extra2 = this.taskInfo.label;
                if (TextUtils.isEmpty(extra2)) {
                    NovelLog.logDebug("PayPreviewManager", "isRefreshView():" + "extraInfo is empty! refresh view!");
                    needUpdateView = true;
                } else {
                    String cid = NovelUtility.getQueryParam(extra2, "cid");
                    // The pay view is redrawn only when the cid changes. Example: lastCid "12" and
                    // a new cid "12" skip the redraw; "13" redraws and stores "13". clearLastCid
                    // forces the next redraw.
                    if (TextUtils.isEmpty(lastCid) || !lastCid.equalsIgnoreCase(cid)) { // 设定cid，展示数据
                        NovelLog.logDebug("PayPreviewManager", "isRefreshView(): lastCid=" + lastCid + "cid=" + cid + "mLastCid != cid ,refresh view!");
                        lastCid = cid;
                        needUpdateView = true;
                    } else {
                        NovelLog.logDebug("PayPreviewManager", "isRefreshView(): mLastCid = cid, not refresh view!");
                        needUpdateView = false;
                    }
                }
                if (needUpdateView) {
                    showPayPreviewView2(this.taskInfo);
                }
            }
        }

        // Unless the shared dialog check box is checked, clicks from the purchase dialog are
        // routed back to this manager.
        DialogActions checkBox = AnimationParser.sharedHandler;
        if (checkBox == null || !checkBox.isChecked()) {
            PurchaseDialogHost.getInstance().previewCallback = new PurchaseClickListener(this);
        }

        if (this.taskInfo != null) {

            try {
                String theme = ReaderSession.getInstance(appContext).getReaderTheme();
                int bgColor = ReaderSession.getInstance(appContext).getBackgroundColor();
                boolean nightMode = false;
                // defaultDark uses night colours on black. Any other non-listed or empty theme
                // uses day colours on white.
                if (!TextUtils.isEmpty(theme) && theme.equalsIgnoreCase("defaultDark")) {
                    // 夜间模式
                    bgColor = Color.parseColor("#000000");
                    nightMode = true;
                } else if (!TextUtils.isEmpty(theme)
                        && (theme.equalsIgnoreCase("simple")
                        || theme.equalsIgnoreCase("gray")
                        || theme.equalsIgnoreCase("parchment")
                        || theme.equalsIgnoreCase("darkyellow")
                        || theme.equalsIgnoreCase("eye_friendly")
                        || theme.equalsIgnoreCase("memory"))) {
                    // 自定义样式
                    applyTheme(0, bgColor);
                    // The listed day themes keep the reader's own background colour and return
                    // here, skipping the white fallback.
                    return true;
                } else {
                    bgColor = Color.parseColor("#FFFFFF");
                }

                applyTheme(nightMode ? 1 : 0, bgColor);
            } catch (Exception e) {
                // Theme errors are only printed; the method still returns true.
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Routes every click on the page by view id: login, coupon details, submit, auto-buy toggle,
     * sale or multi-buy, and bottom banner.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_novel_pay_login) {
            NovelPayEvents.reportLogonClick();
            Intent intent = new Intent(appContext, ReaderLoginActivity.class);
            // The request code travels as an extra, because the activity is started from the
            // application context rather than for a result.
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            intent.putExtra("LOGIN_SOURCE", "novel_pay");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } else if (view.getId() == R.id.tv_pay_preview_coupon_detail_tip || view.getId() == R.id.iv_pay_preview_coupon_detail_arrow) {
            // Taps closer than 500 ms to the previous one are ignored.
            if (ClickUtils.isFastClick(500L)) {
                return;
            }
            if (ReaderSession.getInstance(appContext).isMenuShowing()) {
                ReaderSession.getInstance(appContext).dismissMenu();
            }
            if (this.rootView != null) {
                ((ViewGroup) this.rootView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
            // This discount panel is not stored in payPreviewPanel, so showPanel and onClose keep
            // using the earlier panel.
            PayPreviewPanel panel = new PayPreviewPanel(appContext, (ViewGroup) payPreviewRoot, this);
            panel.updateBuyType(BuyType.DISCOUNT, chapterBuyInfo);
            NovelPayEvents.reportChapterBuyYhPage("click");
        } else if (view.getId() == R.id.bt_pay_submit) {
            String buyType = this.chapterBuyInfo.buyType;
            // Only affordable == 1 pays at once. Any other value opens the half-buy panel so the
            // user can top up.
            if (this.chapterBuyInfo.affordable == 1) { // 可购买
                trackBuyType(buyType);
                // 进行购买
                doPayTask2();
            } else {
                trackBuyType(buyType);
                // 补差金额，选择面板
                PurchaseDialogHost.getInstance().retryType = 0;
                PurchaseDialogHost.getInstance().setChapter(this.taskInfo, this.chapterBuyInfo.buyType, this.gid);
                showPanel(false, "chapter_purchase");
            }
            String buttonText;
            // The stats label is "payall" only for the buy type "all"; any other type, including
            // null, reports "paychapter".
            if (TextUtils.equals("all", buyType)) {
                buttonText = "payall";
            } else {
                buttonText = "paychapter";
            }
            NovelPayEvents.reportChapterBuy("click", buttonText);
        } else if (view.getId() == R.id.ll_auto_buy_contrainer) {
            // 点击自动购买
            autoBuyEnabled = !autoBuyEnabled;

            // The toggle is saved to global prefs at once. The per-book value is written
            // separately by saveAutoBuyState.
            NovelPrefs.setAutoBuyEnabled(autoBuyEnabled);
            NovelPayEvents.reportAutoPay("click");
            updateAutoBuyIcon();
        } else if (view.getId() == R.id.tv_pay_preview_buy_more || view.getId() == R.id.ll_auto_buy_more_container) {
            // The sale text routes by buyMoreState: 1 opens the sale dialog, 2 requests a reward
            // video. State 0 and taps on the chapters container fall through to the multi-buy
            // dialog.
            if (view.getId() == R.id.tv_pay_preview_buy_more && this.buyMoreState != 0) {
                if (this.buyMoreState == 1) {                       // 优惠
                    String eventType = "popup";
                    // The sale info is parsed again from the current buy info, so the dialog gets
                    // the latest extra.
                    if (chapterBuyInfo != null && !TextUtils.isEmpty(chapterBuyInfo.bookSaleAct)) {
                        adVideoInfo = new SaleActivityInfo(chapterBuyInfo.bookSaleAct);
                    }
                    if (adVideoInfo != null) {
                        PurchaseDialogHost.getInstance().setChapter(this.taskInfo, "", this.gid);
                        try {
                            Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
                            intent.putExtra("guide_type", "buy_book_sale_bouns_dlg");
                            intent.putExtra("is_fullscreen", true);
                            intent.putExtra("extra", adVideoInfo.extra);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The dialog is started from the top activity. Any failure is logged
                            // and the show event is still reported.
                            ActivityStack.getInstance().getTopActivity().startActivity(intent);
                        } catch (Exception e) {
                            NovelLog.logErrorMessage(e.toString());
                        }
                        NovelPayEvents.reportSecondPageValue("show", eventType);
                    }
                    NovelPayEvents.reportCxNovel("click");
                } else if (this.buyMoreState == 2) { //广告
                    // Example: taps at t = 1000 and t = 1300 ms start one video request; a tap at
                    // 1600 starts another.
                    if (System.currentTimeMillis() - this.lastBuyMoreClickTime >= 500L) {
                        this.lastBuyMoreClickTime = System.currentTimeMillis();
                        requestEncourageVideo();
                    }
                    NovelPayEvents.reportChapterBuyEvent("click", "adclick");
                }
                return;
            }
            // 点击批量购买
            showMultiBuyDialog();
            // The multi-buy dialog reports its source as "click".
            NovelPayEvents.setFromSource("click");
        } else if (view.getId() == R.id.ll_pay_preview_bottom_banner_contrainer) {
            // Only a banner with a URL reacts. The two membershipplus types only query the top
            // activity; other types open the URL.
            if (this.bottomBannerInfo != null && !TextUtils.isEmpty(this.bottomBannerInfo.url)) {
                if ("membershipplus_discount".equalsIgnoreCase(this.bottomBannerInfo.type)
                        || "membershipplus_free".equalsIgnoreCase(this.bottomBannerInfo.type)) {
                    ActivityStack.getInstance().getTopActivity();
                } else {
                    ActivityStack.openUrl(appContext, this.bottomBannerInfo.url);
                }

                // 上报点击
                String button = null;
                // Maps the banner type to its stats code. Types not listed return before any click
                // is reported.
                if ("monthly".equalsIgnoreCase(this.bottomBannerInfo.type)) {
                    button = "ywby";
                } else if ("checkin".equalsIgnoreCase(this.bottomBannerInfo.type)) {
                    button = "shuquan";
                } else if ("bonus".equalsIgnoreCase(this.bottomBannerInfo.type)) {
                    button = "huodong";
                } else if ("membershipplus_discount".equalsIgnoreCase(this.bottomBannerInfo.type)) {
                    button = "vip_purchase_discount";
                } else if("membershipplus_free".equalsIgnoreCase(this.bottomBannerInfo.type)){
                    button = "vip_purchase_free";
                }

                if (button == null) {
                    return;
                }
                NovelUtils.reportEvent("novel", "click", "chapterbuy", "paynovel", button);
            }
        }
    }

    /**
     * Mode 1 paints night colours and mode 0 day colours over the given background. Any other mode
     * only refreshes the auto-buy icon.
     */
    public final void applyTheme(int theme, int backgroundColor) {
        updateAutoBuyIcon();
        if (theme == 1) { // 夜间模式
            payPreviewRoot.setBackgroundColor(backgroundColor);
            liteTitleText.setTextColor(Color.parseColor("#5A5A5A"));
            titleText.setTextColor(Color.parseColor("#666666"));
            contentText.setContentTextColor(Color.parseColor("#666666"));

            underLineView.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            loginTipText.setTextColor(Color.parseColor("#666666"));
            loginSubTipText.setTextColor(Color.parseColor("#494949"));
            singlePriceTipText.setTextColor(Color.parseColor("#666666"));
            couponDetailTip.setTextColor(Color.parseColor("#666666"));
            couponDetailArrow.setImageDrawable(appContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
            paySubmitButton.setTextColor(Color.parseColor("#80ffffff"));
            paySubmitButton.setBackgroundResource(R.drawable.pay_button_bg_night);
            autoBuyTipText.setTextColor(Color.parseColor("#666666"));
            payButtonCouponTip.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
            buyMoreText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            buyMoreLayout.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
            buyCountdownText.setTextColor(Color.parseColor("#391F07"));

            payDiscountTimerIcon.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_night);

            // Swaps the bonus tip to its night drawable.
            updateBonusImage(true);

            bottomBannerLayout.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_nightbg);
            bottomBannerArrow.setImageDrawable(appContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_night));
            // The banner icon changes only when a night URL exists; otherwise the previous image
            // stays.
            if (this.bottomBannerInfo != null && !TextUtils.isEmpty(this.bottomBannerInfo.nightIconUrl)) {
                bottomBannerIcon.setImageUrl(this.bottomBannerInfo.nightIconUrl);
            }
            bottomBannerText.setTextColor(Color.parseColor("#666666"));

            // Backgrounds and icons are loaded as tinted drawables, unlike the plain resources
            // above.
            buyMoreChaptersContainer.setBackground(NovelAdUtils.getTintedDrawable(R.drawable.novel_pay_preview_buy_more_chapters_shape_night));
            autoBuyMoreText.setTextColor(Color.parseColor("#666666"));
            autoBuyMoreIcon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_pay_preview_auto_buy_more_icon_night));

        } else if (theme == 0) { // 正常模式
            payPreviewRoot.setBackgroundColor(backgroundColor);
            liteTitleText.setTextColor(Color.parseColor("#89000000"));
            titleText.setTextColor(Color.parseColor("#292929"));
            contentText.setContentTextColor(Color.parseColor("#292929"));
            underLineView.setBackgroundColor(Color.parseColor("#1A000000"));
            loginTipText.setTextColor(Color.parseColor("#333333"));
            loginSubTipText.setTextColor(Color.parseColor("#999999"));
            singlePriceTipText.setTextColor(Color.parseColor("#333333"));
            couponDetailTip.setTextColor(Color.parseColor("#66000000"));
            couponDetailArrow.setImageDrawable(appContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
            paySubmitButton.setTextColor(Color.parseColor("#FFFFFF"));
            paySubmitButton.setBackgroundResource(R.drawable.pay_button_bg_day);
            autoBuyTipText.setTextColor(Color.parseColor("#66000000"));
            payButtonCouponTip.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
            buyMoreText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            buyMoreLayout.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
            buyCountdownText.setTextColor(Color.parseColor("#6e3a0c"));
            payDiscountTimerIcon.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_day);

            updateBonusImage(false);

            bottomBannerLayout.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_daybg);
            if (this.bottomBannerInfo != null && !TextUtils.isEmpty(this.bottomBannerInfo.dayIconUrl)) {
                bottomBannerIcon.setImageUrl(this.bottomBannerInfo.dayIconUrl);
            }
            bottomBannerText.setTextColor(Color.parseColor("#333333"));
            bottomBannerArrow.setImageDrawable(appContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_day));
            buyMoreChaptersContainer.setBackground(NovelAdUtils.getTintedDrawable(R.drawable.novel_pay_preview_buy_more_chapters_shape));
            autoBuyMoreText.setTextColor(Color.parseColor("#66000000"));
            autoBuyMoreIcon.setImageDrawable(NovelAdUtils.getTintedDrawable(R.drawable.novel_pay_preview_auto_buy_more_icon));

        }
    }

    public final void updateBonusImage(boolean isNightMode) {
        if (bonusVideoTipImage != null) {
            String localUrl = "res://" + appContext.getPackageName() + "/";
            localUrl += isNightMode ? R.drawable.novel_pay_preview_bonus_activities_tip_night : R.drawable.novel_pay_preview_bonus_activities_tip;
            Uri uri = Uri.parse(localUrl);
            bonusVideoTipImage.setImageURI(uri);
        }
    }

    /**
     * Shows the sale badge and starts its countdown, but only when the buy info carries an
     * unexpired bookSaleAct. Otherwise buyMoreState and the views are left as they were.
     */
    public final void refreshAdVideoView() {
        if (chapterBuyInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(chapterBuyInfo.bookSaleAct)) {
            adVideoInfo = new SaleActivityInfo(chapterBuyInfo.bookSaleAct);
            if (!isAdVideoExpired()) {
                // State 1 routes later taps on the sale text to the sale dialog in onClick.
                buyMoreState = 1;
                if (buyMoreLayout != null) {
                    buyMoreLayout.setVisibility(View.VISIBLE);
                }

                if (bonusVideoTipImage != null) {
                    bonusVideoTipImage.setVisibility(View.INVISIBLE);
                }

                if (operateAreaLayout != null) {
                    operateAreaLayout.setVisibility(View.VISIBLE);
                }
                if (buyMoreText != null) {
                    buyMoreText.setVisibility(View.VISIBLE);
                    // The sale text is underlined, and the countdown is filled at once instead of
                    // waiting for the first tick.
                    setBuyMoreText(adVideoInfo.text);
                    updateCountdownText();
                }
                NovelPayEvents.reportCxNovel("show");
                // Expiry is checked again because the sale may end while the views above are
                // updated.
                if (adVideoInfo != null && !isAdVideoExpired()) {
                    // The timer is created only while the sale is still unexpired, and it ticks
                    // once every 1000 ms. Any earlier timer is cancelled before the new timer
                    // replaces the field.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // The timer gets the sale end time in milliseconds and a 1000 ms step.
                    countDownTimer = new PreviewCountdownTimer(this, 1000L * adVideoInfo.endTime, 1000L);
                    countDownTimer.start();
                }
            }
        }
    }

    /**
     * Fills the pay preview from chapterBuyInfo: price text, button label, coupon tip, auto-buy
     * row and state, sale badge and bottom banner. It hides the bonus and login views first.
     */
    public final void showPayPreviewView2(TaskInfo taskInfo) {
        NovelLog.logDebug("PayPreviewManager", "showPayPreviewView()");

        if (this.bonusPreviewManager != null) {
            this.bonusPreviewManager.hide();
        }
        payLoginRoot.setVisibility(View.GONE);
        previewPageView.setVisibility(View.VISIBLE);

        // 设置价格和折扣信息
        int price = chapterBuyInfo.needPayBeans;
        // The price line is needPayText followed by the formatted total. Example: a price of 30 is
        // inserted as "30" into the novel_pay_preview_total_pay_count string.
        String totalPriceTip = chapterBuyInfo.needPayText;
        totalPriceTip += String.format(appContext.getString(R.string.novel_pay_preview_total_pay_count), price + "");
        singlePriceTipText.setText(totalPriceTip);
        String buyType = this.chapterBuyInfo.buyType;
        NovelPayEvents.reportChapterBuyYhPage("show");
        // 设置支付按钮
        if (this.chapterBuyInfo.affordable == 1) { // 足够
            // When the user can afford it, the button reads as a direct buy for "chapter" or
            // "all"; any other buy type keeps the previous label.
            if (TextUtils.equals("chapter", buyType)) {
                paySubmitButton.setText(appContext.getString(R.string.novel_pay_preview_chapter_pay));
                // 本章购买
                NovelPayEvents.reportChapterBuy("show", "paychapter");
            } else if (TextUtils.equals("all", buyType)) {
                paySubmitButton.setText(appContext.getString(R.string.novel_pay_preview_total_pay_wholebook));
                // 整本购买
                NovelPayEvents.reportChapterBuy("show", "payall");
            }
            // The coupon tip is shown only on top-up buttons, never on direct buys.
            if (this.payButtonCouponTip != null) {
                this.payButtonCouponTip.setVisibility(View.INVISIBLE);
            }
        } else { // 余额不足
            // Top-up labels differ between whole book and single chapter.
            if (TextUtils.equals("all", buyType)) {
                // 整本按钮，充值
                paySubmitButton.setText(appContext.getString(R.string.novel_pay_preview_total_pay_rechage_wholebook));
                NovelPayEvents.reportChapterBuy("show", "payall");
            } else if (TextUtils.equals("chapter", buyType)) {
                // 补差价本章按钮
                paySubmitButton.setText(appContext.getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
                NovelPayEvents.reportChapterBuy("show", "paychapter");
            }
            String couponTip = null;
            if (this.chapterBuyInfo != null) {
                couponTip = this.chapterBuyInfo.cashbackIconDoc;
                // The cashback text appears only when the server sent one; otherwise the tip is
                // hidden.
                if (!TextUtils.isEmpty(couponTip) && payButtonCouponTip != null) {
                    payButtonCouponTip.setVisibility(View.VISIBLE);
                    payButtonCouponTip.setText(couponTip);
                } else if (payButtonCouponTip != null) {
                    payButtonCouponTip.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The submit listener is attached only here, so the button does nothing before a pay
        // preview has been shown.
        paySubmitButton.setOnClickListener(this);

        // Whole-book buys hide the auto-buy row. Chapter buys show it and report its exposure.
        if (TextUtils.equals("all", buyType)) {
            // 整本全购价格，不需要显示自动购买下一个章节
            if (autoBuyContainer != null) {
                autoBuyContainer.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("chapter", buyType)) {
            // 本章购买，需要显示自动购买下一个章节
            if (this.autoBuyContainer != null) {
                this.autoBuyContainer.setVisibility(View.VISIBLE);
                NovelPayEvents.reportAutoPay("show");
            }
        }

        // A missing auto-buy text is replaced by the default string, and that default is stored
        // back into the buy info.
        if (TextUtils.isEmpty(this.chapterBuyInfo.autoBuyText)) {
            this.chapterBuyInfo.autoBuyText = appContext.getResources().getString(R.string.novel_pay_preview_autobuy_tip_new);
        }
        if (autoBuyTipText != null) {
            this.autoBuyTipText.setText(this.chapterBuyInfo.autoBuyText);
        }

        // For an account with this book, the stored per-book value "0" turns auto-buy off. The
        // global pref then turns it back on, so the global pref wins.
        if (NovelUtility.hasAccount(appContext, String.valueOf(gid))) {
            int bookAutoBuy = 1;
            String bookAutoBUyStr = BookDownloadDao.getInstance().getBookUrl(gid);
            try {
                // A null or non-numeric stored value throws NumberFormatException, which is
                // caught, leaving the flag unchanged.
                bookAutoBuy = Integer.valueOf(bookAutoBUyStr);  // 0为关闭
                if (bookAutoBuy == 0) {
                    autoBuyEnabled = false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (NovelPrefs.isAutoBuyEnabled()) {
                autoBuyEnabled = true;
            }
        }
        updateAutoBuyIcon();
        NovelPayEvents.setFromSource("show");

        // The sale badge is refreshed on every pay-view redraw.
        refreshAdVideoView();

        // With no banner data the banner is hidden, and bottomBannerInfo keeps its previous value.
        if (TextUtils.isEmpty(this.chapterBuyInfo.bottomData)) {
            if (bottomBannerLayout != null) {
                bottomBannerLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            this.bottomBannerInfo = new BottomBannerInfo(this.chapterBuyInfo.bottomData);
            if (bottomBannerLayout == null) {
                return;
            }
            // The banner is hidden if either the url or the text is empty, or if the url is the
            // literal text "null".
            if (TextUtils.isEmpty(this.bottomBannerInfo.url) || TextUtils.isEmpty(this.bottomBannerInfo.text)
                    || "null".equalsIgnoreCase(this.bottomBannerInfo.url)) {
                bottomBannerLayout.setVisibility(View.INVISIBLE);
                return;
            } else {
                bottomBannerLayout.setVisibility(View.VISIBLE);
                bottomBannerLayout.setOnClickListener(this);
            }

            if (!TextUtils.isEmpty(this.bottomBannerInfo.dayIconUrl) && bottomBannerIcon != null) {
                // The day icon is set here. applyTheme replaces it with the night icon when night
                // mode applies.
                bottomBannerIcon.setImageURI(Uri.parse(this.bottomBannerInfo.dayIconUrl));
            }
            if (!TextUtils.isEmpty(this.bottomBannerInfo.text) && bottomBannerIcon != null) {
                bottomBannerText.setText(this.bottomBannerInfo.text);
            }
            String payFrom = null;
            if ("monthly".equalsIgnoreCase(this.bottomBannerInfo.type)) {
                payFrom = "ywby";
            } else if ("checkin".equalsIgnoreCase(this.bottomBannerInfo.type)) {
                payFrom = "shuquan";
            } else if ("bonus".equalsIgnoreCase(this.bottomBannerInfo.type)) {
                payFrom = "huodong";
            } else if ("membershipplus_discount".equalsIgnoreCase(this.bottomBannerInfo.type)) {
                payFrom = "vip_purchase_discount";
            } else if("membershipplus_free".equalsIgnoreCase(this.bottomBannerInfo.type)){
                payFrom = "vip_purchase_free";
            }
            // Unlisted banner types are shown but report no exposure.
            if (payFrom == null) {
                return;
            }
            // 上报曝光
            NovelUtils.reportEvent("novel", "show", "chapterbuy", "paynovel", payFrom);
        }

    }

    /**
     * Underlines the whole string on the sale text. A null view or empty text leaves the previous
     * text in place.
     */
    public final void setBuyMoreText(String text) {
        if (buyMoreText != null && !TextUtils.isEmpty(text)) {
            final SpannableString ss = new SpannableString(text);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            ss.setSpan(underlineSpan , 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyMoreText.setText(ss);
        }
    }

    public final void trackBuyType(String buyType) {
        if ("all".equals(buyType)) {
        } else if ("chapter".equals(buyType)) {
        }
    }

    /**
     * A missing sale counts as expired. Example: endTime 1000 expires at 1,000,000 ms, and a clock
     * at exactly that value is already expired.
     */
    public final boolean isAdVideoExpired() {
        // 已经过期
        return adVideoInfo == null || System.currentTimeMillis() >= adVideoInfo.endTime * 1000L;
    }

    /**
     * Opens the half-buy panel. It closes the reader menu and reuses the stored panel, creating
     * one only if none exists yet.
     */
    public final void showPanel(boolean isMultiBuy, String statsCode) {
        if (ReaderSession.getInstance(appContext).isMenuShowing()) {
            ReaderSession.getInstance(appContext).dismissMenu();
        }
        if (this.rootView != null) {
            ((ViewGroup) this.rootView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        if (this.payPreviewPanel == null) {
            this.payPreviewPanel = new PayPreviewPanel(appContext, (ViewGroup) payPreviewRoot, this);
        }
        // accountMode and sourceTag are kept on the panel so onClose can read them when the panel
        // closes.
        this.payPreviewPanel.accountMode = isMultiBuy;
        this.payPreviewPanel.sourceTag = statsCode;
        this.payPreviewPanel.updateBuyType(BuyType.HALFBUY, this.chapterBuyInfo);
    }

    /**
     * Returns the flag boxed as a Boolean.
     */
    public Object getAutoBuyFlag() {
        return autoBuyEnabled;
    }

    /**
     * Ignores null and any value that is not a Boolean, keeping the current flag.
     */
    public void setAutoBuyFlag(Object flag) {
        if (flag == null) {
            return;
        }
        if (flag instanceof Boolean) {
            autoBuyEnabled = (Boolean) flag;
        }
    }

    /**
     * Stops purchase-dialog clicks from reaching this manager until updateDataToView2 registers it
     * again.
     */
    public void clearBuyCallback() {
        PurchaseDialogHost.getInstance().previewCallback = null;
    }

    /**
     * Panel callback that fetches chapter data for the given status, with the same cid fallback.
     * The result goes to a PreviewResultCallback that holds this manager.
     */
    @Override
    public void onStatusChanged(int status) {
        if (this.taskInfo != null) {
            String cid = NovelUtility.getQueryParam(this.taskInfo.label, "cid");
            if (TextUtils.isEmpty(cid)) {
                ReportInfo reportInfo = taskInfo.info;
                if (reportInfo != null) {
                    cid = reportInfo.appName;
                }
            }
            int autoBuy = autoBuyEnabled ? 1 : 0;
            PurchaseDialogHost.getInstance().fetchChapters(appContext, gid, cid, autoBuy, status, new PreviewResultCallback(this));
        }
    }

    /**
     * Panel callback that buys count chapters starting from the current cid, passing the auto-buy
     * flag as 1 or 0.
     */
    @Override
    public void onPageSelected(int count) {
        trackBuyType("all");
        if (this.taskInfo != null) {
            String cid = NovelUtility.getQueryParam(this.taskInfo.label, "cid");
            if (TextUtils.isEmpty(cid)) {
                ReportInfo reportInfo = taskInfo.info;
                if (reportInfo != null) {
                    cid = reportInfo.appName;
                }
            }
            PurchaseDialogHost.getInstance().buyChapters(appContext, gid, cid, taskInfo, count, autoBuyEnabled ? 1 : 0);
        }
    }

    /**
     * Records the chapter's cid as 0 in the host's shared ContentValues, if the host has them,
     * then posts the failure task to the main thread.
     */
    public static void notifyBuyFailed(PayPreviewManager manager, int code) {
        // Dereferences manager.taskInfo without a check, so a task must already be bound.
        String cid = NovelUtility.getQueryParam(manager.taskInfo.label, "cid");
        if (TextUtils.isEmpty(cid)) {
            ReportInfo reportInfo = manager.taskInfo.info;
            if (reportInfo != null) {
                cid = reportInfo.appName;
            }
        }
        ContentValues values = PurchaseDialogHost.getInstance().contentValues;
        if (values != null) {
            values.put(cid, Integer.valueOf(0));
        }
        manager.mainHandler.post(new BuyFailedNotifyTask(manager));
    }

    /**
     * Static helpers that read and write this manager's fields for code outside the class.
     */
    public static ListView setListView(PayPreviewManager manager, ListView listView) {
        manager.listView = listView;
        return listView;
    }

    public static Context getAppContext(PayPreviewManager manager) {
        return manager.appContext;
    }

    /**
     * After this, the next updateDataToView2 redraws the pay view even when the cid is unchanged.
     */
    public static void clearLastCid(PayPreviewManager manager) {
        manager.lastCid = null;
    }

    public static boolean adVideoExpired(PayPreviewManager manager) {
        return manager.isAdVideoExpired();
    }

    public static PayPreviewPanel getPayPreviewPanel(PayPreviewManager manager) {
        return manager.payPreviewPanel;
    }

    /**
     * Like hideBuyMoreViews with a scope other than "all": the operate area stays visible.
     */
    public static void hideBuyMoreLayout(PayPreviewManager manager) {
        if (manager.buyMoreLayout != null) {
            manager.buyMoreLayout.setVisibility(View.INVISIBLE);
        }
        if (manager.bonusVideoTipImage != null) {
            manager.bonusVideoTipImage.setVisibility(View.INVISIBLE);
        }
    }

    public static long getGid(PayPreviewManager manager) {
        return manager.gid;
    }

    public static TaskInfo getTaskInfo(PayPreviewManager manager) {
        return manager.taskInfo;
    }

    public static void startNovelHome(PayPreviewManager manager) {
        manager.openNovelHome();
    }

    public static SaleActivityInfo getAdVideoInfo(PayPreviewManager manager) {
        return manager.adVideoInfo;
    }

    public static ListView getListView(PayPreviewManager manager) {
        return manager.listView;
    }

    /**
     * Stores the timer without cancelling the previous one; cancellation happens only in
     * refreshAdVideoView.
     */
    public static CountDownTimer setCountDownTimer(PayPreviewManager manager, CountDownTimer timer) {
        manager.countDownTimer = timer;
        return timer;
    }

    /**
     * Wrapper around showPanel for callers outside the class.
     */
    public static void showHalfBuyPanel(PayPreviewManager manager, boolean isMultiBuy, String statsCode) {
        manager.showPanel(isMultiBuy, statsCode);
    }

    public static int getBuyMoreState(PayPreviewManager manager) {
        return manager.buyMoreState;
    }

    /**
     * Lets code outside the class refresh the countdown text.
     */
    public static void refreshCountdownText(PayPreviewManager manager) {
        manager.updateCountdownText();
    }

    public static LoadingView getLoadingView(PayPreviewManager manager) {
        return manager.loadingView;
    }

    public static View getInflatedView(PayPreviewManager manager) {
        return manager.rootView;
    }

    public static CountDownTimer getCountDownTimer(PayPreviewManager manager) {
        return manager.countDownTimer;
    }

    public static TextView getPaySubmitButton(PayPreviewManager manager) {
        return manager.paySubmitButton;
    }

    /**
     * Posts the success task to the main thread through mainHandler.
     */
    public static void postRefresh(PayPreviewManager manager) {
        manager.mainHandler.post(new BuySuccessTask(manager));
    }

    /**
     * Lets code outside the class redraw the sale badge and restart its countdown.
     */
    public static void refreshAdVideo(PayPreviewManager manager) {
        manager.refreshAdVideoView();
    }
}
