/*
 * Runs a bottom-sheet pay preview that can show four panel layouts: a discount detail page, an
 * account detail page, a multi-chapter buy panel and a half-screen buy panel. updateBuyType is the
 * entry point. It inflates and binds the layout through inflatePanel, themes it with applyTheme,
 * fills discount or account data and plays the entry animation. bind and fillCells fill the
 * multi-chapter and half-buy cells, and selectChapter and selectProduct change the selection by
 * resetting every cell through applyTheme and then styling one cell. applyOption points the shared
 * fields contentDivider, currentText and cell3Icon at the expanded cell, which is where
 * refreshPreview then draws its banner. Many fields are aliases of one view, assigned in chained
 * statements by the bind methods, and onClick closes panels or, for a stacked panel
 * (firstOptionFlipped, accountMode), returns to the panel below.
 */
package novel.pay.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BannerInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.Product;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.BuyChapterClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.FadeAnimationListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.MinWidthDelayTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.MinWidthRetryTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.MinWidthRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.MinWidthTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.MinWidthTask2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.MoveTouchListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PayPanelClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PayPreviewWidthRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewAnimationListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewReleaseTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewTouchListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PreviewWidthTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.QuantityTextWatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.ViewMinWidthTaskA;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.ViewMinWidthTaskB;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.ViewMinWidthTaskC;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.ViewMinWidthTaskD;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.WidthSyncTask;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.ClickUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import reader.chapter.model.AdapterHolder;
import reader.chapter.model.ChapterInfo2;
import reader.chapter.model.ChapterInfo;

/**
 * Payment preview panel that lays out purchase options inside a PayPopupWindow, registers itself
 * as that window's host, and drives the window's slide and fade animations.
 *
 * Holds the views of a pay preview panel with up to six product cells, numbered 0 to 5. Every view
 * field is public and may be null, so each write below checks its own view and skips it when
 * absent.
 *
 * Fills the pay-preview views from payInfo and chapterBuyHelper. Most view fields are null-checked
 * before use, so a layout may leave them unbound. confirmButton is used unchecked at the start of
 * refreshPreview, so it must be bound before that runs.
 *
 * Bottom-sheet style pay preview that swaps between four panel layouts inside contentContainer and
 * handles clicks for all of them. The closing paths animate the panel out and fade
 * accountContainer, except when a panel was opened on top of another one, where closing goes back
 * instead.
 *
 * Pay preview panel for chapter purchase options. It lays out one to five option cells from the
 * expense info, shows each option's style tag, restores the previous selection and attaches or
 * refreshes the VIP banner. It passes itself to the banner holder as the callback.
 *
 * Selection panel for the paid-chapter preview. Every view field may be null, and each method
 * checks a view before touching it.
 *
 * 半屏购买面板
 *
 * Panel behind the chapter purchase preview. It holds references to views bound from its layouts
 * and registers itself as the click listener on the discount views.
 *
 * 支付预览面板。
 *
 * Theme holder for the pay preview dialog, covering its discount, multi-buy and half-buy layouts.
 * Nothing here assigns the public view fields, so whoever fills them must do it before applyTheme
 * runs. Each branch below dereferences its views without null checks.
 *
 * Holds the views and chapter data of a pay preview popup. Fields are public and can stay null
 * until bound, so most methods skip any view that is null.
 *
 * Multi-chapter purchase section of the pay preview: holds the section's views, binds them,
 * and wires up their clicks.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

    /**
     * bindMultiChapterViews binds this to the tag container of multi-chapter cell 3. bind shows it
     * without a null check when entry 3 has a complete style, and applyOption makes it the
     * contentDivider target when cell 3 is expanded.
     */
    public View bottomBar;
    /**
     * Two bind methods assign this field. inflateAccountView binds it to the account title and
     * bindMultiChapterViews binds it to the multi-chapter recharge line, so it refers to whichever
     * layout was bound last. updateBuyType writes the account title through it.
     */
    public TextView balanceText;
    /**
     * The multi-chapter close icon. applyTheme sets its drawable for MUTIBUY without a null check,
     * so the multi-chapter layout must be bound before that theme runs. Taps on it reach onClick,
     * which slides the panel down and fades the container.
     */
    public ImageView closeIcon;
    public TextView balanceLabelText;
    /**
     * The half-buy account row, bound to the pay-preview account container id by bindViews.
     * fillCells makes it visible together with the pay button.
     */
    public View bottomBar2;
    public TextView balanceLabel;
    /**
     * The tag container of half-buy cell 0. fillCells shows it only when isCellVisible passes for
     * product 0.
     */
    public View cell0TagContainer;
    public NovelContainerImageView bonusIcon;
    public NovelContainerImageView cell0TagIcon;
    public TextView cell2TagText;
    public TextView cell2TagText2;
    public NovelContainerImageView cell1TagIcon;
    public TextView cell4TagText;
    /**
     * The quote that refreshPreview reads. The coupon-tip click also wraps its discountInfo string
     * as the "discount" member of a JSON object and parses that object as buy info.
     */
    public ChapterInfo2 payInfo;
    public View cell2TagContainer;
    public NovelContainerImageView cell2TagIcon;
    public View cell2TagContainer2;
    public View cell4TagContainer;
    public View cell4TagContainer2;
    public TextView cell4TagText2;
    public TextView mutiChapterBeanText;
    public View cell3TagContainer;
    public NovelContainerImageView cell3TagIcon;
    public View cell1TagContainer;
    public TextView rightBottomText;
    public TextView rightUpText;
    public View cell5TagContainer;
    public TextView leftUpText;
    public NovelContainerImageView cell4TagIcon;
    /**
     * The sixth half-buy row. fillCells shows it only when there are more than five products, and
     * applyCell5Style gives it the selected look.
     */
    public View cell5Row;
	public TextView selectedTitle;
    public View cell1Row;
    /**
     * inflatePanel creates this before bindMultiChapterViews runs, and that method hands it to
     * each multi-chapter cell root and to the confirm button. Binding before it exists would
     * register a null listener on those views.
     */
    public View.OnClickListener cellClickListener;
    public TextView balanceHintText;
    public TextView leftBottomText;
    public TextView bonusText;
    public TextView bookNameText;
    public View cell4Row;
    public NovelContainerImageView cell4TagIcon2;
    public TextView couponText;
	public View cell0Root2;
    public TextView descriptionText;
    public TextView accountBalanceText;

    /** 当前选中档位对应的文本 */
    public TextView currentText;
    public NovelContainerImageView cell5Icon;
    public TextView amountText;

    /** 当前选中档位对应的图标 */
    public NovelContainerImageView cell3Icon;
    public TextView accountPayText;
	public TextView rightText;
    public View cell0Root;
	public TextView cellTag;
    public TextView cell1SelfLeft;
    public TextView cell1SelfRight;
    public TextView cell1VipSelfText;
    public TextView cell1Text2;
    public View cell3Root;
    public ImageView backButton;
    public NovelContainerImageView avatarImage;
    public TextView cell1TagText;

    /**
     * fillCells writes this (Integer.MAX_VALUE when no product covers the amount), bind writes it
     * from candidateIndex, and setSelectedIndex writes it as well. refreshPreview runs only when
     * this value is non-zero and equals payInfo.chapterIndex, so the default of 0 keeps that
     * method idle.
     */
    public int selectedIndex = 0;
    public EditText amountEdit4;
    public EditText amountEdit3;
    public View cell2Root;
    public TextView cell1TagText2;
    public View cell1Container;
    /**
     * Data for the half-buy panel. fillCells and selectProduct return at once while it is null,
     * and entry i of its products list fills half-buy row i.
     */
    public BeanProductInfo pageAdapter;
	public View cell1Container2;
    public TextView cell0VipText;
    public View cell0Container;
	public NovelContainerImageView cell4Icon;
	public VipBannerHolder autobanner2;
    /**
     * Created together with the multi-chapter layout. applyOption removes it and adds it again on
     * the expanded cell's input, and selectChapter removes it from all four inputs, so a collapsed
     * input stops reporting edits.
     */
    public TextWatcher inputWatcher;
    public TextView cell1VipText;
    public View cell4Root;
    public EditText amountEdit2;
    public TextView cell2Price;
    public ImageView badgeIcon;
    public TextView cell2VipText;
    public EditText amountEdit1;
    public TextView cell3VipText;
    /**
     * The same Button as mBuyView. reportButtonType compares the new label against mBuyView's
     * current text, which is why every caller reports before calling setText.
     */
    public Button confirmButton;
    public View buttonRow;
	public TextView cell2VipIcon;
    public View balanceRow;
    public TextView cell2SelfLeft;
    public TextView cell2SelfRight;
    public TextView cell0Text;
	public TextView cell0Text2;
    public TextView cell0Price;
	public TextView cell0Price2;
    public View accountView;
	public TextView cell0Price3;
    public View dividerLine;

    public TextView cell2Text;
    public TextView cell1Text;
	public TextView cell1Text3;
    public TextView cell4Text;
	public View cell3Divider;
    public ImageView arrowIcon;
    public View buttonBar;
    public TextView cell3Text;
    public TextView cell3Text2;
    /**
     * The half-buy product currently selected. It is null after selectProduct receives an index
     * past the end of the list. Its desc is appended to the pay text.
     */
    public Product chapterLoader;
    public TextView cell4Text2;
    public TextView cell4SelfRight;
	public View cell2Divider;
    public Button cancelButton;
    public TextView cell3TagText;
	public TextView cell3Price2;
    public TextView cell3Price;
    public TextView cell4Price;
    public View cell1Divider;
    public View bottomOperationContainer;
    public AdapterHolder.ChapterItem chapterItem;
    public TextView cell1Price;
    public View actionView;
	public View cell0Divider;
    public ImageView bottomOperationIcon;
	public TextView cell1Price2;

    /** 当前选中档位对应的视图 */
    public View contentDivider;
    /**
     * The root of multi-chapter cell 3 (the cell_3 layout id). applyTheme sets its background for
     * MUTIBUY without a null check, while selectChapter and applyOption check it before they touch
     * cell 3's input row.
     */
    public View buttonBar2;
	public View bottomDivider;

    /** 支付预览数据 */
    public AdapterHolder chapterBuyHelper;
	public TextView cell4TagText1;

 // 半屏购买头部的返回按钮
    public View backContainer;
    public View backView;
    public TextView cell5Price;

 // 半屏购买头部的返回按钮容器
    public ImageView closeIcon2;
    public TextView cell5Price2;
    public NovelContainerImageView cell0TagIcon2;
    public TextView cell5Text;
    public TextView buyHintText;
    public View badgeLeft;
    public TextView cell5TagText;
    public View badge10;
    public TextView payTitle;
    public TextView buyMultiTitle;
    public View badgeUserDefined;
	public View callbackView;
    public View bottomMaskView;
	public TextView descriptionText2;
	public ImageView rightBottomIcon;
    public EditText amountEdit0;
	public TextView statusText;
    public TextView hintText;
    public View.OnClickListener clickListener;
    public View actionBarView;
	public TextView footerText;
    public TextView summaryText;
	public View headerView;
	public View footerView;
	public View loadingView;
	public TextView labelText;

	public TextView[] cell0Texts = new TextView[4];
    public TextView[] optionTexts = new TextView[4];
	public TextView[] cell1Texts = new TextView[4];
	public TextView[] cell1Texts2 = new TextView[4];
	public TextView[] cell2Texts = new TextView[4];
	public NovelContainerImageView[] tagIcons = new NovelContainerImageView[4];
	public boolean up = false;
	public boolean expanded = false;
    /**
     * The index last passed to selectProduct, read back through getPendingCount. It is stored even
     * when the index lies past the product list.
     */
    public int pendingCount = 0;
	public int selectedCount = 0;

    /**
     * Sent with every half-buy report: the "show" report from bindViews and the "click" report
     * from the back or close tap.
     */
    public String sourceTag = "chapter_purchase";

	public int lastOptionIndex = -1;
	public int lastClickedIndex = -1;
    public Animation fadeInAnimation;
    public Animation fadeInAnimation2;
    public Animation fadeOutAnimation;
    public Animation fadeOutAnim;
    public Animation alternateAnimation;
    public Animation showAnimation;

    public Context context;
    public ViewGroup contentContainer;
    /**
     * Created in the constructor around contentContainer. Its container root and activity
     * container become accountContainer and activityContainer, which are where the bind methods
     * place each panel.
     */
    public PayPopupWindow popupWindow;
	public PopupActionListener popupActionListener;

	/**
	 * 100 ms. Used for the three exit animations (container fade-out, slide down, slide right) and
	 * as the start delay of the container fade-in.
	 */
	public static final long DISPLAY_DURATION_MS = 100;
	/**
	 * 350 ms. Used for the slide-in animations and for the container fade-in. resetFirstOptionFlip
	 * posts its task after the same 350 ms, written there as a literal.
	 */
	public static final long DISPLAY_DURATION_MS2 = 350;
    public ChapterInfo2 chapterInfo;
    public View cell1Badge;
    public ImageView buttonLabelIcon;
    public int mLastSelectedIndex;
    public View mutilBuyLayout;
    public TextWatcher mWatcher;
    public TextView mutilBuyBeanHint;
    public ImageView selfBuyIcon;
    public View cell5Root;
    public ImageView badgeImg;
    public View cell3Badge;
    /**
     * The list entry that selectChapter picked. It stays null for the user-defined cell past the
     * end of the list, so the total then shows 0 and the cell style shows the self-count
     * placeholder string. getAdapter returns this field.
     */
    public AdapterHolder.ChapterItem currentItem;
    public View physicalShadow;
    public View cell4Badge;
    /**
     * After bind this is the same object as chapterBuyHelper and mChapterHelper. selectChapter
     * returns at once while it, or its chapters list, is null or empty.
     */
    public AdapterHolder adapterHolder;
    public TextView mutiDebi;
    public ImageView mutiChapterIcon;
    public View cell1Root;
    public TextView badgeText;
    public TextView leftUpTextView;
    public View beanHintView;
    public TextView[] cellTitleViews = new TextView[4];
    public NovelContainerImageView[] coverViews = new NovelContainerImageView[4];

    /**
     * -1 means no multi-chapter cell has been chosen yet. selectChapter and applyOption set it and
     * hideContentFrame resets it. bind reselects the stored cell, and reportOptionClick turns it
     * into a tracking name.
     */
    public int chapterOption = -1;
    public Context mContext;
    public ViewGroup rechargeContainer;
    public TextView topOperationText;
    public TextView bottomOperationText;
    public View dividerView;
    public TextView cell0TagText;
    public View cell3Row;
    public NovelContainerImageView cell5TagIcon;
    /**
     * After bindDiscountViews this field, cellTexts and lineDescTexts refer to one array holding
     * the four line descriptions. updateBuyType null-checks the entries of optionHints and
     * optionTags; no bind method in this class fills those two arrays.
     */
    public TextView[] optionLabels = new TextView[4];
    public TextView[] optionHints = new TextView[4];
    public TextView[] optionTags = new TextView[4];
    public TextView[] lineTagTexts = new TextView[4];
    public NovelContainerImageView[] coverImages = new NovelContainerImageView[4];
    public TextView sumUpDescText;
    public TextView saveAllDescText;
    public TextView cell4Title;
    /**
     * The popup window's root. The half-buy, account and multi-chapter views are moved into it,
     * and fadeInAnimation2 and fadeOutAnimation play on it when the whole sheet opens or closes.
     */
    public ViewGroup accountContainer;
    public View contentFrame;
    public View dialogRoot;
    public View halfBuyView;
    /**
     * Holds the same listener as popupActionListener. updateBuyType calls onOpen for MUTIBUY and
     * onClose for HALFBUY, and bind passes a restored selection on through onStatusChanged.
     */
    public PopupActionListener callback;
    /**
     * The coupon-tip click sets this to true before it opens the discount page over the
     * multi-chapter panel. While it is true, the discount page slides in and out sideways, and its
     * close returns to the panel below instead of fading the sheet.
     */
    public boolean firstOptionFlipped = false;

    /**
     * Plays the same role as firstOptionFlipped, for the half-buy panel. bindViews shows the back
     * arrow instead of the close icon, updateBuyType slides the panel in from the right, and the
     * close tap slides it out sideways and, when contentFrame exists, leaves the sheet open. Set
     * through setAccountMode.
     */
    public boolean accountMode = false;

    /**
     * The day accent colour for applyChapterItemStyle. It has the same value as CELL4_COLOR and as
     * the literal day accent used by the other selection styles.
     */
    private static final String CELL3_COLOR = "#ff824a";

    /**
     * The night accent colour for applyChapterItemStyle, equal to CELL4_COLOR_NIGHT.
     */
    private static final String CELL3_COLOR_NIGHT = "#773214";

    private static final String CELL4_COLOR = "#ff824a";

    private static final String CELL4_COLOR_NIGHT = "#773214";

    public TextView vipIcon;
    public TextView totalPayText;
    public EditText cell3Edit;
    public TextView cell4Subtext;
    public EditText cell4Edit;
    public TextView cell0SelfLeft;
    public TextView rechargeHintText;
    public View discountRootView;
    public View discountBackContainer;
    public TextView priceText;
    public TextView customUnitText;
    public EditText customCountInput;
    public View presetItemView;
    public TextView presetUnitText;
    public TextView customCountText;
    public View couponDetailEntry;
    public TextView customHintText;
    public ImageView discountBackIcon;
    public TextView accountTitle;
    public ImageView couponDetailArrow;
    public TextView presetCountText;
    public View customItemView;
    public EditText chapterCountInput;
    public View inflatedRoot;
    public TextView halfBuyTitle;
    public View userDefinedHint;
    public View chapters50Badge;
    /**
     * Created on the first bind that carries a banner whose status is not 1. Later binds reuse it
     * by giving it the new ad and calling updateContent.
     */
    public VipBannerHolder bannerHolder;
    public TextView bottomBarText;
    public View chapters100Badge;
    public View badgeLeftAlt;
    public View chapters50Root;

    public TextView[] cellTextViews = new TextView[4];

    /**
     * The selection that bind restores, provided chapterOption is 0 or more and this value lies in
     * [0, chapterCount).
     */
    public int candidateIndex = -1;
    public TextView cell5Text2;
    public TextView debugText;
    public TextView cell3SelfLeft;
    public TextView cell0Badge;

    public TextView[] cellTexts = new TextView[4];
    public NovelContainerImageView cell2TagIcon2;
    public NovelContainerImageView cell3TagIcon2;
    public TextView cell3TagText2;
    public View dividerLine2;
    public View dividerLine3;
    public AdapterHolder.ChapterItem adapter;
    public ViewGroup activityContainer;

    /**
     * Reset to -1 by hideContentFrame and set through setLastIndex.
     */
    public int lastIndex = -1;
    public View bannerView;
    public TextView linkText;
    public TextView amountText2;
    public TextView multiChapterBeanText;
    public TextView sumBeanText;
    public TextView titleText;
    public View cell2Container;
    public View cell3Container;
    public View discountDivider;
    public TextView amountText3;
    public TextView[] lineDescTexts = new TextView[4];
    public TextView[] firstDocTexts = new TextView[4];
    public TextView[] secondDocTexts = new TextView[4];
    public TextView discountTitle;
    public View discountCloseIcon;
    public TextView discountSumDesc;
    public TextView discountSumBean;
    public TextView saveAllText;
    public View discountBack;
    public View discountCloseBtn;
    public View discountDivider2;
    public NovelContainerImageView cell1Icon;
    public View cell4Panel;
    public View contentView;
    public TextView cell4VipSelfText;
    public View cell1Placeholder;
    public TextView totalCountText;
    public NovelContainerImageView cell2Icon;
    public View cell2Placeholder;
    public TextView cell3VipSelfText;
    public TextView payTipText;
    public View headerDivider;
    public TextView discountBadgeText;
    public TextView cell1VipText2;
    public TextView payTipHighlight;
    public TextView cell3SelfRight;
    public TextView balanceAmountText;
    public TextView buyMultiSubtitle;
    public TextView cell1UnitText;
    public ImageView mutiBuyLeftArrow;
    public TextView mutiChapterHighlightText;
    public ImageView expandIcon;
    public TextView bonusHintText;
    public View mAccountBack;
    public TextView mTitleView;
    public TextView mBadgeText;
    public ImageView mBadgeIcon;
    public PopupActionListener mCallback;
    public TextView mBalanceTitle;
    public TextView mTotalCountView;
    public EditText mAmountEdt1;
    public EditText mAmountEdt3;
    public EditText mAmountEdt5;
    public EditText mAmountEdt0;
    public EditText mAmountEdt4;
    public View mActionBarView;
    public TextView mDescView;
    public ImageView mCloseView;
    public ImageView mCloseViewIcon;
    public Button mBuyView;
    public TextView mBalanceCountView;
    public View mHalfBuyView;
    public TextView mLeftUpView;
    public TextView mRightUpView;
    public TextView mLeftBottomView;
    public TextView mRightBottomView;
    public ImageView mMoreBtnIcon;
    public TextView mCell2View;
    public TextView mCell1View;
    public TextView mCell4VipSelf;
    public TextView mCell2VipSelf;
    public TextView mCell1VipSelf;
    public TextView mCell3VipSelf;
    public TextView mMessageView;
    public AdapterHolder.ChapterItem mItem;
    public ChapterInfo2 mInfo;
    public AdapterHolder mChapterHelper;
    /**
     * Cleared by resetFirstOptionFlip each time a panel closes without being stacked.
     */
    public boolean mFirstAmmountFakeChanged = false;
    public TextView messageText;
    public View cell4Container;
    public TextView cell4SelfLeft;
    public View cell1TextContainer;
    public TextView totalPriceText;
    public EditText cell1SelfCenter;
    public TextView cell0VipSelfText;
    public EditText cell4SelfCenter;
    public View cell2TextContainer;
    public TextView couponDetailText;

/**
 * Builds the six animations once, then creates the popup window and registers this panel as its
 * host. Every translation is RELATIVE_TO_SELF, so 1.0 means one full width or height of the
 * animated view. fadeInAnimation rises from one height below, fadeOutAnim drops by one height,
 * alternateAnimation enters from one width to the right, and showAnimation leaves by one width to
 * the right.
 */
public PayPreviewPanel(Context context, ViewGroup contentContainer, PopupActionListener popupActionListener) {
		// 创建动画对象
		fadeInAnimation = new TranslateAnimation(
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // toXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 1.0f, // fromYDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f  // toYDelta
		);
	    fadeInAnimation.setDuration(DISPLAY_DURATION_MS2);
	    fadeInAnimation2 = new AlphaAnimation(0.0f, 1.0f);
	    fadeInAnimation2.setDuration(DISPLAY_DURATION_MS2);
	    // The 100 ms start offset makes the container fade run from 100 to 450 ms, overlapping the
	    // 350 ms slide of the panel.
	    fadeInAnimation2.setStartOffset(DISPLAY_DURATION_MS);
	    fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		// The container fade-out and the two exiting translations carry listeners that run when
		// those animations end. The entry animations have none.
		fadeOutAnimation.setAnimationListener(new FadeAnimationListener(this));
		fadeOutAnimation.setDuration(DISPLAY_DURATION_MS);
		fadeOutAnim = new TranslateAnimation(
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // toXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 1.0f  // toYDelta
		);
		fadeOutAnim.setDuration(DISPLAY_DURATION_MS);
		fadeOutAnim.setAnimationListener(new PreviewAnimationListener(this));
		alternateAnimation = new TranslateAnimation(
		    TranslateAnimation.RELATIVE_TO_SELF, 1.0f, // fromXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // toXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f  // toYDelta
		);
	    alternateAnimation.setDuration(DISPLAY_DURATION_MS2);
		showAnimation = new TranslateAnimation(
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 1.0f, // toXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f  // toYDelta
		);
		showAnimation.setDuration(DISPLAY_DURATION_MS);
		showAnimation.setAnimationListener(new PreviewAnimationListener(this));
		// context and mContext name the same Context. The multi-chapter code reads mContext and
		// the rest of the class reads context.
		this.context = mContext = context;
		this.contentContainer = contentContainer;
		// Any updateBuyType call must come after this point, because the bind methods move their
		// views into accountContainer or activityContainer, and both are taken from this window.
		this.popupWindow = new PayPopupWindow(this.contentContainer);
		popupWindow.popupHost = this;
		this.accountContainer = this.popupWindow.getContainerRoot();
		this.activityContainer = this.popupWindow.activityContainer;
		this.popupActionListener = popupActionListener;
		// popupActionListener and callback hold the same listener. mCallback is not set here.
		this.callback = popupActionListener;
	}

	/**
	 * Gives half-buy cell 2 its selected look: bindViews binds buttonBar to that cell's row and
	 * cell2Price to its price. selectProduct calls this for index 2 after applyTheme has reset
	 * every row, so only this row ends up highlighted, in the night or day accent.
	 */
	public final void updateSelectionStyle(Product themeChangeEvent) {
		if (NightModeHelper.isNightMode()) {
			if (this.buttonBar != null) {
				this.buttonBar.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
			}
			if (this.selectedTitle != null) {
				this.selectedTitle.setTextColor(Color.parseColor("#773214"));
			}
			if (this.cell2Price != null) {
				this.cell2Price.setTextColor(Color.parseColor("#773214"));
			}
		} else {
			if (this.buttonBar != null) {
				this.buttonBar.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
			}
			if (this.selectedTitle != null) {
				this.selectedTitle.setTextColor(Color.parseColor("#ff824a"));
			}
			if (this.cell2Price != null) {
				this.cell2Price.setTextColor(Color.parseColor("#ff824a"));
			}
		}
	}

    /**
     * Selects multi-chapter cell index. An index below the list size picks list entry index, and
     * an index equal to the size is the user-defined cell after the last entry. Example with three
     * entries: selectChapter(1) styles cell 1 and puts entry 1's price on the button, while
     * selectChapter(3) expands cell 3's input through applyOption, disables the confirm button and
     * shows a total of 0.
     */
    public final void selectChapter(int index) {
        if (adapterHolder == null || adapterHolder.chapters == null || adapterHolder.chapters.size() == 0) {
            return;
        }
        // Resets every multi-chapter cell to its unselected background and colours, so that only
        // the cell styled at the end of this method looks selected.
        applyTheme(NightModeHelper.isNightMode(), BuyType.MUTIBUY);
        // Reset the custom amount cells; the watcher is removed from each cell's own input
        if (cell1Root != null) {
            if (cell1Badge != null) {
                cell1Badge.setVisibility(View.VISIBLE);
            }
            if (actionView != null) {
                actionView.setVisibility(View.GONE);
                if (amountEdit1 != null) {
                    amountEdit1.removeTextChangedListener(inputWatcher);
                }
            }
        }
        if (cell2Root != null) {
            if (cell3Badge != null) {
                cell3Badge.setVisibility(View.VISIBLE);
            }
            if (buttonRow != null) {
                buttonRow.setVisibility(View.GONE);
                if (amountEdit2 != null) {
                    amountEdit2.removeTextChangedListener(inputWatcher);
                }
            }
        }
        if (cell4Root != null) {
            if (cell4Badge != null) {
                cell4Badge.setVisibility(View.VISIBLE);
            }
            if (cell4Panel != null) {
                cell4Panel.setVisibility(View.GONE);
                if (amountEdit3 != null) {
                    amountEdit3.removeTextChangedListener(inputWatcher);
                }
            }
        }
        if (buttonBar2 != null) {
            if (badgeLeft != null) {
                badgeLeft.setVisibility(View.VISIBLE);
            }
            if (cell3Root != null) {
                cell3Root.setVisibility(View.GONE);
                if (amountEdit4 != null) {
                    amountEdit4.removeTextChangedListener(inputWatcher);
                }
            }
        }

        int size = adapterHolder.chapters.size();
        currentItem = null;
        if (index < size) {
            // Clears focus from one amount input, chosen by the list size, so a custom entry typed
            // earlier no longer holds the keyboard.
            if (index != adapterHolder.chapters.size()) {
                switch (adapterHolder.chapters.size()) {
                    case 1:
                        if (amountEdit1 != null) {
                            amountEdit1.clearFocus();
                        }
                        break;
                    case 2:
                        if (amountEdit2 != null) {
                            amountEdit2.clearFocus();
                        }
                        break;
                    case 3:
                        if (amountEdit3 != null) {
                            amountEdit3.clearFocus();
                        }
                        break;
                    case 4:
                        if (amountEdit4 != null) {
                            amountEdit4.clearFocus();
                        }
                        break;
                    default:
                        break;
                }
            }
            // Hides the soft keyboard, because a list entry needs no typed count.
            CommonUtils.hideSoftKeyboard(physicalShadow);
            mLastSelectedIndex = 0;
            if (confirmButton != null) {
                confirmButton.setEnabled(true);
            }
            // The get cannot go past the end because index < size. A negative index still enters
            // this branch and makes get throw.
            currentItem = adapterHolder.chapters.get(index);
            // For payType 1 the balance line uses the affordable-beans string and the recharge
            // line is made INVISIBLE, which keeps its space. Any other payType shows the balance
            // and the recharge amount, plus the helper's hint as the message.
            if (currentItem.payType == 1) {
                if (mutilBuyLayout != null) {
                    mutilBuyLayout.setVisibility(View.VISIBLE);
                    if (mutilBuyBeanHint != null) {
                        mutilBuyBeanHint.setVisibility(View.VISIBLE);
                        // mutilBuyBeanHint is the same TextView as mutiChapterBeanText, and
                        // mutiDebi is the same as balanceText (see bindMultiChapterViews).
                        String haveBeanText = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), TextHelper.appendLongString(new StringBuilder(), adapterHolder.totalBeans, ""));
                        if (mutilBuyBeanHint != null) {
                            mutilBuyBeanHint.setText(haveBeanText);
                        }
                        if (mutiDebi != null) {
                            mutiDebi.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (confirmButton != null) {
                    // Reported before setText: reportButtonType returns without reporting when the
                    // button already shows the same text.
                    this.reportButtonType(currentItem.price);
                    confirmButton.setText(currentItem.price);
                }
                hideMessageText();
            } else {
                if (mutilBuyLayout != null) {
                    mutilBuyLayout.setVisibility(View.VISIBLE);
                }
                if (mutilBuyBeanHint != null) {
                    String buyRequired = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean), TextHelper.appendLongString(new StringBuilder(), adapterHolder.totalBeans, ""));
                    if (mutilBuyBeanHint != null) {
                        mutilBuyBeanHint.setText(buyRequired);
                    }
                    String rechargeRequired = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean), TextHelper.appendLongString(new StringBuilder(), currentItem.rechargeNeeded, ""));
                    if (mutiDebi != null) {
                        mutiDebi.setVisibility(View.VISIBLE);
                        mutiDebi.setText(rechargeRequired);
                    }

                }
                if (confirmButton != null) {
                    this.reportButtonType(currentItem.price);
                    confirmButton.setText(currentItem.price);
                }
                showMessage(adapterHolder.hintText);
            }
        } else {
            // An index at or past the end of the list is the user-defined cell. Its input opens
            // empty, and the confirm button stays disabled. The button text comes from chapterInfo
            // when it is present and from the default submit string otherwise.
            applyOption(index, "");
            if (confirmButton != null) {
                confirmButton.setEnabled(false);
            }
            hideMessageText();
            if (confirmButton != null) {
                ChapterInfo2 info = chapterInfo;
                if (info == null) {
                    // The escaped literal is one of the two labels that reportButtonType maps to a
                    // tracking type.
                    this.reportButtonType("\u8d2d\u4e70\u6240\u9009\u7ae0\u8282");
                    confirmButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
                } else {
                    this.reportButtonType(info.buyButtonText);
                    confirmButton.setText(chapterInfo.buyButtonText);
                }
            }
        }
        // For the user-defined cell currentItem is null, so the total line shows 0.
        updateTotalCount(currentItem);

        // The badge views are only ever shown here. Hiding them is left to hideBadge.
        if (currentItem != null && currentItem.badgeUrl != null) {
            if (badgeText != null) {
                badgeText.setVisibility(View.VISIBLE);
            }
            if (badgeImg != null) {
                badgeImg.setVisibility(View.VISIBLE);
            }
        }

        // Each cell has its own selected-style method, and the cells read different count fields:
        // cells 0 and 4 show count, cell 1 shows chapterCount, and cells 2 and 3 show
        // selectedCount. Indexes above 4 get no style.
        switch (index) {
            case 0:
                applyRechargeStyle(currentItem);
                break;
            case 1:
                bindMutiChapterState(currentItem);
                break;
            case 2:
                applyCell2Style(currentItem);
                break;
            case 3:
                applyCell3Style(currentItem);
                break;
            case 4:
                applySelfBuyStyle(currentItem);
                break;
            default:
                break;
        }
        // Cell 4's tag container is hidden whenever a lower cell is picked. The call has no null
        // check, so the multi-chapter layout must be bound.
        if (index < 4) {
            cell4TagContainer.setVisibility(View.GONE);
        }

        // Stored so that bind can reselect this cell and reportOptionClick can name it.
        chapterOption = index;

    }


    /**
     * Fills the half-buy sheet from pageAdapter: the header and bottom texts, the balance line,
     * and one row per product for up to six products. A product whose isInitDefault is "1" is
     * selected as soon as it is filled. If several are flagged the last one wins, because each
     * selectProduct call first resets all rows. With more than five products, the amount minus the
     * bean balance then preselects a row.
     */
    public final void fillCells(int amount) {

        if (pageAdapter == null) {
            return;
        }
        if (backContainer != null) {
            backContainer.setVisibility(View.VISIBLE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }

        if (topOperationText != null) {
            // An empty or null shortBeansText falls back to the default top-operation string.
            if (TextUtils.isEmpty(pageAdapter.shortBeansText)) {
                topOperationText.setText(context.getResources().getString(R.string.novel_pay_preview_half_buy_top_operation));
            } else {
                topOperationText.setText(pageAdapter.shortBeansText);
            }
        }

        if (bottomOperationContainer != null) {
            bottomOperationContainer.setVisibility(View.VISIBLE);
        }
        if (bottomOperationText != null) {
            bottomOperationText.setText(pageAdapter.chargeText);
        }

        if (bottomBar2 != null) {
            bottomBar2.setVisibility(View.VISIBLE);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }

        if (accountBalanceText != null) {
            // The balance line is the formatted bean string followed directly by the formatted
            // coupon string, both taken from pageAdapter.
            String text = TextHelper.newBuilder(String.format(context.getString(R.string.novel_pay_preview_half_buy_balance_bean), pageAdapter.rechargeBeans)).append(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_balance_coupon), pageAdapter.coupons)).toString();
            accountBalanceText.setText(text);
        }

        // A null or empty product list leaves every row as the layout has it, while the header and
        // balance line above are still filled.
        if (pageAdapter.products != null && pageAdapter.products.size() > 0) {
            if (dividerLine != null) {
                dividerLine.setVisibility(View.VISIBLE);
            }
            if (cell0Text != null) {
                cell0Text.setText(pageAdapter.products.get(0).desc);
            }
            if (cell0Price != null) {
                cell0Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.products.get(0).price));
            }
            // TextUtils.equals returns false for a null isInitDefault, so a missing flag never
            // selects the row.
            if (TextUtils.equals("1", pageAdapter.products.get(0).isInitDefault)) {
                this.selectProduct(0);
            }

            // Tag colours go through Color.parseColor, which throws IllegalArgumentException on a
            // malformed value. isCellVisible only checks that the strings are non-empty.
            if (this.isCellVisible(pageAdapter.products.get(0))) {
                if (this.cell0TagContainer != null) {
                    this.cell0TagContainer.setVisibility(View.VISIBLE);
                }
                if (this.cell0TagText != null) {
                    this.cell0TagText.setText(pageAdapter.products.get(0).tagText);
                    this.cell0TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? pageAdapter.products.get(0).extra : pageAdapter.products.get(0).tagFontColor));
                }
                if (this.cell0TagIcon2 != null) {
                    this.cell0TagIcon2.setImageUrl( NightModeHelper.isNightMode() ? pageAdapter.products.get(0).status : pageAdapter.products.get(0).tagImage);
                    // The width task is posted to the icon's message queue, so it runs on the UI
                    // thread after this fill has returned.
                    this.cell0TagIcon2.post(new ViewMinWidthTaskB(this));
                }
            }
            if (pageAdapter.products.size() > 1) {
                if (cell1Row != null) {
                    cell1Row.setVisibility(View.VISIBLE);
                }
                if (cell1Text != null) {
                    cell1Text.setText(pageAdapter.products.get(1).desc);
                }
                if (cell1Price != null) {
                    cell1Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.products.get(1).price));
                }
                if (TextUtils.equals("1", pageAdapter.products.get(1).isInitDefault)) {
                    this.selectProduct(1);
                }

                if (this.isCellVisible(pageAdapter.products.get(1))) {
                    if (this.cell1TagContainer != null) {
                        this.cell1TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.cell1TagText != null) {
                        this.cell1TagText.setText(pageAdapter.products.get(1).tagText);
                        this.cell1TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? pageAdapter.products.get(1).extra : pageAdapter.products.get(1).tagFontColor));
                    }
                    if (this.cell1TagIcon != null) {
                        this.cell1TagIcon.setImageUrl( NightModeHelper.isNightMode() ? pageAdapter.products.get(1).status : pageAdapter.products.get(1).tagImage);
                        this.cell1TagIcon.post(new MinWidthTask2(this));
                    }
                }
            }
            if (pageAdapter.products.size() > 2) {
                if (buttonBar != null) {
                    buttonBar.setVisibility(View.VISIBLE);
                }
                if (this.cell2Text != null) {
                    this.cell2Text.setText(pageAdapter.products.get(2).desc);
                }
                if (this.cell2Price != null) {
                    this.cell2Price.setText(String.format(this.context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.products.get(2).price));
                }
                if (TextUtils.equals("1", pageAdapter.products.get(2).isInitDefault)) {
                    this.selectProduct(2);
                }

                if (this.isCellVisible(pageAdapter.products.get(2))) {
                    if (this.cell2TagContainer2 != null) {
                        this.cell2TagContainer2.setVisibility(View.VISIBLE);
                    }
                    if (this.cell2TagText != null) {
                        this.cell2TagText.setText(pageAdapter.products.get(2).tagText);
                        this.cell2TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? pageAdapter.products.get(2).extra : pageAdapter.products.get(2).tagFontColor));
                    }
                    if (this.cell2TagIcon != null) {
                        this.cell2TagIcon.setImageUrl( NightModeHelper.isNightMode() ? pageAdapter.products.get(2).status : pageAdapter.products.get(2).tagImage);
                        this.cell2TagIcon.post(new MinWidthRunnable(this));
                    }
                }
            }

            if (pageAdapter.products.size() > 3) {
                if (cell3Row != null) {
                    cell3Row.setVisibility(View.VISIBLE);
                }
                if (cell3Text != null) {
                    cell3Text.setText(pageAdapter.products.get(3).desc);
                }
                if (cell3Price != null) {
                    cell3Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.products.get(3).price));
                }
                if (TextUtils.equals("1", pageAdapter.products.get(3).isInitDefault)) {
                    this.selectProduct(3);
                }

                if (this.isCellVisible(pageAdapter.products.get(3))) {
                    if (this.cell3TagContainer != null) {
                        this.cell3TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.cell3TagText != null) {
                        this.cell3TagText.setText(pageAdapter.products.get(3).tagText);
                        this.cell3TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? pageAdapter.products.get(3).extra : pageAdapter.products.get(3).tagFontColor));
                    }
                    if (this.cell3TagIcon != null) {
                        this.cell3TagIcon.setImageUrl( NightModeHelper.isNightMode() ? pageAdapter.products.get(3).status : pageAdapter.products.get(3).tagImage);
                        this.cell3TagIcon.post(new WidthSyncTask(this));
                    }
                }
            }

            if (pageAdapter.products.size() > 4) {
                if (cell4Row != null) {
                    cell4Row.setVisibility(View.VISIBLE);
                }
                if (cell4Text != null) {
                    cell4Text.setText(pageAdapter.products.get(4).desc);
                }
                if (cell4Price != null) {
                    cell4Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.products.get(4).price));
                }
                if (TextUtils.equals("1", pageAdapter.products.get(4).isInitDefault)) {
                    this.selectProduct(4);
                }

                if (this.isCellVisible(pageAdapter.products.get(4))) {
                    if (this.cell4TagContainer2 != null) {
                        this.cell4TagContainer2.setVisibility(View.VISIBLE);
                    }
                    if (this.cell4TagText2 != null) {
                        this.cell4TagText2.setText(pageAdapter.products.get(4).tagText);
                        this.cell4TagText2.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? pageAdapter.products.get(4).extra : pageAdapter.products.get(4).tagFontColor));
                    }
                    if (this.cell4TagIcon2 != null) {
                        this.cell4TagIcon2.setImageUrl( NightModeHelper.isNightMode() ? pageAdapter.products.get(4).status : pageAdapter.products.get(4).tagImage);
                        this.cell4TagIcon2.post( new ViewMinWidthTaskA(this));
                    }
                }
            }

            if (pageAdapter.products.size() > 5) {
                if (cell5Row != null) {
                    cell5Row.setVisibility(View.VISIBLE);
                }
                if (cell5Text != null) {
                    cell5Text.setText(pageAdapter.products.get(5).desc);
                }
                if (cell5Price != null) {
                    cell5Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.products.get(5).price));
                }
                if (TextUtils.equals("1", pageAdapter.products.get(5).isInitDefault)) {
                    this.selectProduct(5);
                }

                if (this.isCellVisible(pageAdapter.products.get(5))) {
                    if (this.cell5TagContainer != null) {
                        this.cell5TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.cell5TagText != null) {
                        this.cell5TagText.setText(pageAdapter.products.get(5).tagText);
                        this.cell5TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? pageAdapter.products.get(5).extra : pageAdapter.products.get(5).tagFontColor));
                    }

                    if (this.cell5TagIcon != null) {
                        this.cell5TagIcon.setImageUrl( NightModeHelper.isNightMode() ? pageAdapter.products.get(5).status : pageAdapter.products.get(5).tagImage);
                        this.cell5TagIcon.post(new MinWidthRetryTask(this));
                    }
                }

                // Only reached with six or more products. A rechargeBeans value that does not
                // parse is logged and leaves amount unchanged.
                try {
                    amount -= Integer.parseInt(pageAdapter.rechargeBeans);
                } catch (Exception e) {
                    NovelLog.d("PayPreviewPanel", e.toString());
                }
                if (amount > 0) {
                    // Preselect the first product whose price (in cents) covers the remaining amount
                    int index = 0;
                    // Prices are parsed outside any catch, so a price that does not parse throws
                    // out of fillCells. Example: with 1000 left after the balance and prices "6"
                    // and "12", 1000 > 600 moves the index on, 1000 > 1200 fails, and the index
                    // stops at 1.
                    while (index < pageAdapter.products.size() && amount > Integer.parseInt(pageAdapter.products.get(index).price) * 100) {
                        ++index;
                    }
                    // When no product covers the amount, selectedIndex records Integer.MAX_VALUE
                    // while the first row is the one highlighted.
                    selectedIndex = index >= pageAdapter.products.size() ? Integer.MAX_VALUE : index;
                    this.selectProduct(index >= pageAdapter.products.size() ? 0 : index);
                }
            }
        }
    }

    /**
     * Opens one panel. It notifies callback, inflates and binds the layout, installs touch
     * listeners, themes the layout, fills discount or account data, then starts the entry
     * animation. If no panel is being stacked (firstOptionFlipped and accountMode both false), it
     * also shows the popup at the bottom and fades the container in. chapterBuyInfo is
     * dereferenced for ordinals 0 and 1 without a null check.
     */
    public void updateBuyType(final BuyType type, final ChapterInfo.ChapterBuyInfo chapterBuyInfo) {
        if (type == BuyType.MUTIBUY && this.callback != null) {
            this.callback.onOpen();
        }
        if (type == BuyType.HALFBUY && this.callback != null) {
            this.callback.onClose();
        }
        inflatePanel(type);
        if (this.dialogRoot != null) {
            // Touch listeners go onto every panel root that is non-null, which includes roots left
            // from panels opened earlier.
            this.dialogRoot.setOnTouchListener(new MoveTouchListener(this));
        }
        if (this.contentFrame != null) {
            this.contentFrame.setOnTouchListener(new PreviewTouchListener(this));
        }
        if (this.halfBuyView != null) {
            this.halfBuyView.setOnTouchListener(new MoveTouchListener(this));
        }

        // The theme is applied before the data fill below. The tag colours that the fill sets
        // therefore stay, and are not overwritten by the theme.
        if (!NightModeHelper.isNightMode()) {
            applyTheme(false, type);
        } else {
            applyTheme(true, type);
        }

        // The page content and the shown view follow the position of the buy type in BuyType.
        switch (type.ordinal()) {
            // Ordinal 0 is the layout that inflatePanel treats as the discount page. Each details
            // row is an array of strings: [0] is the line description, [1] its value, [2] an
            // optional hint and [3] an optional tag. Rows past the fourth are skipped. Example: a
            // row {"A", "B"} shows A and B and leaves the hint and tag untouched.
            case 0: {
                if (chapterBuyInfo.discount != null) {
                    couponText.setText(chapterBuyInfo.discount.title);
                    if (chapterBuyInfo.discount.details != null) {
                        for (int i = 0; i < chapterBuyInfo.discount.details.length; i++) {
                            if (i < optionLabels.length) {
                                optionLabels[i].setVisibility(View.VISIBLE);
                                optionTexts[i].setVisibility(View.VISIBLE);
                                if (chapterBuyInfo.discount.details[i].length > 0) {
                                    optionLabels[i].setText(chapterBuyInfo.discount.details[i][0]);
                                }
                                if (chapterBuyInfo.discount.details[i].length > 1) {
                                    optionTexts[i].setText(chapterBuyInfo.discount.details[i][1]);
                                }
                                if (chapterBuyInfo.discount.details[i].length > 2) {
                                    String hintText = chapterBuyInfo.discount.details[i][2];
                                    if (!TextUtils.isEmpty(hintText) && optionHints[i] != null) {
                                        optionHints[i].setVisibility(View.VISIBLE);
                                        optionHints[i].setText(hintText);
                                    }
                                }
                                if (chapterBuyInfo.discount.details[i].length > 3) {
                                    String tagText = chapterBuyInfo.discount.details[i][3];
                                    if (!TextUtils.isEmpty(tagText) && optionTags[i] != null) {
                                        optionTags[i].setVisibility(View.VISIBLE);
                                        optionTags[i].setText(tagText);
                                    }
                                }
                                // The drawn tag needs exactly nine entries with entries 4 to 8 all
                                // non-empty. Any other length, or one blank entry among them,
                                // skips the tag for that line.
                                if (chapterBuyInfo.discount.details[i].length == 9
                                        && !TextUtils.isEmpty(chapterBuyInfo.discount.details[i][4])
                                        && !TextUtils.isEmpty(chapterBuyInfo.discount.details[i][5])
                                        && !TextUtils.isEmpty(chapterBuyInfo.discount.details[i][6])
                                        && !TextUtils.isEmpty(chapterBuyInfo.discount.details[i][7])
                                        && !TextUtils.isEmpty(chapterBuyInfo.discount.details[i][8])) {
                                    /*
                                    chapterBuyInfo.discount.details[i][4] 字体颜色白天模式
                                    chapterBuyInfo.discount.details[i][5] 标签文字，白天夜间均为此字段
                                    chapterBuyInfo.discount.details[i][6] 底层图片url，白天模式
                                    chapterBuyInfo.discount.details[i][7] 字体颜色夜间模式
                                    chapterBuyInfo.discount.details[i][8] 底层图片url，夜间模式
                                     */
                                    lineTagTexts[i].setVisibility(View.VISIBLE);
                                    coverImages[i].setVisibility(View.VISIBLE);
                                    lineTagTexts[i].setTextColor(Color.parseColor(NightModeHelper.isNightMode() ?
                                            chapterBuyInfo.discount.details[i][7] :
                                            chapterBuyInfo.discount.details[i][4]));
                                    lineTagTexts[i].setText(chapterBuyInfo.discount.details[i][5]);
                                    coverImages[i].setImageUrl(NightModeHelper.isNightMode() ? chapterBuyInfo.discount.details[i][8] : chapterBuyInfo.discount.details[i][6]);
                                    coverImages[i].post(new PopupMinWidthTask(this, i));
                                }
                            }
                        }
                    }
                    // sumUp fills the total line (payTitle) and its value (sumUpDescText). saveAll
                    // fills only its description.
                    if (chapterBuyInfo.discount.sumUp != null) {
                        payTitle.setText(chapterBuyInfo.discount.sumUp.desc);
                        sumUpDescText.setText(chapterBuyInfo.discount.sumUp.value);
                    }
                    if (chapterBuyInfo.discount.saveAll != null) {
                        saveAllDescText.setText(chapterBuyInfo.discount.saveAll.desc);
                    }
                }
                break;
            }
            // Ordinal 1 is the account layout. The four detail keys fill the four corner texts,
            // and a missing key gives null, which a TextView displays as empty.
            case 1: {
                if (chapterBuyInfo.account != null) {
                    balanceText.setText(chapterBuyInfo.account.title);
                    if (chapterBuyInfo.account.details != null) {
                        leftUpText.setText(chapterBuyInfo.account.details.get("left-up"));
                        leftBottomText.setText(chapterBuyInfo.account.details.get("left-bottom"));
                        rightUpText.setText(chapterBuyInfo.account.details.get("right-up"));
                        rightBottomText.setText(chapterBuyInfo.account.details.get("right-bottom"));
                    }
                    if (chapterBuyInfo.account.hint != null) {
                        descriptionText.setText(chapterBuyInfo.account.hint);
                    }
                }
                break;
            }
        }

        // Plays the entry animation of the panel just inflated. A stacked panel (the discount page
        // with firstOptionFlipped, or half-buy with accountMode) slides in from the right, and
        // every other panel rises from below.
        switch (type.ordinal()) {
            case 0: {
                dialogRoot.setVisibility(View.VISIBLE);
                dialogRoot.startAnimation(firstOptionFlipped ? alternateAnimation : fadeInAnimation);
                break;
            }
            case 1: {
                accountView.setVisibility(View.VISIBLE);
                accountView.startAnimation(fadeInAnimation);
                break;
            }
            case 2: {
                contentFrame.setVisibility(View.VISIBLE);
                contentFrame.startAnimation(fadeInAnimation);
                NovelPayEvents.reportPayChapters("show");
                break;
            }
            case 3: {
                halfBuyView.setVisibility(View.VISIBLE);
                halfBuyView.startAnimation(accountMode ? alternateAnimation : fadeInAnimation);
            }
        }

        // Only the first panel of a sheet shows the popup and fades the container in. A stacked
        // panel opens inside the popup that is already showing.
        if (!firstOptionFlipped && !accountMode) {
            if (this.popupWindow != null) {
                // popupHost is set to this panel in the constructor, and onReset in this class
                // does nothing.
                if (this.popupWindow.popupHost != null) {
                    ((PayPreviewPanel) this.popupWindow.popupHost).onReset();
                }
                // showAtLocation is skipped while the window already shows, so repeated calls do
                // not show it a second time.
                if (!this.popupWindow.isShowing()) {
                    this.popupWindow.showAtLocation(this.popupWindow.anchorView, Gravity.BOTTOM, 0, 0);
                }
            }
            if (this.accountContainer != null) {
                this.accountContainer.startAnimation(this.fadeInAnimation2);
            }
        }
    }

    /**
     * Gives half-buy cell 4 its selected look. bindViews binds cell4Row and cell4Price to that
     * row. selectProduct calls this for index 4 after applyTheme has reset all rows.
     */
    public final void applySelectedTheme(Product event) {
        if (NightModeHelper.isNightMode()) {
            if (cell4Row != null) {
                cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell4Title != null) {
                cell4Title.setTextColor(Color.parseColor("#773214"));
            }
            if (cell4Price != null) {
                cell4Price.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (cell4Row != null) {
                cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell4Title != null) {
                cell4Title.setTextColor(Color.parseColor("#ff824a"));
            }
            if (cell4Price != null) {
                cell4Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }
    }

    /**
     * Redraws the multi-chapter summary from payInfo and chapterBuyHelper: the badge, the discount
     * banner in the expanded cell's tag views, the total line, the bean lines and the button text.
     * chapterBuyHelper.payCount is read without a null check, so the helper must be set, for
     * example by bind.
     */
    public final void refreshPreview() {
        // Only refresh when the selected index matches the loaded info
        if (payInfo == null || selectedIndex == 0 || selectedIndex != payInfo.chapterIndex) {
            return;
        }
        confirmButton.setEnabled(true);
        if (payInfo != null && payInfo.balanceInfo != null) {
            if (vipIcon != null) {
                vipIcon.setVisibility(View.VISIBLE);
            }
            if (badgeIcon != null) {
                badgeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Without balance info, the badge text and icon become INVISIBLE.
            hideBadge();
        }
        // The banner is shown only when its title, colors and icons are all present
        if (payInfo != null && payInfo.detail != null && contentDivider != null && currentText != null && cell3Icon != null) {
            if (TextUtils.isEmpty(payInfo.detail.title) || TextUtils.isEmpty(payInfo.detail.dayColor)
                    || TextUtils.isEmpty(payInfo.detail.dayIcon) || TextUtils.isEmpty(payInfo.detail.nightColor)
                    || TextUtils.isEmpty(payInfo.detail.nightIcon)) {
                contentDivider.setVisibility(View.GONE);
            } else {
                contentDivider.setVisibility(View.VISIBLE);
                currentText.setText(payInfo.detail.title);
                currentText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? payInfo.detail.nightColor : payInfo.detail.dayColor));
                cell3Icon.setImageUrl(NightModeHelper.isNightMode() ? payInfo.detail.nightIcon : payInfo.detail.dayIcon);
                cell3Icon.post(new PreviewWidthTask(this));
            }
        }

        // The line starts with chapterBuyHelper.payCount and fills the total-pay template with
        // payInfo.totalCount. totalPayText is the same view as mTotalCountView, so both total
        // methods write to it.
        String totalPayStr = chapterBuyHelper.payCount + String.format(context.getString(R.string.novel_pay_preview_total_pay_count),
                payInfo == null ? Integer.valueOf(0) : TextHelper.appendLongString(new StringBuilder(), payInfo.totalCount, ""));
        if (totalPayText != null) {
            totalPayText.setText(totalPayStr);
        }
        if (confirmButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
        }

        // buyType 1 shows the bean balance and hides the recharge line. Any other value shows the
        // balance and the amount to recharge, and ends with the helper's hint.
        if (payInfo.buyType == 1) {
            if (balanceRow != null) {
                balanceRow.setVisibility(View.VISIBLE);
                if (mutiChapterBeanText != null) {
                    mutiChapterBeanText.setVisibility(View.VISIBLE);
                    String beanStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), TextHelper.appendLongString(new StringBuilder(), chapterBuyHelper.beanCount, ""));
                    if (mutiChapterBeanText != null) {
                        mutiChapterBeanText.setText(beanStr);
                    }
                }
                if (rechargeHintText != null) {
                    rechargeHintText.setVisibility(View.INVISIBLE);
                }
            }

            // Update confirm button text
            if (confirmButton != null) {
                // Reported before setText, for the same reason as in selectChapter.
                reportButtonType(payInfo.buttonText);
                confirmButton.setText(payInfo.buttonText);
            }
        } else {
            if (balanceRow != null) {
                balanceRow.setVisibility(View.VISIBLE);
            }
            if (mutiChapterBeanText != null) {
                String cell3SubStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean), chapterBuyHelper == null ? "" : TextHelper.appendLongString(new StringBuilder(), chapterBuyHelper.beanCount, ""));
                if (mutiChapterBeanText != null) {
                    mutiChapterBeanText.setText(cell3SubStr);
                }
                String rechargeHintStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean), TextHelper.appendLongString(new StringBuilder(), payInfo.rechargeCount, ""));
                if (rechargeHintText != null) {
                    rechargeHintText.setVisibility(View.VISIBLE);
                    rechargeHintText.setText(rechargeHintStr);
                }
            }
            if (confirmButton != null) {
                reportButtonType(payInfo.buttonText);
                confirmButton.setText(payInfo.buttonText);
            }

            // A null or empty hint hides the message line through showMessage.
            showMessage(chapterBuyHelper != null ? chapterBuyHelper.hintText : "");
        }
    }

    /**
     * Gives row 3 of the half-buy sheet its selected look; selectProduct calls it for that index.
     * It colours cell3Text and cell3Price, which bindViews binds to that row, and also cell3Root
     * when that field is set.
     */
    public final void applyChapterItemStyle(Product sticker) {
        if (NightModeHelper.isNightMode()) {
            if (cell3Root != null) {
                cell3Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor(CELL3_COLOR_NIGHT));
            }
            if (cell3Price != null) {
                cell3Price.setTextColor(Color.parseColor(CELL3_COLOR_NIGHT));
            }
        } else {
            if (cell3Root != null) {
                cell3Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor(CELL3_COLOR));
            }
            if (cell3Price != null) {
                cell3Price.setTextColor(Color.parseColor(CELL3_COLOR));
            }
        }
    }

    /**
     * Gives multi-chapter cell 4 its selected look; it is the user-defined cell when the list has
     * four entries. The cell shows the item's count, or the self-count placeholder when item3 is
     * null, and cell4Edit takes focus.
     */
    public final void applySelfBuyStyle(AdapterHolder.ChapterItem item3) {
        if (NightModeHelper.isNightMode()) {
            if (cell4Root != null) {
                cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor(CELL4_COLOR_NIGHT));

                if (item3 != null) {
                    cell4Text.setText(String.valueOf(item3.count));
                } else {
                    cell4Text.setText(context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (cell4Subtext != null) {
                cell4Subtext.setTextColor(Color.parseColor(CELL4_COLOR_NIGHT));
            }
            if (cell4Edit != null) {
                cell4Edit.setFocusable(true);
                cell4Edit.requestFocus();
                cell4Edit.setTextColor(Color.parseColor("#666666"));
                // Setting the input's own text again runs any watcher attached to it, and the
                // cursor is then moved to the end. An empty input instead hides the recharge hint
                // and the badge.
                if (!TextUtils.isEmpty(cell4Edit.getText())) {
                    cell4Edit.setText(cell4Edit.getText());
                    TextHelper.moveCursorToEnd(cell4Edit);
                } else {
                    cell4Edit.setSelection(0);
                    if (rechargeHintText != null) {
                        rechargeHintText.setVisibility(View.INVISIBLE);
                    }
                    hideBadge();
                }

            }
            if (cell4SelfRight != null) {
                cell4SelfRight.setTextColor(Color.parseColor(CELL4_COLOR_NIGHT));
            }
        } else {
            if (cell4Root != null) {
                cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor(CELL4_COLOR));
                if (item3 != null) {
                    cell4Text.setText(String.valueOf(item3.count));
                } else {
                    cell4Text.setText(context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (cell4Subtext != null) {
                cell4Subtext.setTextColor(Color.parseColor(CELL4_COLOR));
            }
            if (cell4Edit != null) {
                cell4Edit.setFocusable(true);
                cell4Edit.requestFocus();
                cell4Edit.setTextColor(Color.parseColor("#1f1f1f"));
                if (!TextUtils.isEmpty(cell4Edit.getText())) {
                    cell4Edit.setText(cell4Edit.getText());
                    TextHelper.moveCursorToEnd(cell4Edit);
                } else {
                    cell4Edit.setSelection(0);
                    if (rechargeHintText != null) {
                        rechargeHintText.setVisibility(View.INVISIBLE);
                    }
                    hideBadge();
                }
            }
            if (cell4SelfRight != null) {
                cell4SelfRight.setTextColor(Color.parseColor(CELL4_COLOR));
            }
        }
        // The VIP line is coloured NC1 and filled through bindItemText. That call hides the line
        // for an empty item text and leaves it untouched for a null item.
        if (buyHintText != null) {
            buyHintText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindItemText(buyHintText, item3);
        }
    }

    /**
     * Gives multi-chapter cell 0 its selected look (selectChapter index 0). bonusText is that
     * cell's count and amountEdit0 its input. A null item0 shows the self-count placeholder
     * instead of a count.
     */
    public final void applyRechargeStyle(AdapterHolder.ChapterItem item0) {
        if (NightModeHelper.isNightMode()) {
            if (cell0Root != null) {
                cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (bonusText != null) {
                bonusText.setTextColor(Color.parseColor("#773214"));
                if (item0 != null) {
                    bonusText.setText(String.valueOf(item0.count));
                } else {
                    bonusText.setText(context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (cell0SelfLeft != null) {
                cell0SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            // Focus moves to the cell's input. A non-empty input has its text set again and the
            // cursor moved to the end, while an empty one gets its selection at 0.
            if (amountEdit0 != null) {
                amountEdit0.setFocusable(true);
                amountEdit0.requestFocus();
                amountEdit0.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(amountEdit0.getText())) {
                    amountEdit0.setText(amountEdit0.getText());
                    TextHelper.moveCursorToEnd(amountEdit0);
                } else {
                    amountEdit0.setSelection(0);
                }
            }
            if (balanceLabelText != null) {
                balanceLabelText.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell0Root != null) {
                cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (bonusText != null) {
                bonusText.setTextColor(Color.parseColor("#ff824a"));
                if (item0 != null) {
                    bonusText.setText(String.valueOf(item0.count));
                } else {
                    bonusText.setText(context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (cell0SelfLeft != null) {
                cell0SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (amountEdit0 != null) {
                amountEdit0.setFocusable(true);
                amountEdit0.requestFocus();
                amountEdit0.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(amountEdit0.getText())) {
                    amountEdit0.setText(amountEdit0.getText());
                    TextHelper.moveCursorToEnd(amountEdit0);
                } else {
                    amountEdit0.setSelection(0);
                }
            }
            if (balanceLabelText != null) {
                balanceLabelText.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell0VipText != null) {
            cell0VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindItemText(cell0VipText, item0);
        }
    }

    /**
     * Inflates the layout for the given panel type into the content container and binds it.
     */
    public final void inflatePanel(BuyType type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Ordinals map to layouts as follows: 0 is the discount detail, 1 the account detail, 2
        // the multi-chapter panel and 3 the half-buy panel. Any other ordinal inflates nothing. A
        // null contentContainer also inflates nothing and leaves inflatedRoot unchanged.
        int ordinal = type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        ViewGroup container = this.contentContainer;
                        if (container != null) {
                            // Because attachToRoot is true, inflate returns the container itself.
                            // inflatedRoot is therefore contentContainer, and each bind method
                            // searches the whole container and then moves the view it finds out of
                            // it.
                            inflatedRoot = inflater.inflate(R.layout.novel_pay_preview_half_buy, container,
                                    true);
                            // clickListener must exist before bindViews, which hands it to the
                            // half-buy rows and the pay button.
                            clickListener = new PayPanelClickListener(this);
                            bindViews();
                        }
                    }
                } else {
                    ViewGroup container = this.contentContainer;
                    if (container != null) {
                        inflatedRoot = inflater.inflate(R.layout.novel_pay_preview_buy_muti_chapters,
                                container, true);
                        // Both objects must exist before bindMultiChapterViews, which registers
                        // cellClickListener on the cells and on the button.
                        cellClickListener = new BuyChapterClickListener(this);
                        inputWatcher = new QuantityTextWatcher(this);
                        bindMultiChapterViews();
                    }
                }
            } else {
                ViewGroup container = this.contentContainer;
                if (container != null) {
                    inflatedRoot = inflater.inflate(R.layout.novel_pay_preview_account_detail, container,
                            true);
                    inflateAccountView();
                }
            }
        } else {
            ViewGroup container = this.contentContainer;
            if (container != null) {
                inflatedRoot = inflater.inflate(R.layout.novel_pay_preview_discount_detail, container, true);
                bindDiscountViews();
            }
        }
    }

    /**
     * Dispatches taps by view id. The discount title and detail icon open the discount info page.
     * The close and back ids animate their panel out and fade the container, or return to the
     * panel below when that panel was stacked. The coupon tip and its arrow open the discount page
     * over the multi-chapter panel. Every other id is ignored, including the panel roots that
     * register this listener.
     */
    @Override
    public void onClick(View view) {
        // The title and the detail icon go straight to the page launch in the final else.
        if (view.getId() != R.id.discount_title && view.getId() != R.id.discount_detail_icon) {
            ViewGroup group;
            // Account close: slides the account panel down and fades the whole container out.
            if (view.getId() == R.id.account_close) {
                View view1 = accountView;
                if (view1 != null) {
                    view1.startAnimation(fadeOutAnim);
                }
                group = accountContainer;
                if (group != null) {
                    group.startAnimation(fadeOutAnimation);
                }
            } else if (view.getId() != R.id.discount_close && view.getId() != R.id.discount_back_icon) {
                int id1 = view.getId();
                int sdv_half_buy_goback = R.id.sdv_half_buy_goback;
                if (id1 != sdv_half_buy_goback && view.getId() != R.id.image_half_buy_close_icon) {
                    if (view.getId() != R.id.image_buy_muti_close_icon) {
                        if (view.getId() != R.id.tv_pay_preview_coupon_detail_tip
                                && view.getId() != R.id.iv_pay_preview_coupon_detail_arrow) {
                            // Any other id ends here, including the root views that take this
                            // listener.
                            return;
                        }
                        // Coupon tip: open the discount detail on top of the current panel
                        CommonUtils.hideSoftKeyboard(view);
                        NovelPayEvents.reportDiscountDetail("click");
                        // The quote's discount block is shown as the buy info's discount. With no
                        // quote or no discount block the tap does nothing.
                        ChapterInfo.ChapterBuyInfo discountArgs = null;
                        // The JSON built here has a single key, "discount", whose value is the
                        // discountInfo string. parseBuyInfo reads it like a full buy info. A
                        // JSONException leaves discountArgs null.
                        if (payInfo != null && !TextUtils.isEmpty(payInfo.discountInfo)) {
                            try {
                                JSONObject buyJson = new JSONObject();
                                buyJson.put("discount", payInfo.discountInfo);
                                discountArgs = ChapterInfo.parseBuyInfo(buyJson.toString());
                            } catch (JSONException e) {
                                discountArgs = null;
                            }
                        }
                        if (discountArgs != null && discountArgs.discount != null) {
                            // The flag makes the discount close button play showAnimation and
                            // return to the previous panel.
                            firstOptionFlipped = true;
                            // Opens the discount layout with the flag already set, so the page
                            // slides in from the right and the popup and container are left as
                            // they are.
                            updateBuyType(BuyType.DISCOUNT, discountArgs);
                            ImageView couponDetailArrow = this.couponDetailArrow;
                            if (couponDetailArrow != null) {
                                couponDetailArrow.setVisibility(View.GONE);
                            }
                            View couponDetailEntry = this.couponDetailEntry;
                            if (couponDetailEntry != null) {
                                // Clearing the entry's listener means a second tap cannot open
                                // another discount page while this one is open.
                                couponDetailEntry.setOnClickListener(null);
                            }
                            View view1 = discountBackContainer;
                            if (view1 != null) {
                                view1.setVisibility(View.VISIBLE);
                            }
                            ImageView view2 = discountBackIcon;
                            if (view2 != null) {
                                view2.setOnClickListener(this);
                                return;
                            }
                        }
                        return;
                    }
                    // Multi-chapter close: hides the keyboard for the panel and for its custom
                    // count input, slides the panel down and fades the container.
                    CommonUtils.hideSoftKeyboard(this.contentFrame);
                    View contentFrame = this.contentFrame;
                    if (contentFrame != null) {
                        contentFrame.startAnimation(fadeOutAnim);
                        if (customCountInput != null) {
                            CommonUtils.hideSoftKeyboard(customCountInput);
                        }
                    }
                    group = accountContainer;
                    if (group != null) {
                        group.startAnimation(fadeOutAnimation);
                    }
                } else {
                    // Reports "getback" for the back button and "close" for the close icon.
                    NovelPayEvents.reportChargeHalf("click", sourceTag,
                            view.getId() == sdv_half_buy_goback ? "getback" : "close");
                    View view1 = halfBuyView;
                    if (view1 != null) {
                        view1.startAnimation(accountMode ? showAnimation : fadeOutAnim);
                        // Opened from the multi-chapter panel: go back to it instead of closing
                        if (this.contentFrame != null && accountMode) {
                            return;
                        }
                    }
                    group = accountContainer;
                    if (group != null) {
                        group.startAnimation(fadeOutAnimation);
                    }
                }
            } else {
                // A tap within 500 ms of the previous one is dropped.
                if (ClickUtils.isFastClick(500L)) {
                    return;
                }
                View view1 = dialogRoot;
                if (view1 != null) {
                    view1.startAnimation(firstOptionFlipped ? showAnimation : fadeOutAnim);
                    // Opened from the coupon tip: go back to the previous panel instead of closing
                    if (this.contentFrame != null && firstOptionFlipped) {
                        return;
                    }
                }
                group = accountContainer;
                if (group != null) {
                    group.startAnimation(fadeOutAnimation);
                }
            }
            // Reached after the account close, the multi-chapter close, and the discount and
            // half-buy closes that are not stacked. A stacked close returns before this point and
            // so keeps its flag.
            resetFirstOptionFlip();
        } else {
            // A tap within 1000 ms is dropped before the page is launched.
            if (CommonUtils.isRapidClick(1000L)) {
                return;
            }
            Intent intent = new Intent(view.getContext(), DiscoveryNovelSecondActivity.class);
            // The page URL is the base URL from NetworkUtils2 with "/discountinfo" appended,
            // requested with GET.
            intent.putExtra(NovelLightBrowserActivity.EXTRA_REQUEST_URL, String.format("%s/discountinfo", NetworkUtils2.getBaseUrl()));
            intent.putExtra(NovelLightBrowserActivity.EXTRA_REQUEST_METHOD, "get");
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Gives a preset item its selected look: its background, count colour and unit colour, in the
     * night or day accent. When presetUnitText is null, it stops after the background and the
     * count.
     */
    public final void highlightPresetItem(Product item) {
        String s;
        TextView presetUnitText;
        if (NightModeHelper.isNightMode()) {
            View view = presetItemView;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            TextView presetCountText = this.presetCountText;
            s = "#773214";
            if (presetCountText != null) {
                presetCountText.setTextColor(Color.parseColor("#773214"));
            }
            presetUnitText = this.presetUnitText;
            if (presetUnitText == null) {
                return;
            }
        } else {
            View view = presetItemView;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            TextView presetCountText = this.presetCountText;
            s = "#ff824a";
            if (presetCountText != null) {
                presetCountText.setTextColor(Color.parseColor("#ff824a"));
            }
            presetUnitText = this.presetUnitText;
            if (presetUnitText == null) {
                return;
            }
        }
        presetUnitText.setTextColor(Color.parseColor(s));
    }

    /**
     * Gives multi-chapter cell 1 its selected look (selectChapter index 1). customCountText shows
     * chapterItemTmp.chapterCount, or the self-count placeholder when the item is null, and the
     * custom input takes focus.
     */
    public final void bindMutiChapterState(AdapterHolder.ChapterItem chapterItemTmp) {
        String s;
        TextView view;
        if (NightModeHelper.isNightMode()) {
            View view1 = customItemView;
            if (view1 != null) {
                view1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            TextView view2 = customCountText;
            if (view2 != null) {
                view2.setTextColor(Color.parseColor("#773214"));
                customCountText.setText(chapterItemTmp != null ? String.valueOf(chapterItemTmp.chapterCount)
                        : context.getResources()
                        .getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            TextView customHintText = this.customHintText;
            s = "#ff6600";
            if (customHintText != null) {
                customHintText.setTextColor(Color.parseColor("#ff6600"));
            }
            EditText text = customCountInput;
            if (text != null) {
                text.setFocusable(true);
                customCountInput.requestFocus();
                customCountInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(customCountInput.getText())) {
                    EditText text1 = customCountInput;
                    text1.setText(text1.getText());
                    TextHelper.moveCursorToEnd(customCountInput);
                } else {
                    customCountInput.setSelection(0);
                }
            }
            view = customUnitText;
            if (view != null) {
                view.setTextColor(Color.parseColor(s));
            }
        } else {
            View view1 = customItemView;
            if (view1 != null) {
                view1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            TextView view2 = customCountText;
            if (view2 != null) {
                view2.setTextColor(Color.parseColor("#ff824a"));
                customCountText.setText(chapterItemTmp != null ? String.valueOf(chapterItemTmp.chapterCount)
                        : context.getResources()
                        .getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            TextView customHintText = this.customHintText;
            s = "#ff5519";
            if (customHintText != null) {
                customHintText.setTextColor(Color.parseColor("#ff5519"));
            }
            EditText text = customCountInput;
            if (text != null) {
                text.setFocusable(true);
                customCountInput.requestFocus();
                customCountInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(customCountInput.getText())) {
                    EditText text1 = customCountInput;
                    text1.setText(text1.getText());
                    TextHelper.moveCursorToEnd(customCountInput);
                } else {
                    customCountInput.setSelection(0);
                }
            }
            view = customUnitText;
            if (view != null) {
                view.setTextColor(Color.parseColor(s));
            }
        }
        TextView view1 = priceText;
        if (view1 != null) {
            view1.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindItemText(priceText, chapterItemTmp);
        }
    }

    // Shows the multi-buy chapter options and the VIP banner of the given expense info.
    public void bind(AdapterHolder expenseInfo, BuyType type) {
        // A null expenseInfo changes nothing. Otherwise the three holder fields are set before the
        // buy-type check, so later total and selection calls read this data even for other buy
        // types.
        if (expenseInfo == null) {
            return;
        }
        this.chapterBuyHelper = adapterHolder = mChapterHelper = expenseInfo;
        if (type != BuyType.MUTIBUY) {
            return;
        }
        List<AdapterHolder.ChapterItem> chapters = expenseInfo.chapters;
        if (chapters != null && chapters.size() > 0) {
            int size = expenseInfo.chapters.size();
            List<AdapterHolder.ChapterItem> chapters2 = expenseInfo.chapters;
            // The list size decides the layout. Entries fill cells 0 to size-1, the next cell is
            // the user-defined one, and cells after it become INVISIBLE so the grid keeps its
            // shape. Every input row stays hidden until applyOption runs. From two entries on, the
            // last entry's cell reports "left_chapters". Example with size 2: cells 0 and 1 hold
            // entries, cell 2 is user-defined, and cells 3 and 4 are invisible. With five or more
            // entries no branch runs.
            if (size == 1) {
                if (cell0Root != null) {
                    cell0Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "10_chapters");
                    if (badge10 != null) {
                        badge10.setVisibility(View.VISIBLE);
                    }
                    if (cell0Container != null) {
                        cell0Container.setVisibility(View.GONE);
                    }
                }
                if (chapters50Root != null) {
                    chapters50Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "userdefined_chapters");
                    if (chapters50Badge != null) {
                        chapters50Badge.setVisibility(View.VISIBLE);
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.GONE);
                    }
                }
                if (cell2Root != null) {
                    cell2Root.setVisibility(View.INVISIBLE);
                }
                if (buttonBar2 != null) {
                    buttonBar2.setVisibility(View.INVISIBLE);
                }
                if (cell4Root != null) {
                    cell4Root.setVisibility(View.INVISIBLE);
                }
            } else if (size == 2) {
                if (cell0Root != null) {
                    cell0Root.setVisibility(View.VISIBLE);
                    if (badge10 != null) {
                        badge10.setVisibility(View.VISIBLE);
                        NovelPayEvents.reportMultiPurchase("show", "10_chapters");
                    }
                    if (cell0Container != null) {
                        cell0Container.setVisibility(View.GONE);
                    }
                }
                if (chapters50Root != null) {
                    chapters50Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "left_chapters");
                    if (chapters50Badge != null) {
                        chapters50Badge.setVisibility(View.VISIBLE);
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.GONE);
                    }
                }
                if (cell2Root != null) {
                    cell2Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "userdefined_chapters");
                    if (chapters100Badge != null) {
                        chapters100Badge.setVisibility(View.VISIBLE);
                    }
                    if (buttonRow != null) {
                        buttonRow.setVisibility(View.GONE);
                    }
                }
                if (buttonBar2 != null) {
                    buttonBar2.setVisibility(View.INVISIBLE);
                }
                if (cell4Root != null) {
                    cell4Root.setVisibility(View.INVISIBLE);
                }
            } else if (size == 3) {
                if (cell0Root != null) {
                    cell0Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "10_chapters");
                    if (badge10 != null) {
                        badge10.setVisibility(View.VISIBLE);
                    }
                    if (cell0Container != null) {
                        cell0Container.setVisibility(View.GONE);
                    }
                }
                if (chapters50Root != null) {
                    chapters50Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "50_chapters");
                    if (chapters50Badge != null) {
                        chapters50Badge.setVisibility(View.VISIBLE);
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.GONE);
                    }
                }
                if (cell2Root != null) {
                    cell2Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "left_chapters");
                    if (chapters100Badge != null) {
                        chapters100Badge.setVisibility(View.VISIBLE);
                    }
                    if (buttonRow != null) {
                        buttonRow.setVisibility(View.GONE);
                    }
                }
                if (buttonBar2 != null) {
                    buttonBar2.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "userdefined_chapters");
                    if (badgeLeft != null) {
                        badgeLeft.setVisibility(View.VISIBLE);
                    }
                    if (badgeLeftAlt != null) {
                        badgeLeftAlt.setVisibility(View.GONE);
                    }
                }
                if (cell4Root != null) {
                    cell4Root.setVisibility(View.INVISIBLE);
                }
            } else if (size == 4) {
                if (cell0Root != null) {
                    cell0Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "10_chapters");
                    if (badge10 != null) {
                        badge10.setVisibility(View.VISIBLE);
                    }
                    if (cell0Container != null) {
                        cell0Container.setVisibility(View.GONE);
                    }
                }
                if (chapters50Root != null) {
                    chapters50Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "50_chapters");
                    if (chapters50Badge != null) {
                        chapters50Badge.setVisibility(View.VISIBLE);
                    }
                    if (actionView != null) {
                        actionView.setVisibility(View.GONE);
                    }
                }
                if (cell2Root != null) {
                    cell2Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "100_chapters");
                    if (chapters100Badge != null) {
                        chapters100Badge.setVisibility(View.VISIBLE);
                    }
                    if (buttonRow != null) {
                        buttonRow.setVisibility(View.GONE);
                    }
                }
                if (buttonBar2 != null) {
                    buttonBar2.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "left_chapters");
                    if (badgeLeft != null) {
                        badgeLeft.setVisibility(View.VISIBLE);
                    }
                    if (badgeLeftAlt != null) {
                        badgeLeftAlt.setVisibility(View.GONE);
                    }
                }
                if (cell4Root != null) {
                    cell4Root.setVisibility(View.VISIBLE);
                    NovelPayEvents.reportMultiPurchase("show", "userdefined_chapters");
                    if (badgeUserDefined != null) {
                        badgeUserDefined.setVisibility(View.VISIBLE);
                    }
                    if (userDefinedHint != null) {
                        userDefinedHint.setVisibility(View.GONE);
                    }
                }
            }

            // Entry i fills cell i: its count, as the cell's selected style shows it, above its
            // text (the VIP line). The user-defined cell after the last entry gets no text from the
            // list.
            for (int i = 0; i < size; i++) {
                AdapterHolder.ChapterItem chapterItem = chapters2.get(i);
                if (chapterItem != null) {
                    TextView vipTextView = null;
                    if (i == 0) {
                        if (bonusText != null) {
                            bonusText.setText(String.valueOf(chapterItem.count));
                        }
                        vipTextView = cell0VipText;
                    } else if (i == 1) {
                        if (cell1Text != null) {
                            cell1Text.setText(String.valueOf(chapterItem.count));
                        }
                        vipTextView = cell1VipText;
                    } else if (i == 2) {
                        if (cell2Text != null) {
                            cell2Text.setText(String.valueOf(chapterItem.count));
                        }
                        vipTextView = cell2VipText;
                    } else if (i == 3) {
                        if (cell3Text2 != null) {
                            cell3Text2.setText(String.valueOf(chapterItem.count));
                        }
                        vipTextView = cell3VipText;
                    } else {
                        continue;
                    }
                    bindItemText(vipTextView, chapterItem);
                }
            }

            // A tag shows only when all five style strings are non-empty. The code uses dayImage
            // as the tag text, titleNightColor or titleColor as its colour, and titleDayColor or
            // nightImage as the icon URL, chosen by night mode.
            for (int i = 0; i < size; i++) {
                AdapterHolder.ChapterItem chapterItem = chapters2.get(i);
                boolean hasStyle = chapterItem != null && chapterItem.style != null
                        && !TextUtils.isEmpty(chapterItem.style.titleColor)
                        && !TextUtils.isEmpty(chapterItem.style.dayImage)
                        && !TextUtils.isEmpty(chapterItem.style.titleNightColor)
                        && !TextUtils.isEmpty(chapterItem.style.titleDayColor)
                        && !TextUtils.isEmpty(chapterItem.style.nightImage);

                if (hasStyle) {
                    if (i == 0) {
                        // The tag containers of cells 0, 2, 3 and 4 and cell 1's root are made
                        // visible without null checks, so the multi-chapter layout must be bound.
                        bottomMaskView.setVisibility(View.VISIBLE);
                        if (cell0TagText != null) {
                            cell0TagText.setText(chapters2.get(i).style.dayImage);
                            String color = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleNightColor : chapters2.get(i).style.titleColor;
                            // parseColor throws on a malformed colour; the style test above only
                            // checks that the strings are non-empty.
                            cell0TagText.setTextColor(Color.parseColor(color));
                        }
                        if (cell0TagIcon != null) {
                            String url = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleDayColor : chapters2.get(i).style.nightImage;
                            cell0TagIcon.setImageUrl(url);
                            cell0TagIcon.post(new ViewMinWidthTaskC(this));
                        }
                    } else if (i == 1) {
                        cell1Root.setVisibility(View.VISIBLE);
                        if (cell1TagText2 != null) {
                            cell1TagText2.setText(chapters2.get(i).style.dayImage);
                            String color = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleNightColor : chapters2.get(i).style.titleColor;
                            cell1TagText2.setTextColor(Color.parseColor(color));
                        }
                        if (cell1TagIcon != null) {
                            String url = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleDayColor : chapters2.get(i).style.nightImage;
                            cell1TagIcon.setImageUrl(url);
                            cell1TagIcon.post(new ViewMinWidthTaskD(this));
                        }
                    } else if (i == 2) {
                        cell2TagContainer.setVisibility(View.VISIBLE);
                        if (cell2TagText != null) {
                            cell2TagText.setText(chapters2.get(i).style.dayImage);
                            String color = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleNightColor : chapters2.get(i).style.titleColor;
                            cell2TagText.setTextColor(Color.parseColor(color));
                        }
                        if (cell2TagIcon != null) {
                            String url = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleDayColor : chapters2.get(i).style.nightImage;
                            cell2TagIcon.setImageUrl(url);
                            cell2TagIcon.post(new PayPreviewWidthRunnable(this));
                        }
                    } else if (i == 3) {
                        bottomBar.setVisibility(View.VISIBLE);
                        if (bottomBarText != null) {
                            bottomBarText.setText(chapters2.get(i).style.dayImage);
                            String color = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleNightColor : chapters2.get(i).style.titleColor;
                            bottomBarText.setTextColor(Color.parseColor(color));
                        }
                        if (bonusIcon != null) {
                            String url = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleDayColor : chapters2.get(i).style.nightImage;
                            bonusIcon.setImageUrl(url);
                            bonusIcon.post(new MinWidthDelayTask(this));
                        }
                    } else if (i == 4) {
                        cell4TagContainer.setVisibility(View.VISIBLE);
                        if (cell4TagText != null) {
                            cell4TagText.setText(chapters2.get(i).style.dayImage);
                            String color = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleNightColor : chapters2.get(i).style.titleColor;
                            cell4TagText.setTextColor(Color.parseColor(color));
                        }
                        if (cell4TagIcon != null) {
                            String url = NightModeHelper.isNightMode() ?
                                    chapters2.get(i).style.titleDayColor : chapters2.get(i).style.nightImage;
                            cell4TagIcon.setImageUrl(url);
                            cell4TagIcon.post(new MinWidthTask(this));
                        }
                    }
                }
            }

            // Restores the earlier choice: a chapterOption of 0 or more reselects that cell, and
            // otherwise cell 0 is selected. A candidateIndex in [0, chapterCount) also sets the
            // total to "--", reports "chapterOption_candidateIndex" (for example "2_5"), and, when
            // callback is set, stores the index in selectedIndex and passes it on.
            int selected = 0;
            int chapIdx = chapterOption;
            if (chapIdx >= 0) {
                if (candidateIndex >= 0 && candidateIndex < expenseInfo.chapterCount) {
                    updateTotalFromText("--");
                    NovelPayEvents.reportMultiPurchase("select", TextHelper.concatThree(String.valueOf(chapIdx), "_", String.valueOf(candidateIndex)));
                    if (callback != null) {
                        selectedIndex = candidateIndex;
                        callback.onStatusChanged(selectedIndex);
                    }
                }
                selected = chapIdx;
            }
            selectChapter(selected);
        }

        // A banner with status 1 is left alone. Any other status creates the holder once and adds
        // its root to its parent, or later updates the existing holder in place.
        BannerInfo banner = expenseInfo.banner;
        if (banner != null && banner.status != 1) {
            VipBannerHolder vipHolder = bannerHolder;
            if (vipHolder == null) {
                VipBannerHolder newHolder = new VipBannerHolder(accountContainer, banner, this);
                bannerHolder = newHolder;
                View root = newHolder.rootView;
                if (root != null && newHolder.parent != null) {
                    // This panel is the holder's callback, so a VIP click reaches onVipClick and
                    // dismisses the popup.
                    CommonUtils.addViewSafely(newHolder.parent, root);
                }
                NovelPayEvents.reportChapterBuyEvent("show", newHolder.getTrackType());
            } else {
                vipHolder.ad = banner;
                vipHolder.updateContent();
            }
        }
    }

    /**
     * A product's tag shows only when its text, day and night colours and day and night icons are
     * all set (the night ones are stored in extra and status).
     */
    public final boolean isCellVisible(Product product) {
        return product != null && !TextUtils.isEmpty(product.tagText) && !TextUtils.isEmpty(product.tagFontColor)
                && !TextUtils.isEmpty(product.extra) && !TextUtils.isEmpty(product.tagImage)
                && !TextUtils.isEmpty(product.status);
    }

    /**
     * Highlights half-buy row debugLength. applyTheme(HALFBUY) first resets all six rows, then one
     * style method colours the chosen row. pendingCount is stored even when the index lies past
     * the list; chapterLoader is then null and the pay text is left alone, but rows 0 to 5 still
     * get their highlight. A negative index throws from get.
     */
    public final void selectProduct(int debugLength) {
        if (this.pageAdapter == null) {
            return;
        }
        ArrayList<Product> products = this.pageAdapter.products;
        // A null or empty product list returns before pendingCount is touched.
        if (products == null || products.size() == 0) {
            return;
        }
        this.pendingCount = debugLength;
        applyTheme(NightModeHelper.isNightMode(), BuyType.HALFBUY);
        int size = this.pageAdapter.products.size();
        this.chapterLoader = null;
        if (debugLength < size) {
            this.chapterLoader = this.pageAdapter.products.get(debugLength);
        }
        if (!(this.accountPayText == null || this.chapterLoader == null)) {
            // The pay text is the pay string followed directly by the product's desc.
            this.accountPayText.setText(String.valueOf(this.context.getString(R.string.novel_pay_preview_half_buy_pay) + this.chapterLoader.desc));
        }
        // Each index has its own selected-style handler.
        if (debugLength == 0) {
            updateCellColors(this.chapterLoader);
        } else if (debugLength == 1) {
            applyItemTheme(this.chapterLoader);
        } else if (debugLength == 2) {
            updateSelectionStyle(this.chapterLoader);
        } else if (debugLength == 3) {
            applyChapterItemStyle(this.chapterLoader);
        } else if (debugLength == 4) {
            applySelectedTheme(this.chapterLoader);
        } else if (debugLength == 5) {
            applyCell5Style(this.chapterLoader);
        }
    }

    /**
     * Gives multi-chapter cell 2 its selected look (selectChapter index 2). cell2Text shows the
     * item's selectedCount, or the placeholder when the item is null, and amountEdit2 takes focus.
     */
    public final void applyCell2Style(AdapterHolder.ChapterItem chapterItem) {
        if (NightModeHelper.isNightMode()) {
            if (this.cell2Root != null) {
                this.cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (this.cell2Text != null) {
                this.cell2Text.setTextColor(Color.parseColor("#773214"));
                this.cell2Text.setText(chapterItem != null ? String.valueOf(chapterItem.selectedCount) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (this.cell2SelfLeft != null) {
                this.cell2SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (this.amountEdit2 != null) {
                this.amountEdit2.setFocusable(true);
                this.amountEdit2.requestFocus();
                this.amountEdit2.setTextColor(Color.parseColor("#ccffffff"));
                if (TextUtils.isEmpty(this.amountEdit2.getText())) {
                    this.amountEdit2.setSelection(0);
                } else {
                    this.amountEdit2.setText(this.amountEdit2.getText());
                    TextHelper.moveCursorToEnd(this.amountEdit2);
                }
            }
            if (this.cell2SelfRight != null) {
                this.cell2SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (this.cell2Root != null) {
                this.cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (this.cell2Text != null) {
                this.cell2Text.setTextColor(Color.parseColor("#ff824a"));
                this.cell2Text.setText(chapterItem != null ? String.valueOf(chapterItem.selectedCount) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (this.cell2SelfLeft != null) {
                this.cell2SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (this.amountEdit2 != null) {
                this.amountEdit2.setFocusable(true);
                this.amountEdit2.requestFocus();
                this.amountEdit2.setTextColor(Color.parseColor("#333333"));
                if (TextUtils.isEmpty(this.amountEdit2.getText())) {
                    this.amountEdit2.setSelection(0);
                } else {
                    this.amountEdit2.setText(this.amountEdit2.getText());
                    TextHelper.moveCursorToEnd(this.amountEdit2);
                }
            }
            if (this.cell2SelfRight != null) {
                this.cell2SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (this.cell2VipText != null) {
            this.cell2VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindItemText(this.cell2VipText, chapterItem);
        }
    }

    /**
     * Gives half-buy row 5 its selected look; selectProduct calls it for that index. bindViews
     * does not bind cell5Text2, so that view is skipped while it is null.
     */
    public final void applyCell5Style(Product chapterLoader) {
        if (NightModeHelper.isNightMode()) {
            if (this.cell5Row != null) {
                this.cell5Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (this.cell5Text != null) {
                this.cell5Text.setTextColor(Color.parseColor("#773214"));
            }
            if (this.cell5Text2 != null) {
                this.cell5Text2.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (this.cell5Row != null) {
                this.cell5Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (this.cell5Text != null) {
                this.cell5Text.setTextColor(Color.parseColor("#ff824a"));
            }
            if (this.cell5Text2 != null) {
                this.cell5Text2.setTextColor(Color.parseColor("#ff824a"));
            }
        }
    }

    /**
     * Gives multi-chapter cell 3 its selected look (selectChapter index 3). buttonBar2 is that
     * cell's root, amountEdit4 its input and bookNameText its right-hand label. The count shown is
     * the item's selectedCount.
     */
    public final void applyCell3Style(AdapterHolder.ChapterItem chapterItem) {
        if (NightModeHelper.isNightMode()) {
            if (this.buttonBar2 != null) {
                this.buttonBar2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (this.cell3Text2 != null) {
                this.cell3Text2.setTextColor(Color.parseColor("#773214"));
                this.cell3Text2.setText(chapterItem != null ? String.valueOf(chapterItem.selectedCount) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (this.cell3SelfLeft != null) {
                this.cell3SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (this.amountEdit4 != null) {
                this.amountEdit4.setFocusable(true);
                this.amountEdit4.requestFocus();
                this.amountEdit4.setTextColor(Color.parseColor("#ccffffff"));
                if (TextUtils.isEmpty(this.amountEdit4.getText())) {
                    this.amountEdit4.setSelection(0);
                } else {
                    this.amountEdit4.setText(this.amountEdit4.getText());
                    TextHelper.moveCursorToEnd(this.amountEdit4);
                }
            }
            if (this.bookNameText != null) {
                this.bookNameText.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (this.buttonBar2 != null) {
                this.buttonBar2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (this.cell3Text2 != null) {
                this.cell3Text2.setTextColor(Color.parseColor("#ff824a"));
                this.cell3Text2.setText(chapterItem != null ? String.valueOf(chapterItem.selectedCount) : this.context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (this.cell3SelfLeft != null) {
                this.cell3SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (this.amountEdit4 != null) {
                this.amountEdit4.setFocusable(true);
                this.amountEdit4.requestFocus();
                this.amountEdit4.setTextColor(Color.parseColor("#333333"));
                if (TextUtils.isEmpty(this.amountEdit4.getText())) {
                    this.amountEdit4.setSelection(0);
                } else {
                    this.amountEdit4.setText(this.amountEdit4.getText());
                    TextHelper.moveCursorToEnd(this.amountEdit4);
                }
            }
            if (this.bookNameText != null) {
                this.bookNameText.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        // VIP line coloured NC1 and filled from the item, the same as in the other cell styles.
        if (this.cell3VipText != null) {
            this.cell3VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindItemText(this.cell3VipText, chapterItem);
        }
    }

 // 购买来源（默认章节购买）

    // 上报套餐选中
    public static void reportOptionClick(PayPreviewPanel panel) {
        String x_target;
        // Maps chapterOption to a fixed tracking name: 1 is "50_chapters", 2 "100_chapters", 3
        // "left_chapters" and 4 "userdefined_chapters". A value of 0, a negative value or a value
        // above 4 gives "10_chapters".
        if (panel.chapterOption >= 0 && panel.chapterOption != 0) {
            switch (panel.chapterOption) {
                case 1:
                    x_target = "50_chapters";
                    break;
                case 2:
                    x_target = "100_chapters";
                    break;
                case 3:
                    x_target = "left_chapters";
                    break;
                case 4:
                    x_target = "userdefined_chapters";
                    break;
                default:
                    x_target = "10_chapters";
                    break;
            }
        } else {
            x_target = "10_chapters";
        }
        NovelPayEvents.reportMultiPurchase("click", x_target);
    }

    /**
     * inflatedRoot and accountContainer must be set before this call. clickListener must also be
     * set first: each setOnClickListener(clickListener) below stores the value it holds now, so
     * assigning it later does not reach the rows. accountMode and sourceTag are read at the end
     * and must be set beforehand too.
     */
    public final void bindViews(){
        // 半屏购买主体
        halfBuyView = inflatedRoot.findViewById(R.id.half_buy_view);
        // halfBuyView takes this listener, so a tap on its empty area reaches onClick, which
        // ignores it.
        halfBuyView.setOnClickListener(this);
        // 先从原父容器移除，再加入当前容器
        if (halfBuyView.getParent() != null) {
            ((ViewGroup) halfBuyView.getParent()).removeView(halfBuyView);
        }
        // The view is removed from contentContainer first, because addView throws
        // IllegalStateException for a child that still has a parent. It then goes into the popup's
        // account container.
        accountContainer.addView(halfBuyView);

        balanceHintText = halfBuyView.findViewById(R.id.tv_half_buy_title);
        backContainer = halfBuyView.findViewById(R.id.ll_half_buy_back);
        // Both header buttons get this listener here. The accountMode block at the end then hides
        // one of them and clears its listener.
        backButton = halfBuyView.findViewById(R.id.sdv_half_buy_goback);
        closeIcon2 = halfBuyView.findViewById(R.id.image_half_buy_close_icon);
        closeIcon2.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // 头部操作按钮
        topOperationText = halfBuyView.findViewById(R.id.tv_half_buy_top_operation);
        // 头部操作区域
        dividerView = halfBuyView.findViewById(R.id.ll_half_buy_top_operation);
        // 底部操作按钮
        bottomOperationContainer = halfBuyView.findViewById(R.id.ll_half_buy_bottom_operation_container);
        // The bottom operation area, the six rows and the pay button all share clickListener,
        // which must exist before this call.
        bottomOperationContainer.setOnClickListener(clickListener);

        bottomBar2 = halfBuyView.findViewById(R.id.rl_pay_preview_buy_account_container);
        bottomOperationText = halfBuyView.findViewById(R.id.tv_half_buy_bottom_operation_text);
        bottomOperationIcon = halfBuyView.findViewById(R.id.tv_half_buy_bottom_operation_icon);

        // 套餐单元格
        dividerLine = halfBuyView.findViewById(R.id.rl_half_buy_cell_0);
        // dividerLine is the row of half-buy cell 0. getCell0Row and updateCellColors use it under
        // that name.
        dividerLine.setOnClickListener(clickListener);

        cell0Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_0_text);
        cell0Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_0_price);
        cell0TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_0_tag_container);
        cell0TagIcon2 = halfBuyView.findViewById(R.id.sdv_half_buy_cell_0_tag_icon);
        // amountText is bound to cell 0's tag text view, and getAmountText returns it.
        amountText = halfBuyView.findViewById(R.id.tv_half_buy_cell_0_tag_text);

        cell1Row = halfBuyView.findViewById(R.id.rl_half_buy_cell_1);
        cell1Row.setOnClickListener(clickListener);
        cell1Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_1_text);
        cell1Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_1_price);
        cell1TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_1_tag_container);
        cell1TagIcon = halfBuyView.findViewById(R.id.sdv_half_buy_cell_1_tag_icon);
        cell1TagText = halfBuyView.findViewById(R.id.tv_half_buy_cell_1_tag_text);

        // buttonBar is the row of half-buy cell 2, and cell2TagContainer2 is its tag container.
        buttonBar = halfBuyView.findViewById(R.id.rl_half_buy_cell_2);
        buttonBar.setOnClickListener(clickListener);
        cell2Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_2_text);
        cell2Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_2_price);
        cell2TagContainer2 = halfBuyView.findViewById(R.id.fl_half_buy_cell_2_tag_container);
        cell2TagIcon = halfBuyView.findViewById(R.id.sdv_half_buy_cell_2_tag_icon);
        cell2TagText = halfBuyView.findViewById(R.id.tv_half_buy_cell_2_tag_text);

        cell3Row = halfBuyView.findViewById(R.id.rl_half_buy_cell_3);
        cell3Row.setOnClickListener(clickListener);
        cell3Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_3_text);
        cell3Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_3_price);
        cell3TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_3_tag_container);
        cell3TagIcon = halfBuyView.findViewById(R.id.sdv_half_buy_cell_3_tag_icon);
        cell3TagText = halfBuyView.findViewById(R.id.tv_half_buy_cell_3_tag_text);

        cell4Row = halfBuyView.findViewById(R.id.rl_half_buy_cell_4);
        cell4Row.setOnClickListener(clickListener);
        cell4Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_4_text);
        cell4Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_4_price);
        cell4TagContainer2 = halfBuyView.findViewById(R.id.fl_half_buy_cell_4_tag_container);
        cell4TagIcon2 = halfBuyView.findViewById(R.id.sdv_half_buy_cell_4_tag_icon);
        cell4TagText2 = halfBuyView.findViewById(R.id.tv_half_buy_cell_4_tag_text);

        cell5Row = halfBuyView.findViewById(R.id.rl_half_buy_cell_5);
        cell5Row.setOnClickListener(clickListener);
        cell5Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_5_text);
        cell5Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_5_price);
        cell5TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_5_tag_container);
        cell5TagIcon = halfBuyView.findViewById(R.id.sdv_half_buy_cell_5_tag_icon);
        cell5TagText = halfBuyView.findViewById(R.id.tv_half_buy_cell_5_tag_text);

        accountPayText = halfBuyView.findViewById(R.id.tv_buy_account_pay);
        accountBalanceText = halfBuyView.findViewById(R.id.tv_buy_account_balance);
        // cancelButton is the half-buy pay button. fillCells shows it and applyTheme styles it.
        cancelButton = halfBuyView.findViewById(R.id.bt_pay_submit);
        cancelButton.setOnClickListener(clickListener);

        // With accountMode set, only the back arrow is live and it returns to the panel below.
        // Otherwise only the close icon is live and it closes the sheet.
        if (accountMode) {
            if (closeIcon2 != null) {
                closeIcon2.setVisibility(View.GONE);
                closeIcon2.setOnClickListener(null);
            }
            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(this);
            }
        } else {
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
                backButton.setOnClickListener(null);
            }
            if (closeIcon2 != null) {
                closeIcon2.setVisibility(View.VISIBLE);
                closeIcon2.setOnClickListener(this);
            }
        }
        // Reports the half-buy page as shown, tagged with sourceTag.
        NovelPayEvents.reportChargeHalf("show", sourceTag, "page");
    }

    /**
     * Selected look for the half-buy cell 1 row, like updateCellColors does for cell 0.
     */
    public final void applyItemTheme(Product data) {
        boolean night = NightModeHelper.isNightMode();
        if (cell1Row != null) {
            cell1Row.setBackgroundResource(night ? R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night
                    : R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
        }
        int color = Color.parseColor(night ? "#773214" : "#ff824a");
        if (cell1Text != null) {
            cell1Text.setTextColor(color);
        }
        if (cell1Price != null) {
            cell1Price.setTextColor(color);
        }
    }

    /**
     * Gives half-buy cell 0 its selected look. selectProduct calls it for index 0 after applyTheme
     * has reset the rows.
     */
    public final void updateCellColors(Product data) {
        if (NightModeHelper.isNightMode()) {
            if (dividerLine != null) {
                dividerLine.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#773214"));
            }
            if (cell0Price != null) {
                cell0Price.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (dividerLine != null) {
                dividerLine.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#ff824a"));
            }
            if (cell0Price != null) {
                cell0Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }
    }

    /**
     * These static accessors take the panel as an argument and only read, write or forward to its
     * members. Several return a view under another name, as noted below.
     */
    public static View getDialogRoot(PayPreviewPanel panel) {
        return panel.dialogRoot;
    }

    /**
     * Returns the row of half-buy cell 0, which is stored in dividerLine.
     */
    public static View getCell0Row(PayPreviewPanel panel) {
        return panel.dividerLine;
    }

    /**
     * Returns the row of half-buy cell 2, which is stored in buttonBar.
     */
    public static View getCell2Row(PayPreviewPanel panel) {
        return panel.buttonBar;
    }

    public static View getCell3Row(PayPreviewPanel panel) {
        return panel.cell3Row;
    }

    public static View getCell4Row(PayPreviewPanel panel) {
        return panel.cell4Row;
    }

    public static View getCell1Root(PayPreviewPanel panel) {
        return panel.cell1Root;
    }

    public static View getCell4Root(PayPreviewPanel panel) {
        return panel.cell4Root;
    }

    public static TextView getCell0TagText(PayPreviewPanel panel) {
        return panel.cell0TagText;
    }

    public static TextView getCell3TagText(PayPreviewPanel panel) {
        return panel.cell3TagText;
    }

    public static TextView getCell4TagText(PayPreviewPanel panel) {
        return panel.cell4TagText;
    }

    public static TextView getAmountText(PayPreviewPanel panel) {
        return panel.amountText;
    }

    public static TextView getCurrentText(PayPreviewPanel panel) {
        return panel.currentText;
    }

    public static TextView getBottomBarText(PayPreviewPanel panel) {
        return panel.bottomBarText;
    }

    public static TextView getLinkText(PayPreviewPanel panel) {
        return panel.linkText;
    }

    public static NovelContainerImageView getCell0TagIcon2(PayPreviewPanel panel) {
        return panel.cell0TagIcon2;
    }

    public static NovelContainerImageView getCell5TagIcon(PayPreviewPanel panel) {
        return panel.cell5TagIcon;
    }

    public static NovelContainerImageView getBonusIcon(PayPreviewPanel panel) {
        return panel.bonusIcon;
    }

    public static AdapterHolder getAdapterHolder(PayPreviewPanel panel) {
        return panel.adapterHolder;
    }

    public static ViewGroup getAccountContainer(PayPreviewPanel panel) {
        return panel.accountContainer;
    }

    /**
     * Forwards to the int overload, which needs chapterBuyHelper to be set.
     */
    public static void updateTotalCount(PayPreviewPanel panel, int totalCount) {
        panel.updateTotalCount(totalCount);
    }

    public static void hideMessageText(PayPreviewPanel panel) {
        panel.hideMessageText();
    }

    public static void selectProduct(PayPreviewPanel panel, int index) {
        panel.selectProduct(index);
    }

    public static void selectChapter(PayPreviewPanel panel, int index) {
        panel.selectChapter(index);
    }

    public static void updateTotalFromText(PayPreviewPanel panel, String text) {
        panel.updateTotalFromText(text);
    }

    public static void showMessage(PayPreviewPanel panel, String text) {
        panel.showMessage(text);
    }

    public static void hideBadge(PayPreviewPanel panel) {
        panel.hideBadge();
    }

    public static void syncAmountInputs(PayPreviewPanel panel, int amount) {
        panel.syncAmountInputs(amount);
    }

    public static void openRechargePage(PayPreviewPanel panel) {
        panel.openRechargePage();
    }

    public static NovelContainerImageView getCell2TagIcon(PayPreviewPanel panel) {
        return panel.cell2TagIcon;
    }

    public static Animation getFadeOutAnimation(PayPreviewPanel panel) {
        return panel.fadeOutAnimation;
    }

    public static View getCell1Row(PayPreviewPanel panel) {
        return panel.cell1Row;
    }

    public static View getCell5Row(PayPreviewPanel panel) {
        return panel.cell5Row;
    }

    public static NovelContainerImageView getCell3Icon(PayPreviewPanel panel) {
        return panel.cell3Icon;
    }

    public static TextView getCell2TagText(PayPreviewPanel panel) {
        return panel.cell2TagText;
    }

    public static TextView getCell3TagText2(PayPreviewPanel panel) {
        return panel.cell3TagText2;
    }

    public static NovelContainerImageView[] getCoverImages(PayPreviewPanel panel) {
        return panel.coverImages;
    }

    public static Animation getShowAnimation(PayPreviewPanel panel) {
        return panel.showAnimation;
    }

    public static View getBottomOperationContainer(PayPreviewPanel panel) {
        return panel.bottomOperationContainer;
    }

    public static NovelContainerImageView getCell3TagIcon2(PayPreviewPanel panel) {
        return panel.cell3TagIcon2;
    }

    public static NovelContainerImageView getCell5Icon(PayPreviewPanel panel) {
        return panel.cell5Icon;
    }

    public static PayPopupWindow getPopupWindow(PayPreviewPanel panel) {
        return panel.popupWindow;
    }

    public static TextView getCell1TagText(PayPreviewPanel panel) {
        return panel.cell1TagText;
    }

    public static View getDividerLine2(PayPreviewPanel panel) {
        return panel.dividerLine2;
    }

    public static int getPendingCount(PayPreviewPanel panel) {
        return panel.pendingCount;
    }

    public static boolean isFirstOptionFlipped(PayPreviewPanel panel) {
        return panel.firstOptionFlipped;
    }

    public static View getHalfBuyView(PayPreviewPanel panel) {
        return panel.halfBuyView;
    }

    public static NovelContainerImageView getCell3TagIcon(PayPreviewPanel panel) {
        return panel.cell3TagIcon;
    }

    public static View getDividerLine3(PayPreviewPanel panel) {
        return panel.dividerLine3;
    }

    public static Button getConfirmButton(PayPreviewPanel panel) {
        return panel.confirmButton;
    }

    /**
     * Stores the index and returns the same value.
     */
    public static int setSelectedIndex(PayPreviewPanel panel, int index) {
        panel.selectedIndex = index;
        return index;
    }

    public static int getSelectedIndex(PayPreviewPanel panel) {
        return panel.selectedIndex;
    }

    public static TextView getCell3Text(PayPreviewPanel panel) {
        return panel.cell3Text;
    }

    public static View getBackView(PayPreviewPanel panel) {
        return panel.backView;
    }

    public static TextView getCell1TagText2(PayPreviewPanel panel) {
        return panel.cell1TagText2;
    }

    public static TextView getCell2VipText(PayPreviewPanel panel) {
        return panel.cell2VipText;
    }

    public static Animation getFadeOutAnim(PayPreviewPanel panel) {
        return panel.fadeOutAnim;
    }

    public static Button getCancelButton(PayPreviewPanel panel) {
        return panel.cancelButton;
    }

    public static boolean isAccountMode(PayPreviewPanel panel) {
        return panel.accountMode;
    }

    public static TextView getCell4TagText2(PayPreviewPanel panel) {
        return panel.cell4TagText2;
    }

    public static View getCell2Container(PayPreviewPanel panel) {
        return panel.cell2Container;
    }

    public static NovelContainerImageView getCell0TagIcon(PayPreviewPanel panel) {
        return panel.cell0TagIcon;
    }

    public static View getCell3Container(PayPreviewPanel panel) {
        return panel.cell3Container;
    }

    public static NovelContainerImageView getAvatarImage(PayPreviewPanel panel) {
        return panel.avatarImage;
    }

    public static TextView getRightBottomText(PayPreviewPanel panel) {
        return panel.rightBottomText;
    }

    public static View getCell0Root(PayPreviewPanel panel) {
        return panel.cell0Root;
    }

    public static View getContentFrame(PayPreviewPanel panel) {
        return panel.contentFrame;
    }

    public static NovelContainerImageView getCell4TagIcon2(PayPreviewPanel panel) {
        return panel.cell4TagIcon2;
    }

    /**
     * Hides contentDivider, which applyOption points at the expanded cell's tag container. The
     * banner that refreshPreview drew on that cell disappears with it.
     */
    public static void hideLoading(PayPreviewPanel panel) {
        View contentDivider = panel.contentDivider;
        if (contentDivider != null) {
            contentDivider.setVisibility(View.GONE);
        }
    }

    public static TextView getLeftBottomText(PayPreviewPanel panel) {
        return panel.leftBottomText;
    }

    public static Context getContext(PayPreviewPanel panel) {
        return panel.context;
    }

    public static ViewGroup getActivityContainer(PayPreviewPanel panel) {
        return panel.activityContainer;
    }

    public static String getSourceTag(PayPreviewPanel panel) {
        return panel.sourceTag;
    }

    public static NovelContainerImageView getCell4TagIcon(PayPreviewPanel panel) {
        return panel.cell4TagIcon;
    }

    public static TextView[] getLineTagTexts(PayPreviewPanel panel) {
        return panel.lineTagTexts;
    }

    /**
     * Returns currentItem, the entry that selectChapter picked, not the adapter field.
     */
    public static AdapterHolder.ChapterItem getAdapter(PayPreviewPanel panel) {
        return panel.currentItem;
    }

    public static View getButtonBar2(PayPreviewPanel panel) {
        return panel.buttonBar2;
    }

    public static View getCell1Container(PayPreviewPanel panel) {
        return panel.cell1Container;
    }

    public static View getCell2Root(PayPreviewPanel panel) {
        return panel.cell2Root;
    }

    public static TextView getAmountText3(PayPreviewPanel panel) {
        return panel.amountText3;
    }

    public static View getCell3Root(PayPreviewPanel panel) {
        return panel.cell3Root;
    }

    public static Product getChapterLoader(PayPreviewPanel panel) {
        return panel.chapterLoader;
    }

    public static TextView getBalanceText(PayPreviewPanel panel) {
        return panel.balanceText;
    }

    /**
     * Stores the index and returns the same value.
     */
    public static int setLastIndex(PayPreviewPanel panel, int index) {
        panel.lastIndex = index;
        return index;
    }

    public static ChapterInfo2 getPayInfo(PayPreviewPanel panel) {
        return panel.payInfo;
    }

    public static NovelContainerImageView getCell1TagIcon(PayPreviewPanel panel) {
        return panel.cell1TagIcon;
    }

    public static TextView getCell5TagText(PayPreviewPanel panel) {
        return panel.cell5TagText;
    }

    public static PopupActionListener getCallback(PayPreviewPanel panel) {
        return panel.callback;
    }

    public static View getButtonBar(PayPreviewPanel panel) {
        return panel.buttonBar;
    }

    /**
     * Must be set before updateBuyType opens the half-buy panel, because bindViews and the entry
     * animation both read it.
     */
    public static boolean setAccountMode(PayPreviewPanel panel, boolean accountMode) {
        panel.accountMode = accountMode;
        return accountMode;
    }

    /**
     * Takes the multi-chapter panel off screen and out of its parent. It also resets chapterOption
     * and lastIndex to -1, so the next bind starts again at cell 0 and skips the candidate
     * restore.
     */
    public void hideContentFrame() {
        if (contentFrame != null) {
            contentFrame.setVisibility(View.GONE);
            lastIndex = -1;
            chapterOption = -1;

            // Detaching it lets a later bindMultiChapterViews add a freshly inflated copy to the
            // account container.
            if (contentFrame.getParent() != null) {
                ((ViewGroup) contentFrame.getParent())
                        .removeView(contentFrame);
            }
        }
    }

    /**
     * inflatedRoot and activityContainer must be non-null before this runs. Each call looks up
     * dialogRoot again and moves it under activityContainer.
     */
    public final void bindDiscountViews() {
        // Looked up inside the inflated discount page. If the id is missing, findViewById returns
        // null and the next line throws.
        dialogRoot = inflatedRoot.findViewById(R.id.discount_info_view);
        // dialogRoot takes this listener. Its id is not one that onClick handles, so taps on it
        // are ignored.
        dialogRoot.setOnClickListener(this);

        /* ========== 避免重复 addView ========= */
        if (dialogRoot.getParent() != null) {
            ((ViewGroup) dialogRoot.getParent()).removeView(dialogRoot);
        }
        // The discount page goes into activityContainer rather than accountContainer.
        activityContainer.addView(dialogRoot);

        // The title view is also couponText, which updateBuyType and applyTheme write.
        discountTitle = couponText = dialogRoot.findViewById(R.id.discount_title);
        arrowIcon = dialogRoot.findViewById(R.id.discount_detail_icon);
        arrowIcon.setOnClickListener(this);

        discountCloseBtn = dialogRoot.findViewById(R.id.discount_close);
        // discountCloseIcon and expandIcon are the same icon. applyTheme swaps its day and night
        // drawables.
        discountCloseIcon = expandIcon = dialogRoot.findViewById(R.id.discount_close_icon);
        discountCloseBtn.setOnClickListener(this);

        /* ========== Line 0 ========= */
        lineDescTexts[0] = dialogRoot.findViewById(R.id.discount_line0_desc);
        // Each of the four lines binds its description, bean value, tag text and tag icon into
        // slot i of lineDescTexts, optionTexts, lineTagTexts and coverImages.
        optionTexts[0]  = dialogRoot.findViewById(R.id.discount_line0_bean);

        lineTagTexts[0] = dialogRoot.findViewById(R.id.discount_line0_tag_text);

        coverImages[0] = dialogRoot.findViewById(R.id.discount_line0_tag_icon);

        /* ========== Line 1 ========= */
        lineDescTexts[1] = dialogRoot.findViewById(R.id.discount_line1_desc);
        optionTexts[1]  = dialogRoot.findViewById(R.id.discount_line1_bean);

        lineTagTexts[1] = dialogRoot.findViewById(R.id.discount_line1_tag_text);

        coverImages[1] = dialogRoot.findViewById(R.id.discount_line1_tag_icon);

        /* ========== Line 2 ========= */
        lineDescTexts[2] = dialogRoot.findViewById(R.id.discount_line2_desc);
        optionTexts[2]  = dialogRoot.findViewById(R.id.discount_line2_bean);

        lineTagTexts[2] = dialogRoot.findViewById(R.id.discount_line2_tag_text);

        coverImages[2] = dialogRoot.findViewById(R.id.discount_line2_tag_icon);

        /* ========== Line 3 ========= */
        lineDescTexts[3] = dialogRoot.findViewById(R.id.discount_line3_desc);
        optionTexts[3]  = dialogRoot.findViewById(R.id.discount_line3_bean);

        lineTagTexts[3] = dialogRoot.findViewById(R.id.discount_line3_tag_text);

        coverImages[3] = dialogRoot.findViewById(R.id.discount_line3_tag_icon);

        firstDocTexts[2] = dialogRoot.findViewById(R.id.discount_line3_doc1);
        secondDocTexts[2] = dialogRoot.findViewById(R.id.discount_line3_doc2);

        // The divider also serves as headerDivider, whose background applyTheme sets.
        discountDivider2 = headerDivider = dialogRoot.findViewById(R.id.discount_divider);

        // payTitle shows the sum description, sumUpDescText and payTipHighlight show the sum bean
        // value, and saveAllDescText and payTipText show the save-all line. applyTheme colours
        // them through their second names.
        discountSumDesc = payTitle = dialogRoot.findViewById(R.id.discount_sum_desc);
        discountSumBean = sumUpDescText = payTipHighlight = dialogRoot.findViewById(R.id.discount_sum_bean);
        saveAllText = saveAllDescText = payTipText = dialogRoot.findViewById(R.id.discount_save_all);

        discountBack = discountBackContainer = dialogRoot.findViewById(R.id.discount_back);
        discountBackIcon = mutiBuyLeftArrow = dialogRoot.findViewById(R.id.discount_back_icon);
        // The back icon is wired here, and the coupon-tip click shows its container when the page
        // is stacked.
        discountBackIcon.setOnClickListener(this);
        // The theme and the fill read the lines' descriptions as cellTexts and optionLabels.
        cellTexts = optionLabels = lineDescTexts;
    }

    public final void bindItemText(TextView tv, AdapterHolder.ChapterItem item) {
        // A null view or a null item leaves the view as it is. An empty text hides the view and
        // any other text shows it.
        if (tv == null || item == null) return;
        String desc = item.text;
        if (TextUtils.isEmpty(desc)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(desc);
        }
    }

    /**
     * 把 {@code text} 写入 title 及各档位中可见的描述文本。
     */
    public final void updateAllTexts(String text) {
        if (TextUtils.isEmpty(text)) text = "";
        if (titleText != null && titleText.getVisibility() == View.VISIBLE) {
            titleText.setText(text);
        }
        if (cell1VipSelfText != null && cell1VipSelfText.getVisibility() == View.VISIBLE) {
            cell1VipSelfText.setText(text);
        }
        // balanceLabel is bound to cell 2's VIP self line in bindMultiChapterViews.
        if (balanceLabel != null && balanceLabel.getVisibility() == View.VISIBLE) {
            balanceLabel.setText(text);
        }
        if (cell3VipSelfText != null && cell3VipSelfText.getVisibility() == View.VISIBLE) {
            cell3VipSelfText.setText(text);
        }
        if (cell4VipSelfText != null && cell4VipSelfText.getVisibility() == View.VISIBLE) {
            cell4VipSelfText.setText(text);
        }
    }

    /**
     * 按 totalCount 生成总支付数文案并写入 totalCountText。
     */
    public final void updateTotalCount(int totalCount) {
        // chapterBuyHelper must be set. The line is payCount followed by the template filled with
        // totalCount, and it is written only when totalCountText is set. The ChapterItem overload
        // writes mTotalCountView with totalPrefix instead.
        String template = context.getString(R.string.novel_pay_preview_total_pay_count);
        String text = chapterBuyHelper.payCount
                + String.format(template, TextHelper.concatIntString(totalCount, ""));
        if (totalCountText != null) {
            totalCountText.setText(text);
        }
    }

    /** 切换到第 {@code option} 档：展开其面板，记录当前选中的控件，输入框获取焦点并弹出软键盘。 */
    public final void applyOption(int option, String longText) {
        switch (option) {
            // Option 1 expands cell 1, option 2 cell 2, option 3 cell 3 (input amountEdit4) and
            // option 4 cell 4 (input amountEdit3). Any other value expands nothing but is still
            // stored in chapterOption.
            case 1:
                if (cell1Root == null) break;
                if (cell1Placeholder != null) {
                    cell1Placeholder.setVisibility(View.GONE);
                }
                if (actionView != null) {
                    actionView.setVisibility(View.VISIBLE);
                    // contentDivider, currentText and cell3Icon are pointed at this cell's tag
                    // views, where refreshPreview draws the banner and hideLoading hides it.
                    contentDivider = cell1Divider;
                    currentText = cell1TagText2;
                    cell3Icon = cell1Icon;
                    if (amountEdit1 != null) {
                        // Removing before adding keeps the watcher from being attached twice when
                        // the same cell is expanded again.
                        amountEdit1.removeTextChangedListener(inputWatcher);
                        amountEdit1.addTextChangedListener(inputWatcher);
                        amountEdit1.setFocusable(true);
                        if (!TextUtils.isEmpty(longText)) {
                            // A non-empty longText is typed into the input, and setText runs the
                            // watcher that was just attached. Example: applyOption(4, "12") writes
                            // "12" into amountEdit3 and the watcher sees the change.
                            amountEdit1.setText(longText);
                        }
                        amountEdit1.requestFocus();
                        CommonUtils.showSoftKeyboard(amountEdit1.getContext(), amountEdit1);
                    }
                }
                break;
            case 2:
                if (cell2Root == null) break;
                if (cell2Placeholder != null) {
                    cell2Placeholder.setVisibility(View.GONE);
                }
                if (buttonRow != null) {
                    buttonRow.setVisibility(View.VISIBLE);
                    contentDivider = cell2TagContainer;
                    currentText = cell2TagText;
                    cell3Icon = cell2Icon;
                    // Cell 2 also needs cell2Text to be bound before its input is wired.
                    if (amountEdit2 != null && cell2Text != null) {
                        amountEdit2.removeTextChangedListener(inputWatcher);
                        amountEdit2.addTextChangedListener(inputWatcher);
                        amountEdit2.setFocusable(true);
                        amountEdit2.requestFocus();
                        if (!TextUtils.isEmpty(longText)) {
                            amountEdit2.setText(longText);
                        }
                        CommonUtils.showSoftKeyboard(amountEdit2.getContext(), amountEdit2);
                    }
                }
                break;
            case 3:
                if (buttonBar2 == null) break;
                if (badgeLeft != null) {
                    badgeLeft.setVisibility(View.GONE);
                }
                if (cell3Root != null) {
                    cell3Root.setVisibility(View.VISIBLE);
                    contentDivider = bottomBar;
                    currentText = cell3Text;
                    cell3Icon = bonusIcon;
                    if (amountEdit4 != null) {
                        amountEdit4.removeTextChangedListener(inputWatcher);
                        amountEdit4.addTextChangedListener(inputWatcher);
                        amountEdit4.setFocusable(true);
                        amountEdit4.requestFocus();
                        if (!TextUtils.isEmpty(longText)) {
                            amountEdit4.setText(longText);
                        }
                        CommonUtils.showSoftKeyboard(amountEdit4.getContext(), amountEdit4);
                    }
                }
                break;
            case 4:
                if (cell4Root == null) break;
                if (badgeUserDefined != null) {
                    badgeUserDefined.setVisibility(View.GONE);
                }
                if (cell4Panel != null) {
                    cell4Panel.setVisibility(View.VISIBLE);
                    contentDivider = cell4TagContainer;
                    currentText = cell4TagText;
                    cell3Icon = cell4TagIcon;
                    if (amountEdit3 != null) {
                        amountEdit3.removeTextChangedListener(inputWatcher);
                        amountEdit3.addTextChangedListener(inputWatcher);
                        amountEdit3.setFocusable(true);
                        amountEdit3.requestFocus();
                        if (!TextUtils.isEmpty(longText)) {
                            amountEdit3.setText(longText);
                        }
                        CommonUtils.showSoftKeyboard(amountEdit3.getContext(), amountEdit3);
                    }
                }
                break;
        }
        chapterOption = option;
    }

    // Applies the day or night theme to the panel's views, depending on the buy type shown.
    @SuppressLint("PrivateResource")
    public final void applyTheme(boolean isNightMode, BuyType type) {
        // Each section runs only when its panel root is set and the buy type matches, and then
        // uses its views without null checks. DISCOUNT therefore needs bindDiscountViews, MUTIBUY
        // needs bindMultiChapterViews and HALFBUY needs bindViews. Every path ends in
        // applyCellTextColors. selectChapter and selectProduct call this first to reset every cell
        // to unselected before they style one.
        if (!isNightMode) {
            if (dialogRoot != null && type == BuyType.DISCOUNT) {
                dialogRoot.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                couponText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_discount_detail_new_day));
                expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                mutiBuyLeftArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow));
                // cellTexts and optionTexts both hold four entries after bindDiscountViews. A null
                // entry would throw here.
                for (int i = 0; i < cellTexts.length; ++i) {
                    cellTexts[i].setTextColor(NovelAdUtils.getResColor(R.color.novel_color_333333));
                    optionTexts[i].setTextColor(NovelAdUtils.getResColor(R.color.novel_color_333333));
                }
                headerDivider.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_e6e6e6));
                payTitle.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_333333_title));
                payTipText.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_333333));
                payTipHighlight.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_ff824a));
            }
            if (this.contentFrame != null && type == BuyType.MUTIBUY) {
                this.contentFrame.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                this.closeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                this.buyMultiTitle.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.buyMultiSubtitle.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.bonusHintText.setTextColor(Color.parseColor("#66000000"));
                this.badgeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                this.mutiChapterBeanText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.mutiChapterHighlightText.setTextColor(Color.parseColor("#ff824a"));
                // Unselected backgrounds for multi-chapter cells 0 to 4, undoing any selected
                // style.
                this.cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.buttonBar2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                // discountBadgeText is the message view under the pay button (see
                // bindMultiChapterViews).
                this.discountBadgeText.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                this.bonusText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                if (this.cell0VipText != null) {
                    this.cell0VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                }
                this.cell1Text2.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                if (this.cell1VipText2 != null) {
                    this.cell1VipText2.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                }
                this.cell2Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                if (this.cell2VipText != null) {
                    this.cell2VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                }
                this.cell3Text2.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                if (this.cell3VipText != null) {
                    this.cell3VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                }
                this.cell4Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                if (this.buyHintText != null) {
                    this.buyHintText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                }
                this.cell1SelfLeft.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.balanceLabelText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.amountEdit0.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell1UnitText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell1SelfRight.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.amountEdit1.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell2SelfLeft.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell2SelfRight.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.amountEdit2.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell3SelfLeft.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.bookNameText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.amountEdit4.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell3SelfRight.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell4SelfRight.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.amountEdit3.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                // White text on the day button selector. The night branch uses half-transparent
                // white on the night selector.
                this.confirmButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.confirmButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            }
            if (this.halfBuyView != null && type == BuyType.HALFBUY) {
                this.halfBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                this.backButton.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow);
                this.closeIcon2.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                this.bottomOperationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                this.balanceHintText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                // Nothing bound balanceAmountText, cell1VipText or cell4Text2; in their places (the line after the title, the texts between cells 1-2 and 3-4 prices) bindViews binds topOperationText, cell2Text and cell4Text.
                this.topOperationText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.accountPayText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.accountBalanceText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                this.bottomOperationText.setTextColor(NovelAdUtils.getResColor(R.color.NC69));
                this.cancelButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.cancelButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);

                // All six half-buy rows return to the unselected background and their default text
                // colours.
                dividerLine.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell1Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.buttonBar.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell3Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell5Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell0Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell0Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                this.cell1Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell1Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                this.cell2Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell2Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                this.cell3Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell3Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                this.cell4Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell4Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                this.cell5Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
                this.cell5Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
                // Returns after the half-buy section, so the call below runs only when that
                // section did not.
                applyCellTextColors();

                return;
            }

            applyCellTextColors();

            return;
        }

        // The night counterpart of the day branch above, with night drawables and colours for the
        // same views.
        if (dialogRoot != null && type == BuyType.DISCOUNT) {
            dialogRoot.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
            couponText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_discount_detail_new_night));
            expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
            mutiBuyLeftArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow_night));
            for (int i = 0; i < cellTexts.length; ++i) {
                cellTexts[i].setTextColor(Color.parseColor("#666666"));
                optionTexts[i].setTextColor(Color.parseColor("#666666"));
            }
            headerDivider.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_303030));
            payTitle.setTextColor(Color.parseColor("#666666"));
            payTipText.setTextColor(Color.parseColor("#666666"));
            payTipHighlight.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_773214));
        }
        if (this.contentFrame != null && type == BuyType.MUTIBUY) {
            this.contentFrame.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
            this.closeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
            this.buyMultiSubtitle.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.buyMultiTitle.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.bonusHintText.setTextColor(Color.parseColor("#555555"));
            this.badgeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
            this.mutiChapterBeanText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.mutiChapterHighlightText.setTextColor(Color.parseColor("#773214"));
            this.discountBadgeText.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
            this.cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.buttonBar2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.bonusText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.cell0VipText != null) {
                this.cell0VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }
            this.cell1Text2.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.cell1VipText2 != null) {
                this.cell1VipText2.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }
            this.cell2Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.cell2VipText != null) {
                this.cell2VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }
            this.cell3Text2.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.cell3VipText != null) {
                this.cell3VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }
            this.cell4Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.buyHintText != null) {
                this.buyHintText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }
            // The custom-count labels and inputs use #ccffffff at night, the same night input
            // colour that applyRechargeStyle, applyCell2Style and applyCell3Style set.
            this.cell1SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
            this.balanceLabelText.setTextColor(Color.parseColor("#ccffffff"));
            this.amountEdit0.setTextColor(Color.parseColor("#ccffffff"));
            this.cell1UnitText.setTextColor(Color.parseColor("#ccffffff"));
            this.cell1SelfRight.setTextColor(Color.parseColor("#ccffffff"));
            this.amountEdit1.setTextColor(Color.parseColor("#ccffffff"));
            this.cell2SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
            this.cell2SelfRight.setTextColor(Color.parseColor("#ccffffff"));
            this.amountEdit2.setTextColor(Color.parseColor("#ccffffff"));
            this.cell3SelfLeft.setTextColor(Color.parseColor("#ccffffff"));
            this.bookNameText.setTextColor(Color.parseColor("#ccffffff"));
            this.amountEdit4.setTextColor(Color.parseColor("#ccffffff"));
            this.cell3SelfRight.setTextColor(Color.parseColor("#ccffffff"));
            this.cell4SelfRight.setTextColor(Color.parseColor("#ccffffff"));
            this.amountEdit3.setTextColor(Color.parseColor("#ccffffff"));
            this.confirmButton.setTextColor(Color.parseColor("#80ffffff"));
            this.confirmButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
        }
        if (this.halfBuyView != null && type == BuyType.HALFBUY) {
            this.halfBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
            this.backButton.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow_night);
            this.closeIcon2.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
            this.balanceHintText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            // As in the day block: topOperationText, cell2Text and cell4Text are the views bound for these places.
            this.topOperationText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.accountPayText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.accountBalanceText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            this.bottomOperationText.setTextColor(Color.parseColor("#ff555555"));
            this.cancelButton.setTextColor(Color.parseColor("#80ffffff"));
            this.cancelButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);

            this.bottomOperationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
            dividerLine.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell1Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.buttonBar.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell3Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell5Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell0Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell0Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            this.cell1Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell1Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            this.cell2Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell2Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            this.cell3Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell3Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            this.cell4Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell4Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            this.cell5Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell5Price.setTextColor(NovelAdUtils.getResColor(R.color.GC3));

            applyCellTextColors();

            return;
        }

        applyCellTextColors();

    }

    public final void showMessage(String desc) {
        // An empty or null text hides the line through hideMessageText. mMessageView and
        // messageText are one view.
        if (!TextUtils.isEmpty(desc)) {
            if (mMessageView != null) {
                mMessageView.setVisibility(View.VISIBLE);
                mMessageView.setText(desc);
            }
        } else {
            hideMessageText();
        }
    }

    /**
     * Puts the header back into its unstacked state: the back view is hidden, the close icon's
     * listener is cleared, the more icon is shown and the action bar is routed to onClick.
     */
    public void resetHeader() {
        // 设置返回
        if (mAccountBack != null)
            mAccountBack.setVisibility(View.GONE);
        if (mCloseViewIcon != null)
            mCloseViewIcon.setOnClickListener(null);
        if (mMoreBtnIcon != null)
            mMoreBtnIcon.setVisibility(View.VISIBLE);
        if (mActionBarView != null) {
            mActionBarView.setOnClickListener(this);
        }

    }

    /**
     * Reports a purchase-detail show event when the confirm button is about to switch to one of
     * two escaped labels. The first label maps to "buy_chapters" and the second to "charge_buy",
     * and any other text is not reported. mBuyView must be bound, and callers must call this
     * before setText.
     */
    public final void reportButtonType(String source) {
        // No event is sent when the button already shows this text, so a redraw with the same
        // label reports only once.
        if (TextUtils.equals(source, mBuyView.getText())) {
            return;
        }
        String type = "";
        if (TextUtils.equals(
                        source,
                "\u8d2d\u4e70\u6240\u9009\u7ae0\u8282")) {
            type = "buy_chapters";
        } else if (TextUtils.equals(
                        source,
                        "\u5145\u503c\u5e76\u8d2d\u4e70")) {
            type = "charge_buy";
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        NovelPayEvents.reportPurchaseDetail("show", type);
    }

    /**
     * INVISIBLE keeps the badge's space in the layout, so refreshPreview can show it again without
     * the row changing size.
     */
    public final void hideBadge() {
        if (mBadgeText != null) {
            mBadgeText.setVisibility(View.INVISIBLE);
        }
        if (mBadgeIcon != null) {
            mBadgeIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the visible amount inputs to the given value.
     */
    public final void syncAmountInputs(int amount) {
        // Writes amount into each of the five inputs that is set and VISIBLE, then puts the cursor
        // after the digits. Example: 25 becomes "25" with the selection at 2. setText runs any
        // watchers attached to those inputs.
        String val = TextHelper.concatIntString(amount, "");
        if (!TextUtils.isEmpty(val)) {
            if (mAmountEdt0 != null && mAmountEdt0.getVisibility() == View.VISIBLE) {
                mAmountEdt0.setText(String.valueOf(amount));
                mAmountEdt0.setSelection(val.length());
            }
            if (mAmountEdt1 != null && mAmountEdt1.getVisibility() == View.VISIBLE) {
                mAmountEdt1.setText(String.valueOf(amount));
                mAmountEdt1.setSelection(val.length());
            }
            if (mAmountEdt3 != null && mAmountEdt3.getVisibility() == View.VISIBLE) {
                mAmountEdt3.setText(String.valueOf(amount));
                mAmountEdt3.setSelection(val.length());
            }
            if (mAmountEdt5 != null && mAmountEdt5.getVisibility() == View.VISIBLE) {
                mAmountEdt5.setText(String.valueOf(amount));
                mAmountEdt5.setSelection(val.length());
            }
            if (mAmountEdt4 != null && mAmountEdt4.getVisibility() == View.VISIBLE) {
                mAmountEdt4.setText(String.valueOf(amount));
                mAmountEdt4.setSelection(val.length());
            }
        }
    }

    /**
     * Gives the same result as isCellVisible, which repeats the null test.
     */
    public final boolean isProductComplete(Product product) {
        if (product == null) {
            return false;
        }
        return isCellVisible(product);
    }

    /**
     * Called at the end of every applyTheme path. It colours the four VIP self texts and
     * mCell2View GC4 and skips any that are null.
     */
    public final void applyCellTextColors() {
        if (mCell2VipSelf != null)
            mCell2VipSelf.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        if (mCell2View != null)
            mCell2View.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        if (mCell1VipSelf != null)
            mCell1VipSelf.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        if (mCell3VipSelf != null)
            mCell3VipSelf.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        if (mCell4VipSelf != null)
            mCell4VipSelf.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
    }

    /**
     * Returns 0 without a helper. Otherwise it returns mItem.amount, else mInfo.amount, else 0.
     */
    public int getCurrentAmount() {
        if (mChapterHelper == null) {
            return 0;
        }
        int amount = 0;
        if (mItem != null) {
            amount = mItem.amount;
        } else if (mInfo != null) {
            amount = mInfo.amount;
        }
        return amount;
    }

    /**
     * Hands the fixed in-app link above to NovelResUtils.openUrl. Nothing here checks the result.
     */
    public final void openRechargePage() {
        String url = "readerapp://easybrowse/open?url=https%3A%2F%2Fnovel.example%2Fpay%2Frechargeinfo&newbrowser=1&append=1&toolbaricons=%7B%7D&bartype=";
        com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.NovelResUtils.openUrl(url);
    }

    /**
     * Writes totalPrefix plus the template filled with item.amount into mTotalCountView, using 0
     * for a null item, which is the user-defined cell before any input. It also shows the buy
     * button. mChapterHelper must be set.
     */
    public final void updateTotalCount(AdapterHolder.ChapterItem item) {
        StringBuilder str = new StringBuilder();
        str.append(mChapterHelper.totalPrefix);
        str.append(String.format(mContext
                        .getString(R.string.novel_pay_preview_total_pay_count),
                        item == null ? 0 : TextHelper.appendLongString(new StringBuilder(), item.amount, "")));
        String totalCount = str.toString();
        if (mTotalCountView != null) {
            mTotalCountView.setText(totalCount);
        }
        if (mBuyView != null) {
            mBuyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears mFirstAmmountFakeChanged at once and posts PreviewReleaseTask after 350 ms, which is
     * the length of the slide-in animations.
     */
    public void resetFirstOptionFlip() {
        mFirstAmmountFakeChanged = false;
        NovelUtils.postDelayed(new PreviewReleaseTask(this), 350L);
    }

    /**
     * The text variant of updateTotalCount: bind passes "--" while a restored candidate is
     * pending. mChapterHelper must be set.
     */
    public final void updateTotalFromText(String text) {
        StringBuilder str = new StringBuilder();
        str.append(mChapterHelper.totalPrefix).append(
                String.format(
                        mContext.getString(R.string.novel_pay_preview_total_pay_count),
                        TextHelper.concatTwo(text, "")));
        String totalCount = str.toString();
        if (mTotalCountView != null)
            mTotalCountView.setText(totalCount);
    }

    /**
     * Hides mHalfBuyView and detaches it from its parent, so a later bind can add a new copy.
     */
    public void removeHalfBuyView() {
        if (mHalfBuyView != null) {
            mHalfBuyView.setVisibility(View.GONE);
            if (mHalfBuyView.getParent() != null)
                ((ViewGroup) mHalfBuyView.getParent()).removeView(mHalfBuyView);
        }
    }

    /**
     * Needs inflatedRoot and accountContainer bound, and a layout that contains
     * account_info_view.
     */
    public final void inflateAccountView() {
        // The account panel is moved from contentContainer into accountContainer, in the same way
        // the other bind methods move their panels.
        accountView = inflatedRoot.findViewById(R.id.account_info_view);
        accountView.setOnClickListener(this);
        if (accountView.getParent() != null)
            ((ViewGroup) accountView.getParent()).removeView(accountView);
        accountContainer.addView(accountView);

        mBalanceTitle = balanceText = (TextView) accountView
                .findViewById(R.id.account_title);
        accountView.findViewById(R.id.account_close);
        BdBaseImageView accountCloseIcon = (BdBaseImageView) accountView
                .findViewById(R.id.account_close_icon);
        LinearLayout accountCloseClick = (LinearLayout) accountView
                .findViewById(R.id.account_close);
        // The close row, not its icon, takes the click. onClick's account_close branch then slides
        // the panel down.
        accountCloseClick.setOnClickListener(this);

        // Each corner text has two names, and updateBuyType writes through the second one.
        mLeftUpView = leftUpText = (TextView) accountView
                .findViewById(R.id.account_left_up);
        mLeftBottomView = leftBottomText = (TextView) accountView
                .findViewById(R.id.account_left_bottom);
        mRightUpView = rightUpText = (TextView) accountView
                .findViewById(R.id.account_right_up);
        mRightBottomView = rightBottomText = (TextView) accountView
                .findViewById(R.id.account_right_bottom);

        mDescView = descriptionText = (TextView) accountView
                .findViewById(R.id.account_sum_desc);
    }

    // Moves the multi-chapter purchase view into the account container and binds its views.
    public final void bindMultiChapterViews() {
        // inflatedRoot must already be set and must contain this view. If the lookup returns null,
        // the listener call on the next line throws.
        contentFrame = inflatedRoot.findViewById(R.id.buy_muti_chapters_view);
        // The panel root consumes taps on its empty area, and onClick ignores its id.
        contentFrame.setOnClickListener(this);
        if (contentFrame.getParent() != null) {
            ((ViewGroup)(contentFrame.getParent())).removeView(contentFrame);
        }
        accountContainer.addView(contentFrame);

        closeIcon = (ImageView) contentFrame
                .findViewById(R.id.image_buy_muti_close_icon);
        buyMultiTitle = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_title);
        closeIcon.setOnClickListener(this);
        // The total line has four names. refreshPreview writes totalPayText,
        // updateTotalCount(item) and updateTotalFromText write mTotalCountView, and applyTheme
        // colours buyMultiSubtitle.
        totalPriceText = buyMultiSubtitle = mTotalCountView = totalPayText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_mutichapters_total_price);
        // The coupon tip and its arrow both open the discount page through onClick.
        couponDetailEntry = couponDetailText = bonusHintText = (TextView) contentFrame
                .findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponDetailText.setOnClickListener(this);
        badgeIcon = couponDetailArrow = (ImageView) contentFrame
                .findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        badgeIcon.setOnClickListener(this);
        // balanceRow and mutilBuyLayout are the bean area. mutiChapterBeanText and
        // mutilBuyBeanHint are the balance line, and balanceText, mutiDebi and
        // mutiChapterHighlightText are the recharge line.
        balanceRow = mutilBuyLayout = contentFrame
                .findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        mutiChapterBeanText = mutilBuyBeanHint = (TextView) contentFrame
                .findViewById(R.id.tv_buy_mutichapters_self_total);
        balanceText = mutiDebi = mutiChapterHighlightText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_mutichapters_self_charge);
        // Cell 0 binds its root, count text, VIP text, collapsible input row and that row's parts,
        // then its tag views.
        cell0Root = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_0);
        cell0Root.setOnClickListener(cellClickListener);
        badge10 = contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_0_text_container);
        bonusText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        cell0VipText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        cell0Container = contentFrame
                .findViewById(R.id.ll_buy_muti_chapters_cell_0);
        cell0SelfLeft = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        balanceLabelText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        cell0VipSelfText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_self_text);
        amountEdit0 = (EditText) contentFrame
                .findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        cell0TagText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_0_tag_text);
        cell0TagIcon = (NovelContainerImageView) contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_icon);
        bottomMaskView = contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);
        // Cell 1's root doubles as chapters50Root, and its text container also serves as
        // cell1Badge, cell1Placeholder and chapters50Badge. bind, selectChapter and applyOption
        // therefore toggle one view through different names.
        cell1Root = chapters50Root = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_1);
        cell1Root.setOnClickListener(cellClickListener);
        cell1TextContainer = cell1Badge = cell1Placeholder = chapters50Badge = contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        cell1Text = cell1Text2 = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        cell1VipText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        actionView = contentFrame
                .findViewById(R.id.ll_buy_muti_chapters_cell_1);
        cell1SelfLeft = cell1UnitText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        cell1SelfRight = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        cell1VipSelfText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        cell1SelfCenter = amountEdit1 = (EditText) contentFrame
                .findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        cell1TagText2 = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        cell1TagIcon = (NovelContainerImageView) contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        cell1TagContainer = contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);
        cell2Root = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_2);
        cell2Root.setOnClickListener(cellClickListener);
        // Cell 2's text container is also cell3Badge, cell2Placeholder and chapters100Badge, which
        // bind, selectChapter and applyOption toggle.
        cell2TextContainer = cell3Badge = cell2Placeholder = chapters100Badge = contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_2_text_container);
        cell2Text = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        cell2VipText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_text);
        buttonRow = contentFrame
                .findViewById(R.id.ll_buy_muti_chapters_cell_2);
        cell2SelfLeft = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        cell2SelfRight = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        balanceLabel = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_self_text);
        amountEdit2 = (EditText) contentFrame
                .findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);
        cell2TagText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_2_tag_text);
        cell2TagIcon = (NovelContainerImageView) contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_icon);
        cell2TagContainer = contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_contanier);
        buttonBar2 = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_3);
        buttonBar2.setOnClickListener(cellClickListener);
        badgeLeft = contentFrame.findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        cell3Text2 = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        cell3VipText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        // Cell 3's input row has three names: bind hides it as badgeLeftAlt, while applyOption
        // shows it and selectChapter hides it as cell3Root.
        cell3Container = cell3Root = badgeLeftAlt = contentFrame.findViewById(R.id.ll_buy_muti_chapters_cell_3);
        cell3SelfLeft = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        bookNameText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        cell3VipSelfText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        amountEdit4 = (EditText) contentFrame
                .findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        cell3TagText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        bonusIcon = (NovelContainerImageView) contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        bottomBar = contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);
        cell4Root = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_4);
        cell4Root.setOnClickListener(cellClickListener);
        badgeUserDefined = cell4Badge = contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        cell4Text = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        buyHintText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        // Cell 4's input row is cell4Panel for applyOption and selectChapter, and userDefinedHint
        // for bind.
        cell4Container = cell4Panel = userDefinedHint = contentFrame
                .findViewById(R.id.ll_buy_muti_chapters_cell_4);
        // Cell 4's left label is also cell3SelfRight, which applyTheme colours.
        cell4SelfLeft = cell3SelfRight = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        cell4SelfRight = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        cell4VipSelfText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        cell4SelfCenter = amountEdit3 = (EditText) contentFrame
                .findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        cell4TagText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        cell4TagIcon = (NovelContainerImageView) contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        cell4TagContainer = contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);
        // confirmButton and mBuyView are the same button, and its clicks go to cellClickListener.
        confirmButton = mBuyView = (Button) contentFrame
                .findViewById(R.id.bt_pay_submit);
        confirmButton.setOnClickListener(cellClickListener);
        // One view serves as the message line (messageText, mMessageView) and as
        // discountBadgeText, whose background applyTheme sets.
        messageText = mMessageView = discountBadgeText = (TextView) contentFrame.findViewById(R.id.tv_pay_preview_pay_button_coupon);

        NovelPayEvents.reportPurchaseDetail("show", "page");
    }

    /**
     * INVISIBLE keeps the message line's space, so the button row does not move when showMessage
     * shows it again.
     */
    public final void hideMessageText() {
        if (messageText != null) {
            messageText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * updateBuyType calls this on the popup host before the first panel of a sheet shows. It does
     * nothing here.
     */
    public void onReset() {}

    /** The VIP page opens over the reader, so the pay sheet closes. */
    @Override
    public void onVipClick() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
