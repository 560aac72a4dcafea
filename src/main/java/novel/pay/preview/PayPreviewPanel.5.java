package novel.pay.preview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.j2dCQu131j2dCQub33u131;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.NJX34u10fNJX34u466u10f;
import com.example.novelaarmerge.R;
import reader.chapter.model.AdapterHolder;
import reader.chapter.model.ChapterInfo2;

/**
 * Fills the pay-preview views from payInfo and chapterBuyHelper. Most view fields are null-checked
 * before use, so a layout may leave them unbound. confirmButton is used unchecked at the start of
 * refreshPreview, so it must be bound before that runs.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

    /**
     * applyRechargeStyle repeats "#773214" and "#ff824a" as inline literals, so changing these
     * constants does not restyle the cell0 row.
     */
    private static final String CELL3_COLOR = "#ff824a";
    private static final String CELL3_COLOR_NIGHT = "#773214";
    private static final String CELL4_COLOR = "#ff824a";
    private static final String CELL4_COLOR_NIGHT = "#773214";

    public Context context;
    public ChapterInfo2 payInfo;
    public PopupActionListener callback;
    public int selectedIndex;
    public AdapterHolder chapterBuyHelper;

    public TextView vipIcon;
    public ImageView badgeIcon;
    public TextView currentText;
    public TextView totalPayText;

    public ImageView closeIcon;

    public View cell0Root;
    public EditText amountEdit0;
    public TextView bonusText;

    public View contentDivider;
    public NovelContainerImageView cell3Icon;
    public ImageView arrowIcon;

    public View cell3Root;
    public TextView cell3Text;
    public TextView cell3Price;
    public EditText cell3Edit;

    public View cell4Root;
    public TextView cell4Text;
    public TextView cell4Subtext;
    public TextView cell4SelfRight;
    public EditText cell4Edit;

    public TextView buyHintText;

    public View balanceRow;
    public TextView balanceLabelText;
    public TextView cell0SelfLeft;

    public TextView rechargeHintText;
    public TextView mutiChapterBeanText;

    public Button confirmButton;

    public TextView cell0VipText;
    public ViewGroup contentContainer;

    public View accountView;

    /**
     * Besides the index mismatch, a selectedIndex of 0 also returns early, even if
     * payInfo.chapterIndex is 0.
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
            resetPriceViews();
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
                // Uses nightColor when D1FGaĒD1FGaμĒ() is true and dayColor otherwise. The next
                // line makes the same choice for the icon.
                currentText.setTextColor(Color.parseColor(com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? payInfo.detail.nightColor : payInfo.detail.dayColor));
                cell3Icon.a0BA9sāa0BA9sতā(com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? payInfo.detail.nightIcon : payInfo.detail.dayIcon);
                // View.post queues this task on the UI thread, so it runs after refreshPreview
                // returns, not inline.
                cell3Icon.post(new NJX34u10fNJX34u466u10f(this));
            }
        }

        // chapterBuyHelper.payCount is put in front of the formatted total as-is. chapterBuyHelper
        // is read here without a null check, unlike in the else branch below, so it must be set
        // before refreshPreview runs.
        String totalPayStr = chapterBuyHelper.payCount + String.format(context.getString(R.string.novel_pay_preview_total_pay_count),
                payInfo == null ? Integer.valueOf(0) : com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.uRdAeēuRdAe႖ē(new StringBuilder(), payInfo.totalCount, ""));
        if (totalPayText != null) {
            totalPayText.setText(totalPayStr);
        }
        if (confirmButton != null) {
            confirmButton.setVisibility(View.VISIBLE);
        }

        // buyType 1 shows the affordable bean count and hides the recharge hint. Any other buyType
        // shows the total bean count with a recharge amount and also passes the hint text on.
        if (payInfo.buyType == 1) {
            if (balanceRow != null) {
                balanceRow.setVisibility(View.VISIBLE);
                if (mutiChapterBeanText != null) {
                    mutiChapterBeanText.setVisibility(View.VISIBLE);
                    String beanStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.uRdAeēuRdAe႖ē(new StringBuilder(), chapterBuyHelper.beanCount, ""));
                    if (mutiChapterBeanText != null) {
                        mutiChapterBeanText.setText(beanStr);
                    }
                }
                if (rechargeHintText != null) {
                    // INVISIBLE, not GONE, keeps the hint's space in the layout, so nearby rows
                    // stay in place when the other buy type shows it again.
                    rechargeHintText.setVisibility(View.INVISIBLE);
                }
            }

            // Update confirm button text
            if (confirmButton != null) {
                // Both branches hand buttonText to mPayPreviewManager before setting it on the
                // button.
                mPayPreviewManager(payInfo.buttonText);
                confirmButton.setText(payInfo.buttonText);
            }
        } else {
            if (balanceRow != null) {
                balanceRow.setVisibility(View.VISIBLE);
            }
            if (mutiChapterBeanText != null) {
                // A null chapterBuyHelper leaves the bean count empty in the formatted text.
                String cell3SubStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean), chapterBuyHelper == null ? "" : com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.uRdAeēuRdAe႖ē(new StringBuilder(), chapterBuyHelper.beanCount, ""));
                if (mutiChapterBeanText != null) {
                    mutiChapterBeanText.setText(cell3SubStr);
                }
                String rechargeHintStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean), com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.uRdAeēuRdAe႖ē(new StringBuilder(), payInfo.rechargeCount, ""));
                if (rechargeHintText != null) {
                    rechargeHintText.setVisibility(View.VISIBLE);
                    rechargeHintText.setText(rechargeHintStr);
                }
            }
            if (confirmButton != null) {
                mPayPreviewManager(payInfo.buttonText);
                confirmButton.setText(payInfo.buttonText);
            }

            // Only reached when buyType is not 1. Passes an empty string when chapterBuyHelper is
            // null.
            mReaderDb(chapterBuyHelper != null ? chapterBuyHelper.hintText : "");
        }
    }

    /**
     * Styles the cell3 row as selected. The night drawable and colors apply when D1FGaĒD1FGaμĒ()
     * is true, otherwise the day ones.
     */
    public final void applyChapterItemStyle(j2dCQu131j2dCQub33u131 sticker) {
        if (com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()) {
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
     * Styles the self-buy row (cell4) as selected and gives cell4Edit focus. A null item3 shows
     * the selfcount placeholder text instead of a count.
     */
    public final void applySelfBuyStyle(AdapterHolder.ChapterItem item3) {
        if (com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()) {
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
                // Non-empty input is set back into the field and then passed to HgK2nĢHgK2nໜĢ.
                // Both day and night branches do this in the same order.
                if (!TextUtils.isEmpty(cell4Edit.getText())) {
                    cell4Edit.setText(cell4Edit.getText());
                    com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.HgK2nĢHgK2nໜĢ(cell4Edit);
                } else {
                    // With no count entered, the cursor goes to 0, the recharge hint is hidden and
                    // the price views are reset.
                    cell4Edit.setSelection(0);
                    if (rechargeHintText != null) {
                        rechargeHintText.setVisibility(View.INVISIBLE);
                    }
                    resetPriceViews();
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
                    com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.HgK2nĢHgK2nໜĢ(cell4Edit);
                } else {
                    cell4Edit.setSelection(0);
                    if (rechargeHintText != null) {
                        rechargeHintText.setVisibility(View.INVISIBLE);
                    }
                    resetPriceViews();
                }
            }
            if (cell4SelfRight != null) {
                cell4SelfRight.setTextColor(Color.parseColor(CELL4_COLOR));
            }
        }
        // buyHintText takes the NC1 color whatever the D1FGaĒD1FGaμĒ() result, and its text comes
        // from item3 through bindItemText.
        if (buyHintText != null) {
            buyHintText.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.NC1));
            bindItemText(buyHintText, item3);
        }
    }

    /**
     * Styles the recharge row (cell0) as selected and gives amountEdit0 focus. Unlike
     * applySelfBuyStyle, an empty amount only moves the cursor: the recharge hint and price views
     * are left as they are.
     */
    public final void applyRechargeStyle(AdapterHolder.ChapterItem item0) {
        if (com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()) {
            if (cell0Root != null) {
                cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (bonusText != null) {
                bonusText.setTextColor(Color.parseColor("#773214"));
                // A null item0 shows the selfcount placeholder, the same string the cell4 row
                // uses.
                if (item0 != null) {
                    bonusText.setText(String.valueOf(item0.count));
                } else {
                    bonusText.setText(context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
                }
            }
            if (cell0SelfLeft != null) {
                cell0SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (amountEdit0 != null) {
                amountEdit0.setFocusable(true);
                amountEdit0.requestFocus();
                amountEdit0.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(amountEdit0.getText())) {
                    amountEdit0.setText(amountEdit0.getText());
                    com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.HgK2nĢHgK2nໜĢ(amountEdit0);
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
                    com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.HgK2nĢHgK2nໜĢ(amountEdit0);
                } else {
                    amountEdit0.setSelection(0);
                }
            }
            if (balanceLabelText != null) {
                balanceLabelText.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        // Like buyHintText, cell0VipText uses NC1 in both modes and takes its text from item0.
        if (cell0VipText != null) {
            cell0VipText.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.NC1));
            bindItemText(cell0VipText, item0);
        }
    }
}
