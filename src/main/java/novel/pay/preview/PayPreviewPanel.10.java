package novel.pay.preview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.j2dCQu131j2dCQub33u131;
import com.example.novelaarmerge.R;

import reader.chapter.model.AdapterHolder;
import reader.chapter.model.ChapterInfo2;

/**
 * Panel behind the chapter purchase preview. It holds references to views bound from its layouts
 * and registers itself as the click listener on the discount views.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

    public View contentFrame;
    public View dialogRoot;
    public PopupActionListener callback;
    public AdapterHolder.ChapterItem adapter;
    public j2dCQu131j2dCQub33u131 chapterLoader;
    public ChapterInfo2 payInfo;
    public ViewGroup activityContainer;

    /**
     * -1 means no index is selected. hideContentFrame restores this value.
     */
    public int lastIndex = -1;
    /**
     * Default source tag, returned unchanged by getSourceTag until something reassigns it.
     */
    public String sourceTag = "chapter_purchase";

    public ViewGroup container;
    public PayPopupWindow dialogHelper;

    public Context context;

    public View buttonBar2;
    public View buttonBar;
    public View bannerView;


    public View contentDivider;

    public Button cancelButton;
    public Button confirmButton;

    public TextView currentText;
    public TextView amountText;

    public View dividerLine;

    public TextView balanceLabelText;
    public TextView balanceText;

    public ImageView badgeIcon;
    public TextView linkText;
    public TextView bonusText;
    public TextView amountText2;
    public TextView multiChapterBeanText;
    public TextView sumBeanText;

    public View cell0Root;

    public NovelContainerImageView cell0TagIcon;
    public TextView cell0TagText;


    public View cell1Root;

    public TextView cell1VipSelfText;
    public TextView cell1TagText2;

    public NovelContainerImageView cell1TagIcon;

    public View cell2Root;

    public TextView cell2VipText;

    public TextView cell2SelfRight;

    public TextView titleText;

    public View cell3Root;


    public TextView cell3Text;

    public TextView cell3TagText;

    public TextView rightBottomText;
    public TextView leftBottomText;
    public TextView cell4TagText;

    public NovelContainerImageView cell4TagIcon;

    public NovelContainerImageView cell4TagIcon2;

    public TextView cell5TagText;

    public View backView;
    public View cell2Container;
    public View cell3Container;
    public TextView cell3TagText2;
    public View cell1Container;
    public NovelContainerImageView avatarImage;
    public View cell0Container;
    public View cell4Row;
    public ImageView arrowIcon;


    public TextView cell4TagText2;

    public EditText amountEdit2;

    public View discountDivider;
    public View actionBarView;
    public View accountView;
    public TextView amountText3;

    public NovelContainerImageView cell2TagIcon;

    public NovelContainerImageView cell3TagIcon;

    public TextView[] lineDescTexts = new TextView[4];
    public TextView[] firstDocTexts = new TextView[4];
    public TextView[] lineTagTexts = new TextView[4];
    public TextView discountSumDesc;
    public TextView discountSumBean;
    public TextView saveAllText;
    public View discountBack;
    public ImageView discountBackIcon;
    public View discountCloseBtn;
    public View dividerLine2;
    public View discountDivider2;

    /**
     * Starts false. It is only changed through setAccountMode or a direct field write.
     */
    public boolean accountMode = false;

    public int pendingCount = 0;

    public int selectedIndex;

    /**
     * -1 means no chapter option is chosen. hideContentFrame resets it together with lastIndex.
     */
    public int chapterOption = -1;
    public Animation fadeOutAnim;

    /**
     * Static accessors. Each one reads a field, writes a field, or forwards to an instance method
     * on the given panel. A null panel throws NullPointerException.
     */
    public static Button getConfirmButton(PayPreviewPanel panel) {
        return panel.confirmButton;
    }

    /**
     * Returns the stored value so a caller can use the assignment inside an expression.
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

    public static void callOnOptionSelected(PayPreviewPanel panel, int option) {
        panel.onOptionSelected(option);
    }

    public static Animation getFadeOutAnim(PayPreviewPanel panel) {
        return panel.fadeOutAnim;
    }

    public static void callUpdateSelectedCount(PayPreviewPanel panel, int count) {
        panel.updateSelectedCount(count);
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

    public static NovelContainerImageView getCell2TagIcon(PayPreviewPanel panel) {
        return panel.cell2TagIcon;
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

    public static void callUpdateTitle(PayPreviewPanel panel, String text) {
        panel.updateTitle(text);
    }

    public static NovelContainerImageView getCell3TagIcon(PayPreviewPanel panel) {
        return panel.cell3TagIcon;
    }

    public static View getContentFrame(PayPreviewPanel panel) {
        return panel.contentFrame;
    }

    public static NovelContainerImageView getCell4TagIcon2(PayPreviewPanel panel) {
        return panel.cell4TagIcon2;
    }

    /**
     * Hides contentDivider only when it has been bound. With a null divider nothing happens.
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

    public static void callUpdateDiscountState(PayPreviewPanel panel, int state) {
        panel.updateDiscountState(state);
    }

    public static PayPopupWindow getDialogHelper(PayPreviewPanel panel) {
        return panel.dialogHelper;
    }

    public static void callRefreshPanel(PayPreviewPanel panel) {
        panel.refreshPanel();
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

    public static AdapterHolder.ChapterItem getAdapter(PayPreviewPanel panel) {
        return panel.adapter;
    }

    public static void callResetPanel(PayPreviewPanel panel) {
        panel.resetPanel();
    }

    public static void callOnTextChanged(PayPreviewPanel panel, String text) {
        panel.onTextChanged(text);
    }

    public static void callInitRootView(PayPreviewPanel panel) {
        panel.initRootView();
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

    public static int getPendingCount(PayPreviewPanel panel) {
        return panel.pendingCount;
    }

    public static TextView getCell3TagText2(PayPreviewPanel panel) {
        return panel.cell3TagText2;
    }

    public static TextView getAmountText3(PayPreviewPanel panel) {
        return panel.amountText3;
    }

    public static View getCell3Root(PayPreviewPanel panel) {
        return panel.cell3Root;
    }

    public static j2dCQu131j2dCQub33u131 getChapterLoader(PayPreviewPanel panel) {
        return panel.chapterLoader;
    }

    public static TextView getBalanceText(PayPreviewPanel panel) {
        return panel.balanceText;
    }

    /**
     * Like setSelectedIndex, this returns the value it stored.
     */
    public static int setLastIndex(PayPreviewPanel panel, int index) {
        panel.lastIndex = index;
        return index;
    }

    public static ChapterInfo2 getPayInfo(PayPreviewPanel panel) {
        return panel.payInfo;
    }

    public static void callUpdateBuyCount(PayPreviewPanel panel, int count) {
        panel.updateBuyCount(count);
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
     * Returns the new flag so the write can be used inline.
     */
    public static boolean setAccountMode(PayPreviewPanel panel, boolean accountMode) {
        panel.accountMode = accountMode;
        return accountMode;
    }

    /**
     * Does nothing if contentFrame was never set. Otherwise it clears both selection markers so
     * the next showing starts with nothing selected.
     */
    public void hideContentFrame() {
        if (contentFrame != null) {
            contentFrame.setVisibility(View.GONE);
            lastIndex = -1;
            chapterOption = -1;

            // Setting GONE alone leaves the frame attached to its old parent. Removing it lets the
            // frame be added to a container again, because addView rejects a child that already
            // has a parent.
            if (contentFrame.getParent() != null) {
                ((ViewGroup) contentFrame.getParent())
                        .removeView(contentFrame);
            }
        }
    }

    /**
     * accountView and activityContainer must be non-null before this runs. Each call looks up
     * dialogRoot again and moves it under activityContainer.
     */
    public final void bindDiscountViews() {
        // Looked up inside accountView. If the id is missing, findViewById returns null and the
        // next line throws.
        dialogRoot = accountView.findViewById(R.id.discount_info_view);
        // The same listener (this panel) is set on dialogRoot, arrowIcon, discountCloseBtn and
        // discountBackIcon. onClick therefore has to tell them apart by view.
        dialogRoot.setOnClickListener(this);

        /* ========== 避免重复 addView ========= */
        if (dialogRoot.getParent() != null) {
            ((ViewGroup) dialogRoot.getParent()).removeView(dialogRoot);
        }
        // Safe to repeat because dialogRoot was detached above. Without that detach, a second call
        // would throw IllegalStateException for a child that already has a parent.
        activityContainer.addView(dialogRoot);

        // Every later lookup searches dialogRoot's subtree, not accountView. This only works
        // because dialogRoot now holds the inflated discount layout.
        discountTitle = dialogRoot.findViewById(R.id.discount_title);
        arrowIcon = dialogRoot.findViewById(R.id.discount_detail_icon);
        // This dereferences the result of findViewById. The layout must contain
        // discount_detail_icon, or this line throws NullPointerException.
        arrowIcon.setOnClickListener(this);

        discountCloseBtn = dialogRoot.findViewById(R.id.discount_close);
        discountCloseIcon = dialogRoot.findViewById(R.id.discount_close_icon);
        // Only discountCloseBtn is made clickable. discountCloseIcon is looked up but gets no
        // listener here.
        discountCloseBtn.setOnClickListener(this);

        /* ========== Line 0 ========= */
        lineDescTexts[0] = dialogRoot.findViewById(R.id.discount_line0_desc);
        // Slot 0 of the bean-text array, paired with lineDescTexts[0].
        optionTexts[0]  = dialogRoot.findViewById(R.id.discount_line0_bean);

        lineTagTexts[0] = dialogRoot.findViewById(R.id.discount_line0_tag_text);

        // Slot 0 of the icon array, which belongs to the same line as lineTagTexts[0].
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

        discountDivider2 = dialogRoot.findViewById(R.id.discount_divider);

        // Summary row below the four lines. These three views get no click listeners.
        discountSumDesc = dialogRoot.findViewById(R.id.discount_sum_desc);
        discountSumBean = dialogRoot.findViewById(R.id.discount_sum_bean);
        saveAllText = dialogRoot.findViewById(R.id.discount_save_all);

        discountBack = dialogRoot.findViewById(R.id.discount_back);
        discountBackIcon = dialogRoot.findViewById(R.id.discount_back_icon);
        // The back icon receives the click, not the discountBack container above it.
        discountBackIcon.setOnClickListener(this);
    }
}
