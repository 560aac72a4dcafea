package novel.pay.preview;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.example.novelaarmerge.R;

// Multi-chapter purchase section of the pay preview: holds the section's views, binds them,
// and wires up their clicks.
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

    public View cell2TagContainer;
    public TextView balanceLabel;
    public View badge10;
    public NovelContainerImageView cell0TagIcon;
    public TextView messageText;
    public NovelContainerImageView cell1TagIcon;
    public TextView cell4Text;
    public View bottomBar;
    public View cell4Container;
    public TextView cell3VipText;
    public View cell2Root;
    public TextView cell1VipText;
    public View cell4TagContainer;
    public NovelContainerImageView cell4TagIcon;
    public TextView cell2SelfLeft;
    public TextView buyMultiTitle;
    public TextView cell2VipText;
    public TextView cell4SelfLeft;
    public TextView cell4VipSelfText;
    public TextView cell1SelfRight;
    public TextView cell3SelfLeft;
    public View cell1TextContainer;
    public TextView totalPriceText;
    public TextView cell2TagText;
    public TextView balanceLabelText;
    public EditText cell1SelfCenter;
    public EditText amountEdit2;
    public TextView cell2SelfRight;
    public View balanceRow;
    public TextView cell0VipSelfText;
    public NovelContainerImageView cell2TagIcon;
    public TextView mutiChapterBeanText;
    public View cell0Root;
    public EditText cell4SelfCenter;
    public ImageView closeIcon;
    public EditText amountEdit4;
    public Button confirmButton;
    public TextView bonusText;
    public View cell4Root;
    public TextView cell4TagText;
    public TextView cell3TagText;
    public TextView cell1Text;
    public TextView cell1SelfLeft;
    public TextView cell4SelfRight;
    public ImageView badgeIcon;
    public TextView cell2Text;
    public TextView cell0TagText;
    public TextView cell0VipText;
    public View cell2TextContainer;
    public TextView buyHintText;
    public View buttonBar2;
    public View contentFrame;
    public View badgeLeft;
    public TextView cell1VipSelfText;
    public View cell3Container;
    public TextView balanceText;
    public TextView bookNameText;
    public NovelContainerImageView bonusIcon;
    public TextView cell3VipSelfText;
    public View cell1Root;
    public TextView cell3Text2;
    public View actionView;
    public View buttonRow;
    public View badgeUserDefined;
    public EditText amountEdit0;
    public TextView couponDetailText;
    public View.OnClickListener cellClickListener;
    public View pageView;
    public TextView cell0SelfLeft;
    public TextView cell1TagText2;
    public View cell0Container;
    public View bottomMaskView;
    public View cell1TagContainer;
    public ViewGroup accountContainer;

    // Moves the multi-chapter purchase view into the account container and binds its views.
    public final void bindMultiChapterViews() {
        // pageView must already be set and must contain this view. If the lookup returns null, the
        // listener call on the next line throws.
        contentFrame = pageView.findViewById(R.id.buy_muti_chapters_view);
        // Giving the frame a click listener also makes it clickable, so taps on its empty areas
        // stop at the frame instead of reaching views beneath it.
        contentFrame.setOnClickListener(this);
        // A view can have only one parent, and addView throws if it is still attached elsewhere,
        // so the frame is detached first. This also makes a repeat call safe: the frame is taken
        // out of accountContainer and added back.
        if (contentFrame.getParent() != null) {
            ((ViewGroup)(contentFrame.getParent())).removeView(contentFrame);
        }
        // accountContainer must be set before this call. The frame is appended after any children
        // the container already has.
        accountContainer.addView(contentFrame);

        // Each cast has to match the widget type in the layout, or the lookup throws
        // ClassCastException. The same holds for the EditText and NovelContainerImageView casts
        // below.
        closeIcon = (ImageView) contentFrame
                .findViewById(R.id.image_buy_muti_close_icon);
        buyMultiTitle = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_title);
        // The close icon, the coupon tip and its arrow all go to this panel's own onClick, not to
        // cellClickListener.
        closeIcon.setOnClickListener(this);
        totalPriceText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_mutichapters_total_price);
        couponDetailText = (TextView) contentFrame
                .findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponDetailText.setOnClickListener(this);
        badgeIcon = (ImageView) contentFrame
                .findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        badgeIcon.setOnClickListener(this);
        balanceRow = contentFrame
                .findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        mutiChapterBeanText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_mutichapters_self_total);
        balanceText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_mutichapters_self_charge);
        cell0Root = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_0);
        // The cell roots and the submit button get cellClickListener as it stands at this moment.
        // Assigning the field after binding does not reach these views, so it must be set before
        // this method runs.
        cell0Root.setOnClickListener(cellClickListener);
        // This field holds cell 0's text container. The matching containers for cells 3 and 4 are
        // in badgeLeft and badgeUserDefined.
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
        // This field holds cell 0's self-right text.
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
        // This field holds cell 0's tag container.
        bottomMaskView = contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);
        cell1Root = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_1);
        cell1Root.setOnClickListener(cellClickListener);
        cell1TextContainer = contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        cell1Text = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        cell1VipText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        // This field holds cell 1's ll container. Cell 2's is in buttonRow.
        actionView = contentFrame
                .findViewById(R.id.ll_buy_muti_chapters_cell_1);
        cell1SelfLeft = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        cell1SelfRight = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        cell1VipSelfText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        cell1SelfCenter = (EditText) contentFrame
                .findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        cell1TagText2 = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        cell1TagIcon = (NovelContainerImageView) contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        cell1TagContainer = contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);
        cell2Root = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_2);
        cell2Root.setOnClickListener(cellClickListener);
        cell2TextContainer = contentFrame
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
        // This field holds cell 2's VIP self text.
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
        // Cell 3's root row lives in buttonBar2 and shares cellClickListener with the other cells.
        buttonBar2 = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_3);
        buttonBar2.setOnClickListener(cellClickListener);
        badgeLeft = contentFrame.findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        cell3Text2 = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        cell3VipText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        cell3Container = contentFrame.findViewById(R.id.ll_buy_muti_chapters_cell_3);
        cell3SelfLeft = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        // This field holds cell 3's self-right text.
        bookNameText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        cell3VipSelfText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        // This field holds cell 3's self-center input.
        amountEdit4 = (EditText) contentFrame
                .findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        cell3TagText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        bonusIcon = (NovelContainerImageView) contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        // This field holds cell 3's tag container.
        bottomBar = contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);
        cell4Root = contentFrame.findViewById(R.id.rl_buy_muti_chapter_cell_4);
        cell4Root.setOnClickListener(cellClickListener);
        badgeUserDefined = contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        cell4Text = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        // This field holds cell 4's VIP text.
        buyHintText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        cell4Container = contentFrame
                .findViewById(R.id.ll_buy_muti_chapters_cell_4);
        cell4SelfLeft = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        cell4SelfRight = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        cell4VipSelfText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        cell4SelfCenter = (EditText) contentFrame
                .findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        cell4TagText = (TextView) contentFrame
                .findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        cell4TagIcon = (NovelContainerImageView) contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        cell4TagContainer = contentFrame
                .findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);
        confirmButton = (Button) contentFrame
                .findViewById(R.id.bt_pay_submit);
        confirmButton.setOnClickListener(cellClickListener);
        // messageText is the last view bound. Until this line runs it stays null, which is why
        // hideMessageText checks for null.
        messageText = (TextView) contentFrame.findViewById(R.id.tv_pay_preview_pay_button_coupon);

        // The show event is sent on every call, after all views are bound, so calling this method
        // again reports the same event again.
        NovelPayEvents.reportPurchaseDetail("show", "page");
    }

    /**
     * This is a no-op before bindMultiChapterViews has run.
     */
    public final void hideMessageText() {
        if (messageText != null) {
            // INVISIBLE keeps the text's space in the layout, so the views around the pay button
            // do not shift when it is hidden.
            messageText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resetting this panel does nothing. Bound views and listeners stay as they are.
     */
    public void onReset() {}
}
