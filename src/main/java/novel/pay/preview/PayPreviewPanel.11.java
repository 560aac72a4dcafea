package novel.pay.preview;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import novel.sdk.reader.data.model.PayPreviewData;

/**
 * 支付预览面板。
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

    /** 支付预览数据 */
    public PayPreviewData chapterBuyHelper;
    /** 当前选中的档位（1-4）；-1 表示尚未选过 */
    public int chapterOption = -1;
    /** 当前选中档位对应的视图 */
    public View contentDivider;
    /** 当前选中档位对应的文本 */
    public TextView currentText;
    /** 当前选中档位对应的图标 */
    public NovelContainerImageView cell3Icon;

    public View cell2TagContainer;
    public TextView balanceLabel;
    public NovelContainerImageView cell1Icon;
    public View bottomBar;
    public View cell4Panel;
    public View cell2Root;
    public View cell4TagContainer;
    public NovelContainerImageView cell4TagIcon;
    public View contentView;
    public TextView cell4VipSelfText;
    public View cell1Placeholder;
    public TextView totalCountText;
    public TextView cell2TagText;
    public EditText amountEdit1;
    public EditText amountEdit2;
    public TextView titleText;
    public NovelContainerImageView cell2Icon;
    public TextWatcher inputWatcher;
    public EditText amountEdit3;
    public EditText amountEdit4;
    public View cell4Root;
    public TextView cell4TagText;
    public TextView cell3Text;
    public TextView cell2Text;
    public View cell2Placeholder;
    public View buttonBar2;
    public View badgeLeft;
    public TextView cell1VipSelfText;
    public View cell3Root;
    public NovelContainerImageView bonusIcon;
    public TextView cell3VipSelfText;
    public View cell1Root;
    public View actionView;
    public View buttonRow;
    public View badgeUserDefined;
    public TextView cell1TagText2;
    public View cell1Divider;
    public TextView[] optionTexts = new TextView[4];
    public Context context;

    public final void bindItemText(TextView tv, PayPreviewData.ChapterItem item) {
        // A null view or item is a no-op, so the view keeps its current visibility and text.
        if (tv == null || item == null) return;
        String desc = item.text;
        // Empty or null text hides the view entirely rather than showing a blank line.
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
        // Null or empty input becomes "", so visible views are cleared instead of receiving null.
        if (TextUtils.isEmpty(text)) text = "";
        // Only currently visible views are written; hidden ones keep their old text and will show
        // it if made visible later.
        if (titleText != null && titleText.getVisibility() == View.VISIBLE) {
            titleText.setText(text);
        }
        if (cell1VipSelfText != null && cell1VipSelfText.getVisibility() == View.VISIBLE) {
            cell1VipSelfText.setText(text);
        }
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
        // No null checks on context or chapterBuyHelper, so both must be set before this is
        // called.
        String template = context.getString(R.string.novel_pay_preview_total_pay_count);
        // payCount is prepended as is; the template receives the count already run through
        // TextHelper.formatCount.
        String text = chapterBuyHelper.payCount
                + String.format(template, TextHelper.formatCount(totalCount, ""));
        if (totalCountText != null) {
            totalCountText.setText(text);
        }
    }

    /** 切换到第 {@code option} 档：展开其面板，记录当前选中的控件，输入框获取焦点并弹出软键盘。 */
    public final void applyOption(int option, String longText) {
        switch (option) {
            case 1:
                if (cell1Root == null) break;
                if (cell1Placeholder != null) {
                    cell1Placeholder.setVisibility(View.GONE);
                }
                // The selection fields are reassigned only when this panel exists; otherwise they
                // keep pointing at the previously selected option's views.
                if (actionView != null) {
                    actionView.setVisibility(View.VISIBLE);
                    contentDivider = cell1Divider;
                    currentText = cell1TagText2;
                    cell3Icon = cell1Icon;
                    if (amountEdit1 != null) {
                        // Removing before adding keeps inputWatcher registered once when the same
                        // option is applied again; without it each reapply would stack another
                        // callback.
                        amountEdit1.removeTextChangedListener(inputWatcher);
                        amountEdit1.addTextChangedListener(inputWatcher);
                        amountEdit1.setFocusable(true);
                        // An empty or null longText leaves the field's current input as is rather
                        // than clearing it.
                        if (!TextUtils.isEmpty(longText)) {
                            amountEdit1.setText(longText);
                        }
                        amountEdit1.requestFocus();
                        // Called after requestFocus so the keyboard attaches to the focused field.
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
                    // The field is wired up only when cell2Text is also present, even though this
                    // branch never touches cell2Text.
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
                // Option 3 is gated on buttonBar2, shows cell3Root, and drives amountEdit4; option
                // 4 drives amountEdit3.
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
        // Recorded even when the matching case bailed out early or option is outside 1-4, so
        // chapterOption can name an option whose panel was never shown.
        chapterOption = option;
    }

}
