/*
 * Runs the batch chapter-download screen for one book: a chapter list grouped under collapsible
 * headers, and a bottom pay area with the price, the bean balance and a submit button. start()
 * opens the screen with a book id and a statistics page. onCreate reads both, builds the views,
 * registers event sinks and the network listener, and requests the catalog. Every selection change
 * goes through refreshDownloadState, which sends a price query whose callback feeds the price,
 * balance and button label. submitPurchase then picks buy, charge, free download or close by
 * matching the visible label against string resources. The pendingHalfBuy flag and the static
 * fields of NovelDownloadDataManager carry state across the half-buy flow, onResume and onDestroy.
 */
package com.baidu.searchbox.novel.view.activity;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.loading.NovelBdShimmerViewWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.hz.lib.xutil.common.ClickUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.appstate.AppStateHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.components.AbstractSdkAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.components.AbstractSdkService;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentBase2;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkEventBase;
import com.bytedance.sdk.commonsdk.biz.proguard.connectivity.ConnectivityListener;
import com.bytedance.sdk.commonsdk.biz.proguard.connectivity.NetworkManagerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.DownloadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.ActivityHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.BuyCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.CatalogLoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.ChargeCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.CoverTouchListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.DownloadEventCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.LeftIconClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.LoadingVisibilityRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.ActionClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.OpenVipEventCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.NovelDownloadCloseListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.OptionalVisibilityTask;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.PayResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.ProcessEventCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.ThrottledClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.SetTextTask;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.TitleVisibilityRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.ToggleClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.VisibilityTask;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseContext;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BuyRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.ChapterTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BeanProductRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.BackgroundLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.widget.DefaultTabIndicator;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Map;

import reader.chapter.model.ChapterInfo.ChapterBuyInfo;
import reader.chapter.model.DownloadRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.pay.preview.BuyType;
import novel.pay.preview.PayPreviewPanel;
import novel.pay.preview.PopupActionListener;
import novel.reader.lib.view.common.scroll.ScrollBarHelper;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import novel.download.list.NovelDownloadListAdapter;
import novel.download.status.DownloadStatus;
import novel.download.scroll.ListScrollListener;

/**
 * The activity is its own click listener for the bottom pay views, its own popup listener for the
 * pay preview panel (onOpen, onClose), and its own connectivity listener, which onCreate registers
 * and onDestroy unregisters.
 */
public class NovelDownloadListActivity extends DefaultTabIndicator implements View.OnClickListener, PopupActionListener, ConnectivityListener {
    /**
     * Intent extra key under which start() stores the statistics page and onCreate reads it back
     * into ubcPage.
     */
    public static String keyUbcPage = "key_ubc_page";
    /**
     * Static, so it is shared by every instance; onNetworkChanged sets it to true on a connected
     * network, and nothing in this class sets it back to false.
     */
    public static boolean loggedIn;
    public static String TAG = "NovelDownloadListActivity";
    /**
     * Intent extra key for the book id; onCreate reads it into bookId before any request is built
     * from it.
     */
    public static String keyBookId = "key_book_id";
    public NovelDownloadListAdapter chapterAdapter;
    public TextView downloadTipView;
    public View topDivideView;
    /**
     * First visible list position as last seen by updateChapterIndicator. It starts at 0, which
     * keeps the sticky header hidden until the list scrolls.
     */
    public int firstVisiblePosition;
    public View nightMaskView;
    public String ubcPage;
    public TextView priceView;
    /**
     * Group most recently drawn into the sticky header by applyParseState.
     */
    public ParseState currentParseState;
    public TextView needPayView;
    public LinearLayout balanceContainer;
    public LinearLayout vipArea;
    public View topTipView;
    /**
     * Last price record passed to updatePriceInfo; onClick reads its detail coupon when the
     * discount popup opens.
     */
    public DownloadRecord downloadRecord;
    public LinearLayoutManager layoutManager;
    public TextView vipBannerText;
    public TextView declarationView;
    public TextView submitButton;
    public TextView titleView;
    public ImageView leftIcon;
    public RecyclerView recyclerView;
    public TextView selectAllTextView;
    public View selectAllLayout;
    public NovelNetworkErrorView networkErrorView;
    public View coverView;
    public TextView topTipText;
    /**
     * Joined chapter-id string of the last price query, or "0" for an empty selection;
     * refreshDownloadState sends no new query while the string is unchanged.
     */
    public String lastChapterIds;
    public TextView closeView;
    public ImageView arrowIcon;
    public ImageView rightIcon;
    public TextView couponView;
    public PayPreviewPanel chapterPopup;
    /**
     * Purchase parameters created in onCreate and shared with the pay preview panel: onClick
     * writes the coupon into it, showHalfBuy passes it, and onClose reads needPayBeans from it.
     */
    public ChapterBuyInfo purchaseParams;
    public RelativeLayout bannerLayout;
    public ImageView allSelectIcon;
    public NovelBdShimmerViewWrapper shimmerView;
    public ScrollBarHelper scrollBarHelper;
    /**
     * Set when the half-buy panel is shown. onResume retries buyChapters and clears it;
     * updatePriceInfo shows the charge toast and clears it if the balance is still short;
     * onHalfBuyDismiss clears it.
     */
    public boolean pendingHalfBuy;
    public String bookId;
    public TextView balanceView;
    public TextView titleContentView;
    public View rootView;
    /**
     * Scroll offset stored through setScrollOffset and compared with the top of the next row to
     * slide the sticky header.
     */
    public float scrollOffset;
    public TextView bannerButton;
    public ViewGroup headerContainer;
    public View dividerView;
    public TextView selectedChapterText;
    /**
     * Select-all state; toggleSelectAll cycles it, setDownloadStatus overwrites it, and
     * updateSelectAllIcon draws it.
     */
    public DownloadStatus downloadStatus = DownloadStatus.STATUS_NO_CHECK;
    /**
     * Tag sent with every statistics event from this screen; setMultiDownloadMode switches it
     * between the _0 and _1 forms.
     */
    public String multiDownloadTag = "multi_download_0";
    /**
     * Ensures showVipArea reports the VIP banner show event at most once for each activity
     * instance.
     */
    public boolean vipBannerShown = false;
    /**
     * Set by buildPriceText on the free-book path; updatePriceInfo then hides the extra-pay line
     * and resets the flag.
     */
    public boolean freeCouponHint = false;

    /**
     * Does nothing when the context is null or the book id is empty. Without a network it shows a
     * toast and does not launch.
     */
    public static void start(Context context, String str, String str2) {
        if (context == null || TextUtils.isEmpty(str)) {
            return;
        }
        if (!NetworkUtils2.isNetworkConnected()) {
            DebugLogger.makeText(AppHelper.getAppContext(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        // Opens the list for the book (str) with the statistics page (str2) the screen reports under.
        Intent intent = new Intent(context, NovelDownloadListActivity.class);
        intent.putExtra(keyBookId, str);
        intent.putExtra(keyUbcPage, str2);
        // NEW_TASK allows the caller to pass a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Acts on the label the button currently shows, as set by updateSubmitText,
     * showContinueDownload or showPriceLoading. The loading label matches no branch, so a tap
     * while the price is loading does nothing. Both pay labels (selected and whole book) call
     * buyChapters, and both charge labels open the half-buy panel, each reporting the same event
     * name. Changing a string resource changes which branch a label reaches.
     */
    public final void submitPurchase() {
        // Keyed by the button: onClick has just taken this same tap under the activity's key.
        if (ClickUtils.isFastDoubleClick(System.identityHashCode(this.submitButton), 500L)) {
            return;
        }
        TextView textView = this.submitButton;
        if (textView == null) {
            return;
        }
        String charSequence = textView.getText().toString();
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        // The no-chapters label means nothing is selected, so a prompt to select replaces any
        // purchase.
        if (charSequence.equals(getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
            DebugLogger.makeText(AppHelper.getAppContext(), R.string.novel_download_list_toast_select).show(false);
            return;
        }
        if (charSequence.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download))) {
            buyChapters();
            NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, "pay_download", this.bookId, null, null);
            return;
        }
        if (charSequence.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download))) {
            showHalfBuy();
            NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, "charge_pay_download", this.bookId, null, null);
            return;
        }
        // The continue label is shown once a download of this book is running; tapping it reports
        // the event first and then closes the screen.
        if (charSequence.equals(getResources().getString(R.string.novel_download_list_vip_btn_continue_download))) {
            NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, "getback_download", this.bookId, null, null);
            finish();
        } else if (charSequence.equals(getResources().getString(R.string.novel_download_list_vip_btn_free_download))) {
            downloadFree();
            NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, "free_download", this.bookId, null, null);
        } else {
            if (charSequence.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download_whole))) {
                buyChapters();
                NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, "pay_download", this.bookId, null, null);
                return;
            }
            if (charSequence.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download_whole))) {
                showHalfBuy();
                NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, "charge_pay_download", this.bookId, null, null);
            }
        }
    }

    /**
     * Popup callback from PopupActionListener. When the parameters still need beans (needPayBeans
     * above 0), it requests a bean product for that amount, and ChargeCallback receives the same
     * amount. A value of 0 or below sends nothing.
     */
    @Override
    public void onClose() {
        int i = this.purchaseParams.needPayBeans;
        if (i <= 0) {
            return;
        }
        NovelPayEvents.reportChargeHalf("show", "", "loading");
        BaseRequest request = new BeanProductRequest(i);
        request.callback = new ChargeCallback(this, i);
        request.execute();
    }

    /**
     * Puts the bottom area into its loading state before a price response arrives. The price line
     * uses the free loading text unless some selected node has end equal to 3 or 10. In that case
     * it uses the VIP or the standard loading text, depending on isSinglePageBook. For example,
     * nodes with end values 0 and 3 pick a non-free text. A null or empty list picks the free
     * text.
     */
    public final void showPriceLoading(ArrayList<AbstractParseNode> arrayList) {
        boolean isVip = NovelDownloadDataManager.isSinglePageBook(this.bookId);
        boolean allFree = true;
        if (arrayList != null) {
            for (AbstractParseNode abstractParseNode : arrayList) {
                int payStatus = abstractParseNode.end;
                if (payStatus != 3 && payStatus != 10) {
                    continue;
                }
                allFree = false;
            }
        }
        TextView textView = this.priceView;
        if (textView != null) {
            textView.setText(allFree ? getResources().getString(R.string.novel_download_list_vip_coupon_free_loading)
                    : getResources().getString(isVip ? R.string.novel_download_list_vip_coupon_vip_loading
                    : R.string.novel_download_list_vip_coupon_baidu_loading));
        }
        LinearLayout linearLayout = this.balanceContainer;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        TextView textView2 = this.balanceView;
        if (textView2 != null) {
            textView2.setText(getResources().getString(R.string.novel_download_list_vip_balance_default));
        }
        TextView textView3 = this.submitButton;
        if (textView3 != null) {
            textView3.setText(getResources().getString(R.string.novel_download_list_vip_btn_loading));
            // The background is reset here because the no-chapters state uses a different,
            // grey-filled drawable that must not remain.
            this.submitButton.setBackgroundResource(NightModeHelper.isNightMode() ? R.drawable.novel_download_list_button_bg_night : R.drawable.novel_download_list_button_bg_day);
        }
    }

    /**
     * Builds the price query for a selection. Node names are joined with a trailing "|", which is
     * then cut off: names 11 and 12 give "11|12|" and then "11|12". A null or empty list queries
     * "0".
     */
    public final void refreshDownloadState(ArrayList<AbstractParseNode> arrayList) {
        long bookIdValue = NovelUtility.parseLongSafe(this.bookId);
        String str;
        if (arrayList != null && arrayList.size() != 0) {
            str = "";
            for (AbstractParseNode abstractParseNode : arrayList) {
                str = TextHelper.appendTwo(TextHelper.newBuilderOf(str), abstractParseNode.name, "|");
            }
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(0, str.length() - 1);
            }
        } else {
            str = "0";
        }
        // No query is sent while the data manager reports this book as current, the same check
        // canDownload and onResume use.
        if (NovelDownloadDataManager.isCurrentBook(this.bookId)) {
            return;
        }
        if (TextUtils.isEmpty(str) || TextUtils.equals(this.lastChapterIds, str)) {
            return;
        }
        // lastChapterIds is set before the request runs, so the same selection arriving again
        // while the query is in flight is dropped, not sent twice.
        showPriceLoading(arrayList);
        this.lastChapterIds = str;
        // This is the same request type as buyChapters, but with 0 as the last argument.
        // DownloadCallback receives the selection it was built for.
        BaseRequest request = new BuyRequest(bookIdValue, str, "reader", 1, 0);
        request.callback = new DownloadCallback(this, arrayList);
        request.execute();
    }

    /**
     * Finds and wires the list part of the layout, so it must run after setContentView and after
     * bookId is read, since the adapter receives the id here. The loading shimmer is shown through
     * a posted runnable. The scrollbar thumb is chosen for the current night mode, and
     * applyNightMode swaps it later.
     */
    public final void initViews() {
        NovelBdShimmerViewWrapper novelBdShimmerViewWrapper = (NovelBdShimmerViewWrapper) findViewById(R.id.novel_download_shimmer_view);
        this.shimmerView = novelBdShimmerViewWrapper;
        novelBdShimmerViewWrapper.setShimmerType(1);
        postLoadingVisibility(true);
        this.networkErrorView = (NovelNetworkErrorView) findViewById(R.id.novel_download_network_error_view);
        this.coverView = findViewById(R.id.novel_download_list_cover_view);
        this.topTipText = (TextView) findViewById(R.id.novel_top_tip_tv);
        this.topTipView = findViewById(R.id.novel_top_tip);
        this.headerContainer = (ViewGroup) findViewById(R.id.novel_download_header_item);
        this.leftIcon = (ImageView) findViewById(R.id.left_icon);
        this.titleContentView = (TextView) findViewById(R.id.title_content);
        this.rightIcon = (ImageView) findViewById(R.id.right_icon);
        this.dividerView = findViewById(R.id.novel_download_interval_cell__dividing_line);
        this.closeView = (TextView) findViewById(R.id.novel_top_title_close);
        this.allSelectIcon = (ImageView) findViewById(R.id.novel_top_title_all_select_im);
        this.selectAllLayout = findViewById(R.id.novel_top_title_all_select_ll);
        this.titleView = (TextView) findViewById(R.id.novel_top_title_title);
        this.selectAllTextView = (TextView) findViewById(R.id.novel_top_title_all_select_tv);
        this.topDivideView = findViewById(R.id.novel_top_title_bottom_divide);
        this.rootView = findViewById(R.id.novel_download_list_root);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.novel_top_download_list_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.novel_top_download_list_area);
        // The scrollbar helper draws over the RecyclerView with the thumb and line drawables and
        // two sizes given in dp and converted to pixels.
        ScrollBarHelper helper = new ScrollBarHelper(this.recyclerView, NovelAdUtils.getResDrawable(NightModeHelper.isNightMode() ? R.drawable.novel_download_scrollbar_thumb_drawable_night : R.drawable.novel_download_scrollbar_thumb_drawable), NovelAdUtils.getResDrawable(R.drawable.novel_download_scrollbar_line_drawable), DisplayUtils.dpToPx(this, 14.0f), DisplayUtils.dpToPx(this, 38.0f));
        this.scrollBarHelper = helper;
        // The minimum thumb height is set after construction, so the view is invalidated to redraw
        // with it.
        helper.minThumbHeight = DisplayUtils.dpToPx(this, 6.0f);
        helper.recyclerView.invalidate();
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.layoutManager = linearLayoutManager;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given the activity and the RecyclerView and receives its book id and
        // ActivityHolder before any catalog data is applied.
        NovelDownloadListAdapter novelDownloadListAdapter = new NovelDownloadListAdapter(this, this.recyclerView);
        this.chapterAdapter = novelDownloadListAdapter;
        this.recyclerView.setAdapter(novelDownloadListAdapter);
        this.chapterAdapter.setBookId(this.bookId);
        this.chapterAdapter.activityHolder = new ActivityHolder(this);
        this.recyclerView.addOnScrollListener(new ListScrollListener(this));
        this.closeView.setOnClickListener(new NovelDownloadCloseListener(this));
        View view = this.selectAllLayout;
        if (view != null) {
            view.setOnClickListener(new ThrottledClickListener(this));
        }
        this.leftIcon.setOnClickListener(new LeftIconClickListener(this));
        this.headerContainer.setOnClickListener(new ToggleClickListener(this));
        this.networkErrorView.setReloadListener(new ActionClickListener(this));
    }

    /**
     * Applies a price response. The balance container becomes visible even when the record is
     * null, but nothing else changes then. With a detail, the coupon text and arrow show only when
     * a coupon is present. Without a detail, the default price text replaces the price, and the
     * extra-pay, coupon and arrow views are hidden. The balance line is formatted from beanBalance
     * whenever a record is given.
     */
    public final void updatePriceInfo(DownloadRecord record) {
        if (isFinishing()) {
            return;
        }
        LinearLayout linearLayout = this.balanceContainer;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        if (record == null) {
            return;
        }
        this.downloadRecord = record;
        TextView textView = this.priceView;
        DownloadRecord.DetailInfo detail;
        if (textView != null && (detail = record.detail) != null) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.couponView.setVisibility(detail.coupon == null ? 8 : 0);
            this.arrowIcon.setVisibility(this.downloadRecord.detail.coupon == null ? 8 : 0);
            // buildPriceText runs after the coupon views were shown. On its free-book path it
            // hides them again and sets freeCouponHint, which the branch below reads.
            String format = buildPriceText(record.detail.price);
            this.priceView.setText(format);
            TextView textView2 = this.needPayView;
            // The extra amount is shown when the bean balance is below the price, and the figure is
            // price minus balance. For example, price 120 and balance 50 show 70. A pending
            // half-buy that still comes up short shows the charge toast once and clears the flag.
            if (textView2 != null && record.beanBalance < record.detail.price) {
                String msg = String.format(getString(R.string.novel_download_list_vip_pay_diff), Integer.valueOf(record.detail.price - record.beanBalance));
                this.needPayView.setVisibility(View.VISIBLE);
                this.needPayView.setText(msg);
                if (this.pendingHalfBuy) {
                    DebugLogger.makeText(AppHelper.getAppContext(), R.string.novel_download_list_toast_charge).show(false);
                    this.pendingHalfBuy = false;
                }
                // For a free book the extra-pay line is hidden even when the balance is below the
                // listed price.
                if (this.freeCouponHint) {
                    this.needPayView.setVisibility(View.GONE);
                    this.freeCouponHint = false;
                }
            } else if (textView2 != null) {
                textView2.setVisibility(View.GONE);
            }
        } else {
            if (textView != null) {
                textView.setText(getResources().getString(R.string.novel_download_list_vip_price_default));
            }
            this.needPayView.setVisibility(View.GONE);
            this.couponView.setVisibility(View.GONE);
            this.arrowIcon.setVisibility(View.GONE);
        }
        if (this.balanceView != null) {
            String msg2 = String.format(getString(R.string.novel_download_list_vip_balance), Integer.valueOf(record.beanBalance));
            this.balanceView.setText(msg2);
        }
    }

    /**
     * Recolors every themed view for the current mode. It has no null checks, so it requires both
     * initViews and initBottomVipViews to have run. onResume reaches it through
     * onSwipeStateChanged on every resume.
     */
    public final void applyNightMode() {
        boolean isNightMode = NightModeHelper.isNightMode();
        this.coverView.setBackgroundColor(NovelAdUtils.getResColor(R.color.NC208));
        // A new touch listener is installed on the cover on every call.
        this.coverView.setOnTouchListener(new CoverTouchListener(this));
        this.topTipView.setBackgroundColor(NovelAdUtils.getResColor(isNightMode ? R.color.ff333333 : R.color.novel_color_f5f5f5));
        this.topTipText.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        this.dividerView.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));
        this.headerContainer.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC18));
        this.titleContentView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        this.rootView.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC18));
        this.titleView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        this.closeView.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
        this.selectAllTextView.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
        this.topDivideView.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));
        ScrollBarHelper scrollBarHelper = this.scrollBarHelper;
        // The thumb drawable is replaced on every call, but the list is redrawn only when the
        // helper's state field is 1.
        scrollBarHelper.thumbDrawable = NovelAdUtils.getResDrawable(isNightMode ? R.drawable.novel_download_scrollbar_thumb_drawable_night : R.drawable.novel_download_scrollbar_thumb_drawable);
        if (scrollBarHelper.state == 1) {
            scrollBarHelper.recyclerView.invalidate();
        }
        this.vipArea.setBackgroundColor(NovelAdUtils.getResColor(R.color.NC27));
        this.nightMaskView.setVisibility(isNightMode ? 0 : 8);
        this.selectedChapterText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        this.priceView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        this.couponView.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        this.arrowIcon.setBackgroundResource(isNightMode ? R.drawable.novel_pay_preview_bouns_detail_rightarrow_night : R.drawable.novel_pay_preview_bouns_detail_rightarrow_day);
        this.balanceView.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        this.needPayView.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
        // The no-chapters label keeps the grey-filled default button by day and the night default
        // by night, the same rule updateSubmitText applies.
        if (TextUtils.equals(this.submitButton.getText().toString(), getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
            GradientDrawable gradientDrawable = (GradientDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_download_list_button_default_bg_day);
            gradientDrawable.setColor(NovelAdUtils.getResColor(R.color.GC60));
            this.submitButton.setBackground(isNightMode ? NovelAdUtils.getResDrawable(R.drawable.novel_download_list_button_default_bg_night) : gradientDrawable);
        } else {
            this.submitButton.setBackgroundResource(isNightMode ? R.drawable.novel_download_list_button_bg_night : R.drawable.novel_download_list_button_bg_day);
        }
        this.submitButton.setTextColor(NovelAdUtils.getResColor(R.color.GC67));
        this.downloadTipView.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        this.declarationView.setTextColor(NovelAdUtils.getResColor(R.color.NC7));
        this.vipBannerText.setTextColor(NovelAdUtils.getResColor(R.color.NC172));
        this.bannerButton.setTextColor(NovelAdUtils.getResColor(R.color.NC172));
    }

    /**
     * Buys the chapters the adapter currently lists for download. The last request argument is the
     * chapter count, found by splitting the ids on "|": "5|6|7" sends 3, while the price query
     * sends 0. Without a network it shows a toast. An empty id string only logs. BuyCallback
     * handles the result.
     */
    public final void buyChapters() {
        if (isFinishing()) {
            return;
        }
        long bookIdValue = NovelUtility.parseLongSafe(this.bookId);
        if (!NetworkUtils2.isNetworkConnected()) {
            DebugLogger.makeText(AppHelper.getAppContext(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        String chapterIds = NovelDownloadDataManager.buildChapterIdsString(this.chapterAdapter.getDownloadList());
        if (TextUtils.isEmpty(chapterIds)) {
            NovelLog.logDebug(TAG, "buyChapters failed cids null");
            return;
        }
        // The pattern escapes "|" because String.split takes a regular expression.
        int length = chapterIds.split("\\|").length;
        BaseRequest request = new BuyRequest(bookIdValue, chapterIds, "reader", 1, length);
        request.callback = new BuyCallback(this);
        request.execute();
    }

    /**
     * Switches the button to the continue label, which submitPurchase maps to closing the screen.
     * The show event is reported on every call, not only when the label changes.
     */
    public final void showContinueDownload() {
        if (this.submitButton != null) {
            String string1 = getResources().getString(R.string.novel_download_list_vip_btn_continue_download);
            if (TextUtils.isEmpty(string1)) {
                return;
            }
            this.submitButton.setText(string1);
            this.submitButton.setBackgroundResource(NightModeHelper.isNightMode() ? R.drawable.novel_download_list_button_bg_night : R.drawable.novel_download_list_button_bg_day);
            NovelUtils.reportEvent("novel", "show", this.ubcPage, this.multiDownloadTag, "getback_download", this.bookId, null, null);
        }
    }

    /**
     * Handles the coupon text, coupon arrow, VIP banner button and layout, submit button and tip
     * row, which initBottomVipViews registers. The throttle is keyed on the activity, so a second
     * tap on any of these views within 500 ms is dropped.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(System.identityHashCode(this), 500L)) {
            return;
        }
        if (view.getId() != R.id.novel_vip_price_coupon && view.getId() != R.id.novel_vip_coupon_detail_arrow) {
            if (view.getId() == R.id.novel_bottom_vip_banner_button || view.getId() == R.id.novel_bottom_vip_banner_layout) {
                // The suffix of the event is _1 when the book state's pageSize is 1, and _0
                // otherwise, including when no state exists.
                AdResponse adResponse = NovelDownloadDataManager.getBookState(this.bookId);
                boolean z = adResponse != null && adResponse.pageSize == 1;
                NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, z ? "open_viphalf_1" : "open_viphalf_0", this.bookId, null, null);
            }
            if (view.getId() == R.id.novel_vip_submit) {
                submitPurchase();
            }
            // The tip row shows the adapter's response message as a toast and reports it, but only
            // when that message is not empty.
            if (view.getId() == R.id.novel_vip_tip) {
                NovelDownloadListAdapter novelDownloadListAdapter = this.chapterAdapter;
                if (novelDownloadListAdapter != null) {
                    AdResponse adResponse2 = novelDownloadListAdapter.adResponse;
                    if (!TextUtils.isEmpty(adResponse2 != null ? adResponse2.message : "")) {
                        AdResponse adResponse3 = this.chapterAdapter.adResponse;
                        NovelAdUtils.showMiddleToast(adResponse3 != null ? adResponse3.message : "");
                        NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, "multidownload_explain", this.bookId, null, null);
                    }
                }
            }
            return;
        }
        // An open reader menu is dismissed first so it is not left under the pay popup.
        if (ReaderSession.get(this).isMenuShowing()) {
            ReaderSession.get(this).dismissMenu();
        }
        // The popup is created once, with clipping disabled, and is reused here and by
        // showHalfBuy.
        if (this.chapterPopup == null) {
            PayPreviewPanel payPreviewPanel = new PayPreviewPanel(this, (ViewGroup) this.rootView, this);
            payPreviewPanel.popupWindow.setClippingEnabled(false);
            this.chapterPopup = payPreviewPanel;
        }
        DownloadRecord record = this.downloadRecord;
        // Without a record or detail, the popup is created but not updated, and the click event is
        // still reported.
        if (record != null) {
            DownloadRecord.DetailInfo detail = record.detail;
            if (detail != null) {
                ChapterBuyInfo purchaseParams = this.purchaseParams;
                purchaseParams.discount = detail.coupon;
                this.chapterPopup.updateBuyType(BuyType.DISCOUNT, purchaseParams);
                this.chapterPopup.refreshPreview();
            }
        }
        NovelPayEvents.reportChapterBuyYhPage("click");
    }

    /**
     * Finishes at once if the app context is not ready; onDestroy checks the same condition before
     * it undoes the registrations. The transition animations are saved before the content is set.
     * purchaseParams exists before any popup can use it. The bottom views are found before the
     * list views, and applyNightMode needs both.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!AppStateHelper.getInstance().isAppContextReady()) {
            finish();
            return;
        }
        setTransitionAnimations();
        setContentView(R.layout.novel_download_list_activity);
        setTranslucent(true);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.bookId = extras.getString(keyBookId);
                this.ubcPage = extras.getString(keyUbcPage);
            }
        }
        this.purchaseParams = new ChapterBuyInfo();
        this.pendingHalfBuy = false;
        initBottomVipViews();
        initViews();
        // Each sink class receives its own callback bound to this activity for pay results,
        // process events, VIP opening and download events.
        NovelUtils.putWithSink(this, AbstractSdkAdapter.class, new PayResultCallback(this));
        NovelUtils.putWithSink(this, AbstractSdkService.class, new ProcessEventCallback(this));
        NovelUtils.putWithSink(this, SdkComponentBase2.class, new OpenVipEventCallback(this));
        NovelUtils.putWithSink(this, SdkEventBase.class, new DownloadEventCallback(this));
        NetworkManagerHolder.instance.register(this, this);
        // The book's catalog fills the list: CatalogLoadCallback stores it as the book's state and refreshes the adapter.
        BaseRequest catalog = new ChapterTask(NovelUtility.parseLongSafe(this.bookId), null);
        catalog.callback = new CatalogLoadCallback(this);
        catalog.execute();
        // The catalog loads asynchronously, so this first price query and count use whatever list
        // the adapter holds at this point.
        ArrayList<AbstractParseNode> selected = this.chapterAdapter.getDownloadList();
        refreshDownloadState(selected);
        updateSelectedCount(selected != null ? selected.size() : 0);
        // The data manager skips its expiry check while this screen is open; onDestroy sets the
        // flag back to false.
        NovelDownloadDataManager.skipExpiryCheck = true;
        NovelUtils.reportEvent("novel", "show", this.ubcPage, this.multiDownloadTag, "page", this.bookId, null, null);
        NovelLog.logInfo(TAG, TextHelper.newBuilderOf("dev oncreate = ").append(System.currentTimeMillis()).toString());
    }

    /**
     * Undoes the onCreate registrations only when the app context is ready, matching the early
     * finish in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppStateHelper.getInstance().isAppContextReady()) {
            CacheFactory.getInstance().unregister(this);
            // The pending queue is cleared only when no book is current, so the queue of a running
            // download is kept.
            if (!NovelDownloadDataManager.hasCurrentBook()) {
                NovelDownloadDataManager.pendingItems.clear();
            }
            NovelDownloadDataManager.skipExpiryCheck = false;
            NovelDownloadDataManager.defaultItem = null;
            NetworkManagerHolder.instance.unregister(this, this);
        }
    }

    /**
     * Recolors the views, retries a purchase left pending by the half-buy flow, then either shows
     * download progress behind the cover or hides the cover. The cover is set to 0 (visible) while
     * this book is current and to 8 (gone) otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        onSwipeStateChanged(NightModeHelper.isNightMode());
        if (this.pendingHalfBuy && this.chapterAdapter != null) {
            buyChapters();
            this.pendingHalfBuy = false;
        }
        if (NovelDownloadDataManager.isCurrentBook(this.bookId)) {
            setCoverVisibility(0);
            updateSelectedCount(0);
            if (this.chapterAdapter != null && !isFinishing()) {
                int i;
                // The progress value comes from the shared queues. With 40 pending items and 10
                // cached ones, (40 - 10) / 40 * 100 gives 75. An empty cache gives 100, and an
                // empty queue gives -1, which showDownloadProgress ignores.
                if (NovelDownloadDataManager.pendingItems != null && NovelDownloadDataManager.pendingItems.size() != 0) {
                    Map<String, AbstractParseNode> map = NovelDownloadDataManager.itemCache;
                    if (map != null && map.size() > 0) {
                        // The cast to float before the division keeps the fraction from being
                        // truncated to 0.
                        float size = (float) (NovelDownloadDataManager.pendingItems.size() - NovelDownloadDataManager.itemCache.size()) / NovelDownloadDataManager.pendingItems.size() * 100.0f;
                        NovelLog.logDebug(NovelDownloadDataManager.TAG, "calculate download process :" + size);
                        i = (int) size;
                    } else {
                        i = 100;
                    }
                } else {
                    i = -1;
                }
                showDownloadProgress(i);
            }
            showContinueDownload();
        } else {
            setCoverVisibility(8);
        }
    }

    /**
     * Opens the pay preview panel in half-buy mode with the current purchase parameters. Without a
     * network it only shows a toast. Setting pendingHalfBuy makes the next onResume call
     * buyChapters, or makes the next short-balance price response show the charge toast.
     */
    public final void showHalfBuy() {
        if (!NetworkUtils2.isNetworkConnected()) {
            DebugLogger.makeText(AppHelper.getAppContext(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        if (ReaderSession.get(this).isMenuShowing()) {
            ReaderSession.get(this).dismissMenu();
        }
        if (this.chapterPopup == null) {
            PayPreviewPanel payPreviewPanel = new PayPreviewPanel(this, (ViewGroup) this.rootView, this);
            payPreviewPanel.popupWindow.setClippingEnabled(false);
            this.chapterPopup = payPreviewPanel;
        }
        PayPreviewPanel payPreviewPanel2 = this.chapterPopup;
        payPreviewPanel2.accountMode = false;
        payPreviewPanel2.sourceTag = "chapter_purchase";
        payPreviewPanel2.updateBuyType(BuyType.HALFBUY, this.purchaseParams);
        this.pendingHalfBuy = true;
    }

    /**
     * Asks the data manager for the label that fits the selection and record. updateSubmitButton
     * runs before setText so it can compare the new label with the old one. An empty label leaves
     * the button unchanged. The no-chapters label gets the grey default background, and every
     * other label gets the normal one.
     */
    public void updateSubmitText(ArrayList<AbstractParseNode> arrayList, DownloadRecord record) {
        if (this.submitButton != null) {
            String str = NovelDownloadDataManager.getDownloadButtonText(getApplicationContext(), arrayList, getBookId(), record);
            updateSubmitButton(str);
            if (!TextUtils.isEmpty(str)) {
                this.submitButton.setText(str);
                if (TextUtils.equals(str, getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
                    GradientDrawable gradientDrawable = (GradientDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_download_list_button_default_bg_day);
                    gradientDrawable.setColor(NovelAdUtils.getResColor(R.color.GC60));
                    this.submitButton.setBackground(NightModeHelper.isNightMode() ? NovelAdUtils.getResDrawable(R.drawable.novel_download_list_button_default_bg_night) : gradientDrawable);
                } else {
                    this.submitButton.setBackgroundResource(NightModeHelper.isNightMode() ? R.drawable.novel_download_list_button_bg_night : R.drawable.novel_download_list_button_bg_day);
                }
            }
        }
    }

    /**
     * These static methods take the activity as a parameter and either return one of its fields or
     * run one of its methods, with no checks.
     */
    public static NovelNetworkErrorView accessNetworkErrorView(NovelDownloadListActivity activity) {
        return activity.networkErrorView;
    }

    public static ViewGroup accessHeaderContainer(NovelDownloadListActivity activity) {
        return activity.headerContainer;
    }

    public static RecyclerView accessRecyclerView(NovelDownloadListActivity activity) {
        return activity.recyclerView;
    }

    /**
     * Applies a loaded list state. When the adapter reports every chapter downloaded, the pay area
     * and cover are hidden and the status becomes DOWNLOADED. On the first load everything is
     * selected without a click event. Otherwise the button label is recomputed for no selection,
     * and the count and price query are reset for an empty list.
     */
    public static void refreshState(NovelDownloadListActivity novelDownloadListActivity) {
        NovelDownloadListAdapter novelDownloadListAdapter = novelDownloadListActivity.chapterAdapter;
        if (novelDownloadListAdapter != null && novelDownloadListAdapter.isAllDownloaded(novelDownloadListActivity.bookId)) {
            LinearLayout linearLayout = novelDownloadListActivity.vipArea;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            View view = novelDownloadListActivity.coverView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            novelDownloadListActivity.setDownloadStatus(DownloadStatus.STATUS_DOWNLOADED);
            return;
        }
        NovelDownloadListAdapter novelDownloadListAdapter2 = novelDownloadListActivity.chapterAdapter;
        if (novelDownloadListAdapter2 != null && novelDownloadListAdapter2.isFirstLoad()) {
            // Only the first applied list is selected whole; later refreshes keep the selection.
            novelDownloadListAdapter2.firstLoad = false;
            novelDownloadListActivity.toggleSelectAll(false, true);
            return;
        }
        // With a null list the count shows 0, and refreshDownloadState queries "0" unless that
        // string was already the last one sent.
        novelDownloadListActivity.updateSubmitText(null, null);
        novelDownloadListActivity.onChapterListUpdated(null);
    }

    public static ParseState accessCurrentParseState(NovelDownloadListActivity activity) {
        return activity.currentParseState;
    }

    public static TextView accessVipBannerText(NovelDownloadListActivity activity) {
        return activity.vipBannerText;
    }

    public static RelativeLayout accessBannerLayout(NovelDownloadListActivity activity) {
        return activity.bannerLayout;
    }

    public static TextView accessBannerButton(NovelDownloadListActivity activity) {
        return activity.bannerButton;
    }

    public static String accessBookId(NovelDownloadListActivity activity) {
        return activity.bookId;
    }

    /**
     * Stores the offset and returns it, so a caller can use the call as a value.
     */
    public static float setScrollOffset(NovelDownloadListActivity activity, float offset) {
        activity.scrollOffset = offset;
        return offset;
    }

    public static ChapterBuyInfo accessPurchaseParams(NovelDownloadListActivity activity) {
        return activity.purchaseParams;
    }

    public static PayPreviewPanel accessChapterPopup(NovelDownloadListActivity activity) {
        return activity.chapterPopup;
    }

    public static NovelDownloadListAdapter accessChapterAdapter(NovelDownloadListActivity activity) {
        return activity.chapterAdapter;
    }

    public static void accessUpdatePriceInfo(NovelDownloadListActivity activity, DownloadRecord record) {
        activity.updatePriceInfo(record);
    }

    public static void accessDownloadFree(NovelDownloadListActivity activity) {
        activity.downloadFree();
    }

    public static NovelBdShimmerViewWrapper accessShimmerView(NovelDownloadListActivity activity) {
        return activity.shimmerView;
    }

    @Override
    public void onOpen() {
    }

    /**
     * Finds the bottom pay views. The VIP area stays hidden until showVipArea shows it. This
     * activity is registered as the click listener of the banner button, banner layout, coupon
     * text, arrow, submit button and tip row, the same ids onClick checks. The banner background
     * is loaded by resource name.
     */
    public final void initBottomVipViews() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.novel_bottom_vip_area);
        this.vipArea = linearLayout;
        linearLayout.setVisibility(View.GONE);
        this.bannerLayout = (RelativeLayout) findViewById(R.id.novel_bottom_vip_banner_layout);
        ImageView imageView = (ImageView) findViewById(R.id.novel_bottom_vip_banner_icon);
        this.vipBannerText = (TextView) findViewById(R.id.novel_bottom_vip_banner_text);
        TextView textView = (TextView) findViewById(R.id.novel_bottom_vip_banner_button);
        this.bannerButton = textView;
        textView.setOnClickListener(this);
        this.bannerLayout.setOnClickListener(this);
        this.nightMaskView = findViewById(R.id.novel_bottom_vip_banner_night_mask);
        this.selectedChapterText = (TextView) findViewById(R.id.novel_vip_selected_chapter);
        this.priceView = (TextView) findViewById(R.id.novel_vip_price);
        TextView textView2 = (TextView) findViewById(R.id.novel_vip_price_coupon);
        this.couponView = textView2;
        textView2.setOnClickListener(this);
        ImageView imageView2 = (ImageView) findViewById(R.id.novel_vip_coupon_detail_arrow);
        this.arrowIcon = imageView2;
        imageView2.setOnClickListener(this);
        this.balanceContainer = (LinearLayout) findViewById(R.id.novel_vip_balance_container);
        this.balanceView = (TextView) findViewById(R.id.novel_vip_balance);
        this.needPayView = (TextView) findViewById(R.id.novel_vip_need_pay);
        TextView textView3 = (TextView) findViewById(R.id.novel_vip_submit);
        this.submitButton = textView3;
        textView3.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.novel_vip_tip)).setOnClickListener(this);
        this.downloadTipView = (TextView) findViewById(R.id.novel_vip_tip_download);
        this.declarationView = (TextView) findViewById(R.id.novel_vip_tip_declaration);
        new BackgroundLoader().loadDialogBackground(this, getResources(), this.bannerLayout, "novel_download_chapters_vip_bg");
    }

    /**
     * Reports the select-VIP click with suffix _1 when the book state's pageSize is 1, and _0
     * otherwise.
     */
    public void reportSelectVip() {
        AdResponse adResponse = NovelDownloadDataManager.getBookState(this.bookId);
        boolean z = false;
        if (adResponse != null && adResponse.pageSize == 1) {
            z = true;
        }
        NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, z ? "select_vip_1" : "select_vip_0", this.bookId, null, null);
    }

    /**
     * On reconnecting, items are reloaded only while the adapter is still in its first load,
     * meaning no list has been applied yet.
     */
    @Override
    public void onNetworkChanged() {
        if (NetworkUtils2.isNetworkConnected()) {
            loggedIn = true;
            NovelDownloadListAdapter novelDownloadListAdapter = this.chapterAdapter;
            if (novelDownloadListAdapter != null && novelDownloadListAdapter.isFirstLoad()) {
                this.chapterAdapter.reloadItems();
            }
        }
    }

    public String getBookId() {
        return this.bookId;
    }

    /**
     * Accepts only 1 to 100, so 0 and -1 leave the price line alone. For 75 the process text is
     * formatted with 75 and followed by "%". The progress replaces the price line and hides the
     * coupon, arrow and balance views.
     */
    public void showDownloadProgress(int i) {
        if (i > 0 && i <= 100) {
            String str = String.format(getString(R.string.novel_download_list_process), Integer.valueOf(i)) + "%";
            this.priceView.setText(str);
            this.couponView.setVisibility(View.GONE);
            this.arrowIcon.setVisibility(View.GONE);
            this.balanceContainer.setVisibility(View.GONE);
        }
    }

    public String getUbcPage() {
        return this.ubcPage;
    }

    // Keeps the sticky group header in place while the chapter list scrolls
    public void updateChapterIndicator() {
        if (isFinishing()) {
            return;
        }
        // When the row after the first visible one is a group row, the header slides up by the
        // overlap. For example, scrollOffset 30 and a row top of 20 give Y = -10, while an offset
        // at or below the top keeps Y at 0.
        ParseContext next = this.chapterAdapter.getItem(this.firstVisiblePosition + 1);
        if (next instanceof ParseState) {
            if (((ParseState) next) == null) {
                return;
            }
            View findViewByPosition = this.layoutManager.findViewByPosition(this.firstVisiblePosition + 1);
            if (findViewByPosition != null) {
                if (this.scrollOffset <= findViewByPosition.getTop()) {
                    this.headerContainer.setY(0.0f);
                } else if (this.scrollOffset > findViewByPosition.getTop()) {
                    this.headerContainer.setY(-(this.scrollOffset - findViewByPosition.getTop()));
                }
            }
        } else {
            this.headerContainer.setY(0.0f);
        }
        // When the first visible row changes, the position is updated and the header snaps back to
        // Y = 0.
        if (this.firstVisiblePosition != this.layoutManager.findFirstVisibleItemPosition()) {
            this.firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
            this.headerContainer.setY(0.0f);
        }
        this.headerContainer.setVisibility(this.firstVisiblePosition == 0 ? 8 : 0);
        int position = this.firstVisiblePosition;
        if (position == 0) {
            return;
        }
        // A group row at the top shows the header only when its finished flag is set, and returns
        // early when it is not.
        ParseContext current = this.chapterAdapter.getItem(position);
        if (current != null && current instanceof ParseState) {
            ParseState parseState2 = (ParseState) current;
            this.headerContainer.setVisibility(parseState2.finished ? 0 : 8);
            if (!parseState2.finished) {
                return;
            }
        }
        // Either a group row or a chapter row can be first on screen. A chapter row supplies its
        // group through parent, and a missing parent leaves the header as it is.
        ParseContext first = this.chapterAdapter.getItem(this.firstVisiblePosition);
        ParseState parseState;
        if (first instanceof ParseState) {
            parseState = (ParseState) first;
        } else {
            if (!(first instanceof AbstractParseNode)) {
                return;
            }
            parseState = ((AbstractParseNode) first).parent;
            if (parseState == null) {
                return;
            }
        }
        applyParseState(parseState);
    }

    /**
     * Passes the slide-in-from-bottom, hold, hold and slide-out-to-bottom animation resources to
     * saveOverrideTransition; onCreate calls this before setting the content.
     */
    public final void setTransitionAnimations() {
        int novel_styles_slide_in_from_bottom = R.anim.novel_styles_slide_in_from_bottom;
        int novel_styles_hold = R.anim.novel_styles_hold;
        saveOverrideTransition(novel_styles_slide_in_from_bottom, novel_styles_hold, novel_styles_hold, R.anim.novel_styles_slide_out_to_bottom);
    }

    /**
     * Draws a group into the sticky header: the left icon follows the group's status, and an
     * unlisted status leaves the icon as it was. The right icon follows finished. The title uses
     * one-based numbers from the first and last child index: indexes 0 and 49 give 1 and 50, and
     * equal indexes use the single-chapter text. With no children, the icons change but the title
     * does not.
     */
    public void applyParseState(ParseState parseState) {
        if (parseState == null) {
            return;
        }
        this.currentParseState = parseState;
        DownloadStatus status = parseState.status;
        if (status == DownloadStatus.STATUS_YES_CHECK) {
            this.leftIcon.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_all_select));
        } else if (status == DownloadStatus.STATUS_NO_CHECK) {
            this.leftIcon.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_not_select));
        } else if (status == DownloadStatus.STATUS_PART_CHECK) {
            this.leftIcon.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_part_select));
        } else if (status == DownloadStatus.STATUS_DOWNLOADED) {
            this.leftIcon.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_all_downloaded));
        } else if (status == DownloadStatus.STATUS_CANT_NOT_CHECK) {
            this.leftIcon.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_download_chapters_cant_not_select));
        }
        this.rightIcon.setImageDrawable(NovelAdUtils.getResDrawable(parseState.finished ? R.drawable.novel_download_chapter_list_open : R.drawable.novel_download_chapter_list_close));
        ArrayList<AbstractParseNode> list = parseState.children;
        if (list == null || list.size() <= 0) {
            return;
        }
        AbstractParseNode firstNode = list.get(0);
        AbstractParseNode lastNode = list.get(list.size() - 1);
        if (firstNode == null || lastNode == null) {
            return;
        }
        int i = firstNode.index;
        int i2 = lastNode.index;
        this.titleContentView.setText(i == i2 ? String.format(getResources().getString(R.string.novel_download_list_chapter_cell_title), Integer.valueOf(i + 1)) : String.format(getResources().getString(R.string.novel_download_list_interval_cell_duration), Integer.valueOf(i + 1), Integer.valueOf(i2 + 1)));
    }

    /**
     * Reads the static flag, so every instance sees the same value.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * A selection change from a click: the pending half-buy retry is dropped, and the price query
     * and the selected count follow the adapter's current download list.
     */
    public void onHalfBuyDismiss() {
        this.pendingHalfBuy = false;
        if (this.chapterAdapter == null) {
            return;
        }
        ArrayList<AbstractParseNode> selected = this.chapterAdapter.getDownloadList();
        refreshDownloadState(selected);
        updateSelectedCount(selected != null ? selected.size() : 0);
    }

    /** Chapters can be picked for download only while no download of this book is running. */
    public boolean canDownload() {
        return !isFinishing() && !NovelDownloadDataManager.isCurrentBook(this.bookId);
    }

    /**
     * Passes the state on to the superclass and then recolors all views; onResume calls this with
     * the current night-mode state.
     */
    @Override
    public void onSwipeStateChanged(boolean z) {
        super.onSwipeStateChanged(z);
        applyNightMode();
    }

    /**
     * Takes a View visibility constant; callers pass 0 to cover the list during a download and 8
     * to uncover it.
     */
    public void setCoverVisibility(int i) {
        View view = this.coverView;
        if (view != null) {
            view.setVisibility(i);
        }
    }

    /**
     * An empty text hides the tip view. Otherwise the tip is shown with the text, and the divider
     * under the title is hidden instead.
     */
    public void showTopTip(String text) {
        View view;
        if (TextUtils.isEmpty(text)) {
            view = this.topTipView;
        } else {
            this.topTipView.setVisibility(View.VISIBLE);
            this.topTipText.setText(text);
            view = this.topDivideView;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Formats the selected-chapter line with the given count; nothing happens before the bottom
     * views are found.
     */
    public final void updateSelectedCount(int i) {
        TextView textView = this.selectedChapterText;
        if (textView != null) {
            textView.setText(String.format(getString(R.string.novel_download_list_vip_chapters_select), Integer.valueOf(i)));
        }
    }

    /**
     * Posts each update to the view's message queue, so it runs on the UI thread after the current
     * work. An empty title skips the banner text update, but the visibility tasks are still
     * posted.
     */
    public void updateTitles(String title, boolean z) {
        if (this.bannerLayout != null) {
            this.balanceContainer.post(new TitleVisibilityRunnable(this, title));
        }
        if (this.vipBannerText != null && !TextUtils.isEmpty(title)) {
            this.vipBannerText.post(new SetTextTask(this, title));
        }
        TextView textView = this.bannerButton;
        if (textView != null) {
            textView.post(new VisibilityTask(this, z));
        }
    }

    /**
     * Stores the status and redraws the select-all icon, without touching the chapter list.
     */
    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
        updateSelectAllIcon();
    }

    /**
     * Picks the price text and resets freeCouponHint first. The first selected node with end equal
     * to 3 or 10 returns the VIP or standard coupon price format with the given price. Otherwise,
     * for a free book the price shows 0, the coupon views are hidden and the hint is set. For
     * example, price 120 with no such node in a free book shows 0. Any other book shows the plain
     * price.
     */
    public final String buildPriceText(int price) {
        this.freeCouponHint = false;
        boolean isVip = NovelDownloadDataManager.isSinglePageBook(this.bookId);
        NovelDownloadListAdapter novelDownloadListAdapter = this.chapterAdapter;
        if (novelDownloadListAdapter != null && novelDownloadListAdapter.getDownloadList() != null) {
            for (AbstractParseNode abstractParseNode : this.chapterAdapter.getDownloadList()) {
                int payStatus = abstractParseNode.end;
                if (payStatus != 3 && payStatus != 10) {
                    continue;
                }
                if (isVip) {
                    return String.format(getString(R.string.novel_download_list_vip_coupon_vip_price), Integer.valueOf(price));
                }
                return String.format(getString(R.string.novel_download_list_vip_coupon_baidu_price), Integer.valueOf(price));
            }
        }
        if (NovelDownloadDataManager.isFreeBook(this.bookId)) {
            this.couponView.setVisibility(View.GONE);
            this.arrowIcon.setVisibility(View.GONE);
            this.freeCouponHint = true;
            return String.format(getString(R.string.novel_download_list_vip_price), Integer.valueOf(0));
        }
        return String.format(getString(R.string.novel_download_list_vip_price), Integer.valueOf(price));
    }

    /**
     * The count is updated before the price query; a null list counts as 0 and queries "0".
     */
    public void onChapterListUpdated(ArrayList<AbstractParseNode> arrayList) {
        updateSelectedCount(arrayList != null ? arrayList.size() : 0);
        refreshDownloadState(arrayList);
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onStatusChanged(int i) {
    }

    /**
     * Reports a show event only when the label is about to change, and only for the free, pay and
     * charge labels. An empty label or an unchanged one reports nothing.
     */
    public final void updateSubmitButton(String str) {
        if (TextUtils.isEmpty(str) || str.equals(this.submitButton.getText().toString())) {
            return;
        }
        if (str.equals(getResources().getString(R.string.novel_download_list_vip_btn_free_download))) {
            NovelUtils.reportEvent("novel", "show", this.ubcPage, this.multiDownloadTag, "free_download", this.bookId, null, null);
        } else if (str.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download))) {
            NovelUtils.reportEvent("novel", "show", this.ubcPage, this.multiDownloadTag, "pay_download", this.bookId, null, null);
        } else if (str.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download))) {
            NovelUtils.reportEvent("novel", "show", this.ubcPage, this.multiDownloadTag, "charge_pay_download", this.bookId, null, null);
        }
    }

    /**
     * true selects the _1 tag and false the _0 tag for all later events.
     */
    public void setMultiDownloadMode(boolean z) {
        this.multiDownloadTag = z ? "multi_download_1" : "multi_download_0";
    }

    /**
     * Cycles the select-all state unless everything is downloaded or the activity is finishing.
     * PART becomes YES, or NO (reported as delete_all) when the adapter is not fully selected and
     * the book state is cached. YES becomes NO, and any other state becomes YES. The first flag
     * reports the click, and the second is passed on to the adapter's setAllStatus. The icon and
     * the list are then redrawn.
     */
    public void toggleSelectAll(boolean z, boolean z2) {
        if (this.downloadStatus != DownloadStatus.STATUS_DOWNLOADED && !isFinishing()) {
            DownloadStatus downloadStatus = this.downloadStatus;
            String str = "select_all";
            if (downloadStatus == DownloadStatus.STATUS_PART_CHECK) {
                this.downloadStatus = DownloadStatus.STATUS_YES_CHECK;
                NovelDownloadListAdapter novelDownloadListAdapter = this.chapterAdapter;
                if (novelDownloadListAdapter != null && !novelDownloadListAdapter.isAllSelected()) {
                    AdResponse adResponse = NovelDownloadDataManager.getBookState(this.bookId);
                    if (adResponse != null && adResponse.isCached) {
                        this.downloadStatus = DownloadStatus.STATUS_NO_CHECK;
                        str = "delete_all";
                    }
                }
            } else {
                DownloadStatus downloadStatus2 = DownloadStatus.STATUS_YES_CHECK;
                if (downloadStatus != downloadStatus2) {
                    this.downloadStatus = downloadStatus2;
                } else {
                    this.downloadStatus = DownloadStatus.STATUS_NO_CHECK;
                    str = "delete_all";
                }
            }
            if (z) {
                NovelUtils.reportEvent("novel", "click", this.ubcPage, this.multiDownloadTag, str, this.bookId, null, null);
            }
            NovelDownloadListAdapter novelDownloadListAdapter2 = this.chapterAdapter;
            if (novelDownloadListAdapter2 != null) {
                novelDownloadListAdapter2.setAllStatus(this.downloadStatus, z2);
            }
            updateSelectAllIcon();
            if (this.chapterAdapter != null && !isFinishing()) {
                this.chapterAdapter.refreshChapterList();
            }
        }
    }

    /**
     * Posts the shimmer visibility change to the main thread, so it can be called from any thread.
     */
    public void postLoadingVisibility(boolean z) {
        NovelUtils.postOnMainThread(new LoadingVisibilityRunnable(this, z));
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
    }

    /**
     * Also posts to the main thread, using a separate task class from postLoadingVisibility.
     */
    public void setLoading(boolean z) {
        NovelUtils.postOnMainThread(new OptionalVisibilityTask(this, z));
    }

    public void onRefresh() {
    }

    /**
     * Without a network it shows a toast. Otherwise the adapter reloads its items, the cover
     * blocks the list, and the button switches to the continue label; with no adapter nothing
     * happens.
     */
    public final void downloadFree() {
        if (!NetworkUtils2.isNetworkConnected()) {
            DebugLogger.makeText(AppHelper.getAppContext(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        NovelDownloadListAdapter novelDownloadListAdapter = this.chapterAdapter;
        if (novelDownloadListAdapter != null) {
            novelDownloadListAdapter.reloadItems();
            setCoverVisibility(0);
            showContinueDownload();
        }
    }

    /**
     * Maps each of the five known statuses to its drawable; any other value leaves the icon
     * unchanged, as does a missing icon view.
     */
    public void updateSelectAllIcon() {
        ImageView imageView = this.allSelectIcon;
        if (imageView == null) {
            return;
        }
        DownloadStatus downloadStatus = this.downloadStatus;
        int drawableId;
        if (downloadStatus == DownloadStatus.STATUS_DOWNLOADED) {
            drawableId = R.drawable.novel_download_chapters_all_downloaded;
        } else if (downloadStatus == DownloadStatus.STATUS_CANT_NOT_CHECK) {
            drawableId = R.drawable.novel_download_chapters_cant_not_select;
        } else if (downloadStatus == DownloadStatus.STATUS_YES_CHECK) {
            drawableId = R.drawable.novel_download_chapters_all_select;
        } else if (downloadStatus == DownloadStatus.STATUS_NO_CHECK) {
            drawableId = R.drawable.novel_download_chapters_not_select;
        } else {
            if (downloadStatus != DownloadStatus.STATUS_PART_CHECK) {
                return;
            }
            drawableId = R.drawable.novel_download_chapters_part_select;
        }
        imageView.setBackground(NovelAdUtils.getResDrawable(drawableId));
    }

    @Override
    public void onPageChanged(int i) {
    }

    /**
     * The first flag sets the area's visibility, and the second picks the _1 or _0 event suffix.
     * The show event is sent only the first time the area becomes visible for this instance.
     */
    public void showVipArea(boolean z, boolean z2) {
        LinearLayout linearLayout = this.vipArea;
        if (linearLayout != null) {
            linearLayout.setVisibility(z ? 0 : 8);
        }
        if (z && !this.vipBannerShown) {
            NovelUtils.reportEvent("novel", "show", this.ubcPage, this.multiDownloadTag, z2 ? "open_viphalf_1" : "open_viphalf_0", this.bookId, null, null);
            this.vipBannerShown = true;
        }
    }
}
