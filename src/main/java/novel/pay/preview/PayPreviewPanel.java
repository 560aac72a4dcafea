package novel.pay.preview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.j2dCQu131j2dCQub33u131;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.ngqK35u132ngqK35uf22u132;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.HHbzOu14dHHbzOu9edu14d;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.PGbBB3u150PGbBB3u72fu150;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.p0a1Eu14fp0a1Eu15fu14f;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.wPJoju14cwPJoju7a9u14c;
import com.example.novelaarmerge.R;

import reader.chapter.model.AdapterHolder;
import reader.chapter.model.ChapterInfo2;

/**
 * Payment preview panel that lays out purchase options inside a PayPopupWindow, registers itself
 * as that window's host, and drives the window's slide and fade animations.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

	public View bottomBar;
	public TextView balanceText;
	public ImageView closeIcon;
	public TextView balanceLabelText;
	public View bottomBar2;
	public TextView balanceLabel;
	public View cell0TagContainer;
	public NovelContainerImageView bonusIcon;
	public NovelContainerImageView cell0TagIcon;
	public TextView cell2TagText;
	public TextView cell2TagText2;
	public NovelContainerImageView cell1TagIcon;
	public TextView cell4TagText;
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
	public View cell5Row;
	public TextView selectedTitle;
	public View cell1Row;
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
	public TextView currentText;
	public NovelContainerImageView cell5Icon;
	public TextView amountText;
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
	public ImageView avatarImage;
	public TextView cell1TagText;
	public int selectedIndex;
	public EditText amountEdit4;
	public EditText amountEdit3;
	public View cell2Root;
	public TextView cell1TagText2;
	public View cell1Container;
	public ngqK35u132ngqK35uf22u132 pageAdapter;
	public View cell1Container2;
	public TextView cell0VipText;
	public View cell0Container;
	public NovelContainerImageView cell4Icon;
	public VipBannerHolder autobanner2;
	public TextWatcher inputWatcher;
	public TextView cell1VipText;
	public View cell4Root;
	public EditText amountEdit2;
	public TextView cell2Price;
	public ImageView badgeIcon;
	public TextView cell2VipText;
	public EditText amountEdit1;
	public TextView cell3VipText;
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
	public j2dCQu131j2dCQub33u131 chapterLoader;
	public TextView cell4Text2;
	public NovelContainerImageView cell4SelfRight;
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
	public View contentDivider;
	public View buttonBar2;
	public View bottomDivider;
	public AdapterHolder chapterBuyHelper;
	public TextView cell4TagText1;
	public View backContainer;
	public View backView;
	public TextView cell5Price;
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
	/**
	 * These view arrays have a fixed length of 4, and each slot stays null until a view is bound
	 * to it.
	 */
	public TextView[] cell0Texts = new TextView[4];
	public TextView[] optionTexts = new TextView[4];
	public TextView[] cell1Texts = new TextView[4];
	public TextView[] cell1Texts2 = new TextView[4];
	public TextView[] cell2Texts = new TextView[4];
	public NovelContainerImageView[] tagIcons = new NovelContainerImageView[4];
	public boolean up = false;
	public boolean expanded = false;
	public int pendingCount = 0;
	public int selectedCount = 0;
	public String sourceTag = "chapter_purchase";
	/**
	 * Both indexes start at -1, a value that no array position can take.
	 */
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
	public PayPopupWindow popupWindow;
	public ViewGroup container;
	public ViewGroup container2;
	public PopupActionListener popupActionListener;
	/**
	 * 100 ms is used for the exit animations and as the start delay of the alpha fade-in. 350 ms
	 * is used for the entry animations.
	 */
	public static final long DISPLAY_DURATION_MS = 100;
	public static final long DISPLAY_DURATION_MS2 = 350;

/**
 * The animations are built before any view exists, so they can be started as soon as the popup
 * content is bound.
 */
public PayPreviewPanel(Context context, ViewGroup contentContainer, PopupActionListener popupActionListener) {
		// 创建动画对象
		fadeInAnimation = new TranslateAnimation(
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // toXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 1.0f, // fromYDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f  // toYDelta
		);
	    // Slides up from one full own height below into place over 350 ms.
	    fadeInAnimation.setDuration(DISPLAY_DURATION_MS2);
	    fadeInAnimation.setAnimationListener(new wPJoju14cwPJoju7a9u14c(this));
	    fadeInAnimation2 = new AlphaAnimation(0.0f, 1.0f);
	    fadeInAnimation2.setDuration(DISPLAY_DURATION_MS2);
	    // The fade waits 100 ms and then runs 350 ms, so it ends 450 ms after the start. That is
	    // 100 ms after a slide started at the same moment.
	    fadeInAnimation2.setStartOffset(DISPLAY_DURATION_MS);
	    // Fades to fully transparent in 100 ms. Its listener receives this panel.
	    fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setAnimationListener(new PGbBB3u150PGbBB3u72fu150(this));
		fadeOutAnimation.setDuration(DISPLAY_DURATION_MS);
		fadeOutAnim = new TranslateAnimation(
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // toXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 1.0f  // toYDelta
		);
		// Slides down by one full own height in 100 ms, the reverse of the entry slide.
		fadeOutAnim.setDuration(DISPLAY_DURATION_MS);
		fadeOutAnim.setAnimationListener(new HHbzOu14dHHbzOu9edu14d(this));
		// Slides in from one own width to the right.
		alternateAnimation = new TranslateAnimation(
		    TranslateAnimation.RELATIVE_TO_SELF, 1.0f, // fromXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // toXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f  // toYDelta
		);
	    alternateAnimation.setDuration(DISPLAY_DURATION_MS2);
		// Slides out to one own width on the right in 100 ms, the reverse of the slide above.
		showAnimation = new TranslateAnimation(
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 1.0f, // toXDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
		    TranslateAnimation.RELATIVE_TO_SELF, 0.0f  // toYDelta
		);
		showAnimation.setDuration(DISPLAY_DURATION_MS);
		showAnimation.setAnimationListener(new p0a1Eu14fp0a1Eu15fu14f(this));
		this.context = context;
		// Must be set before the popup window is built, because the window is created from this
		// container.
		this.contentContainer = contentContainer;
		this.popupWindow = new PayPopupWindow(this.contentContainer);
		// The host is set before the containers are read, so the window already refers back to
		// this panel.
		popupWindow.popupHost = this;
		// Both containers come from the popup window, so they are only valid after the window has
		// been created.
		this.container = this.popupWindow.getContainerRoot();
		this.container2 = this.popupWindow.activityContainer;
		this.popupActionListener = popupActionListener;
	}

	/**
	 * Restyles the selected row background and the two highlighted texts. The event argument is
	 * not read.
	 */
	public final void updateSelectionStyle(j2dCQu131j2dCQub33u131 themeChangeEvent) {
		// When this check returns true, the night drawable and the darker colour are used.
		// Otherwise the day variants are used.
		if (com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()) {
			// Each view is null-checked on its own, so any view not yet bound is skipped and the
			// rest are still styled.
			if (this.buttonBar != null) {
				this.buttonBar.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
			}
			if (this.selectedTitle != null) {
				// A six-digit hex string parses to a fully opaque colour.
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

}
