package novel.pay.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.a0BA9su101a0BA9su9a4u101;
import com.example.novelaarmerge.R;

/**
 * Theme holder for the pay preview dialog, covering its discount, multi-buy and half-buy layouts.
 * Nothing here assigns the public view fields, so whoever fills them must do it before applyTheme
 * runs. Each branch below dereferences its views without null checks.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {
    public TextView cell3Text;
    public ImageView backButton;
    public TextView payTipText;
    public View headerDivider;
    public TextView discountBadgeText;
    public TextView cell4Text;
    public TextView cell3VipText;
    public TextView cell5Text;
    public View halfBuyView;
    public View cell2Root;
    public TextView cell1VipText2;
    public TextView payTitle;
    public TextView cell0Text;
    public View cell4Row;
    public TextView cell1VipText;
    public View dialogRoot;
    public TextView cell2SelfLeft;
    public TextView buyMultiTitle;
    public TextView cell3Price;
    public TextView payTipHighlight;
    public TextView cell2VipText;
    public TextView cell3SelfRight;
    public TextView cell1SelfRight;
    public TextView balanceAmountText;
    public TextView cell3SelfLeft;
    public TextView buyMultiSubtitle;
    public TextView balanceLabelText;
    public TextView balanceHintText;
    public ImageView arrowIcon;
    public ImageView bottomOperationIcon;
    public EditText amountEdit1;
    public EditText amountEdit2;
    public TextView cell2SelfRight;
    public View cell1Row;
    public TextView mutiChapterBeanText;
    public View cell0Root;
    public EditText amountEdit3;
    public TextView cell2Price;
    public ImageView closeIcon;
    public TextView cell4Price;
    public EditText amountEdit4;
    public TextView cell4Text2;
    public Button confirmButton;
    public View cell5Row;
    public TextView bonusText;
    public View cell4Root;
    public TextView accountPayText;
    public TextView cell5Price;
    public TextView cell1Price;
    public TextView cell1Text2;
    public TextView cell1UnitText;
    public TextView cell4SelfRight;
    public View cell3Row;
    public ImageView badgeIcon;
    public View buttonBar;
    public TextView cell2Text;
    public TextView cell0VipText;
    public Button cancelButton;
    public TextView cell0Price;
    public TextView buyHintText;
    public TextView bottomOperationText;
    public View buttonBar2;
    public View contentFrame;
    public ImageView mutiBuyLeftArrow;
    public TextView couponText;
    public View dividerLine;
    public TextView mutiChapterHighlightText;
    public ImageView expandIcon;
    public TextView bookNameText;
    public TextView cell1Text;
    public View cell1Root;
    public TextView cell3Text2;
    public ImageView closeIcon2;
    public EditText amountEdit0;
    public TextView bonusHintText;
    public TextView cell1SelfLeft;
    public TextView accountBalanceText;
    /**
     * Both arrays start with four null slots. The discount branch indexes optionTexts with
     * cellTexts.length, so every slot in both arrays must be filled and optionTexts must be at
     * least as long as cellTexts.
     */
    public TextView[] cellTexts = new TextView[4];
    public TextView[] optionTexts = new TextView[4];
    /**
     * Used only to load drawables inside the branches, so it must be non-null before any branch
     * whose root view is set.
     */
    public Context context;

    // Applies the day or night theme to the panel's views, depending on the buy type shown.
    @SuppressLint("PrivateResource")
    public final void applyTheme(boolean isNightMode, BuyType type) {
        // The day path comes first and the night path follows. Each path calls onThemeApplied
        // exactly once per call, whichever branch runs.
        if (!isNightMode) {
            // Only the root view is null-checked, so it acts as the marker that this layout is
            // present. Once it is set, every other field used here must be set too, or this throws
            // a NullPointerException.
            if (dialogRoot != null && type == BuyType.DISCOUNT) {
                dialogRoot.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                couponText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_discount_detail_new_day));
                expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                mutiBuyLeftArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow));
                // Each index colours a pair of views, one from each array. With four slots, this
                // updates eight views.
                for (int i = 0; i < cellTexts.length; ++i) {
                    cellTexts[i].setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.novel_color_333333));
                    optionTexts[i].setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.novel_color_333333));
                }
                headerDivider.setBackgroundColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.novel_color_e6e6e6));
                payTitle.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.novel_color_333333_title));
                payTipText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.novel_color_333333));
                payTipHighlight.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.novel_color_ff824a));
            }
            // A call carries a single type, so at most one of these three blocks runs.
            if (this.contentFrame != null && type == BuyType.MUTIBUY) {
                this.contentFrame.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                this.closeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                this.buyMultiTitle.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.buyMultiSubtitle.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                // This is an ARGB string. The alpha 0x66 is 102/255, about 40% opaque black.
                this.bonusHintText.setTextColor(Color.parseColor("#66000000"));
                this.badgeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                this.mutiChapterBeanText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.mutiChapterHighlightText.setTextColor(Color.parseColor("#ff824a"));
                this.cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.buttonBar2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.discountBadgeText.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                this.bonusText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                // The vip texts and buyHintText are the only optional views in this block. Their
                // siblings are dereferenced directly.
                if (this.cell0VipText != null) {
                    this.cell0VipText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                }
                this.cell1Text2.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                if (this.cell1VipText2 != null) {
                    this.cell1VipText2.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                }
                this.cell2Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                if (this.cell2VipText != null) {
                    this.cell2VipText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                }
                this.cell3Text2.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                if (this.cell3VipText != null) {
                    this.cell3VipText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                }
                this.cell4Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                if (this.buyHintText != null) {
                    this.buyHintText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                }
                this.cell1SelfLeft.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.balanceLabelText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.amountEdit0.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell1UnitText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell1SelfRight.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.amountEdit1.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell2SelfLeft.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell2SelfRight.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.amountEdit2.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell3SelfLeft.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.bookNameText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.amountEdit4.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell3SelfRight.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell4SelfRight.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.amountEdit3.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                // The white label pairs with the day selector background set on the next line. The
                // night branch changes both together.
                this.confirmButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.confirmButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            }
            // This block returns early after calling onThemeApplied. Without the return, the
            // trailing call would run a second time.
            if (this.halfBuyView != null && type == BuyType.HALFBUY) {
                this.halfBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
                this.backButton.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow);
                this.closeIcon2.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_account_close));
                this.bottomOperationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                this.balanceHintText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.balanceAmountText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.accountPayText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.accountBalanceText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                this.bottomOperationText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.NC69));
                this.cancelButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.cancelButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);

                dividerLine.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell1Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.buttonBar.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell3Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell5Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell0Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell0Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                this.cell1Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell1Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                this.cell1VipText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell2Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                this.cell3Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell3Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                this.cell4Text2.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell4Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                this.cell5Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
                this.cell5Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
                onThemeApplied();

                return;
            }

            // Reached after the day discount or multi-buy blocks, or when no block matched. That
            // includes a null type, because the enum checks use == and do not throw.
            onThemeApplied();

            return;
        }

        // The night path uses the same null-marker rule and the same view sets as the day path. A
        // view added to one path needs a matching line in the other, or switching modes leaves it
        // with the old look.
        if (dialogRoot != null && type == BuyType.DISCOUNT) {
            dialogRoot.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
            couponText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            arrowIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_discount_detail_new_night));
            expandIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
            mutiBuyLeftArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow_night));
            for (int i = 0; i < cellTexts.length; ++i) {
                // Night mode uses a fixed grey here instead of the colour resources used in day
                // mode. A six-digit string is fully opaque.
                cellTexts[i].setTextColor(Color.parseColor("#666666"));
                optionTexts[i].setTextColor(Color.parseColor("#666666"));
            }
            headerDivider.setBackgroundColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.novel_color_303030));
            payTitle.setTextColor(Color.parseColor("#666666"));
            payTipText.setTextColor(Color.parseColor("#666666"));
            payTipHighlight.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.novel_color_773214));
        }
        if (this.contentFrame != null && type == BuyType.MUTIBUY) {
            this.contentFrame.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
            this.closeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
            this.buyMultiSubtitle.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.buyMultiTitle.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            // With six digits and no alpha, this is opaque grey, unlike the 40% black used in day
            // mode.
            this.bonusHintText.setTextColor(Color.parseColor("#555555"));
            this.badgeIcon.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
            this.mutiChapterBeanText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.mutiChapterHighlightText.setTextColor(Color.parseColor("#773214"));
            this.discountBadgeText.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
            this.cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.buttonBar2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.bonusText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            if (this.cell0VipText != null) {
                this.cell0VipText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            }
            this.cell1Text2.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            if (this.cell1VipText2 != null) {
                this.cell1VipText2.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            }
            this.cell2Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            if (this.cell2VipText != null) {
                this.cell2VipText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            }
            this.cell3Text2.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            if (this.cell3VipText != null) {
                this.cell3VipText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            }
            this.cell4Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            if (this.buyHintText != null) {
                this.buyHintText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            }
            // The alpha 0xcc is 204/255, so this is about 80% opaque white. All the editable
            // amounts and their labels share it in night mode.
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
            // The alpha 0x80 is 128/255, so this is about 50% white, a dimmer label on the night
            // selector than the day branch's opaque white.
            this.confirmButton.setTextColor(Color.parseColor("#80ffffff"));
            this.confirmButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
        }
        // Like the day half-buy block, this returns right after onThemeApplied so the trailing
        // call does not fire again.
        if (this.halfBuyView != null && type == BuyType.HALFBUY) {
            this.halfBuyView.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
            this.backButton.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow_night);
            this.closeIcon2.setImageDrawable(context.getResources().getDrawable(R.drawable.novel_pay_preview_all_close_night));
            this.balanceHintText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.balanceAmountText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.accountPayText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.accountBalanceText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            // The explicit ff alpha makes this the same opaque grey as a six-digit "#555555".
            this.bottomOperationText.setTextColor(Color.parseColor("#ff555555"));
            this.cancelButton.setTextColor(Color.parseColor("#80ffffff"));
            this.cancelButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);

            this.bottomOperationIcon.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
            dividerLine.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell1Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.buttonBar.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell3Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell5Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            this.cell0Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.cell0Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            this.cell1Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.cell1Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            this.cell1VipText.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.cell2Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            this.cell3Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.cell3Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            this.cell4Text2.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.cell4Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));
            this.cell5Text.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC1));
            this.cell5Price.setTextColor(a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC3));

            onThemeApplied();

            return;
        }

        // Reached after the night discount or multi-buy blocks, or when nothing matched, so
        // onThemeApplied still runs once.
        onThemeApplied();

    }

}
