package novel.pay.preview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.BeanProductInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.Product;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

import reader.chapter.model.AdapterHolder;

/**
 * Selection panel for the paid-chapter preview. Every view field may be null, and each method
 * checks a view before touching it.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

    public Context context;
    public BeanProductInfo pageAdapter;
    public NovelContainerImageView[] coverImages = new NovelContainerImageView[4];
    public Product chapterLoader;
    public TextView descriptionText;
    public View buttonBar2;
    public TextView couponText;
    public TextView[] optionTexts = new TextView[4];
    public int pendingCount = 0;
    public TextView cell5Text;
    public TextView cell5Text2;
    public View cell5Row;
    public View accountView;
    public TextView accountPayText;
    public TextView debugText;
    public TextView summaryText;
    public PreviewHelper previewHelper;


    /**
     * The index is stored and used to pick the product, then sent to one style handler. It must
     * not be negative, because get would throw before any handler runs.
     */
    public final void selectProduct(int debugLength) {
        // Nothing changes, pendingCount included, while there is no adapter or no products.
        if (this.pageAdapter == null) {
            return;
        }
        ArrayList<Product> products = this.pageAdapter.products;
        if (products == null || products.size() == 0) {
            return;
        }
        this.pendingCount = debugLength;
        updateBuyTypeStyle(NightModeHelper.isNightMode(), BuyType.HALFBUY);
        int size = this.pageAdapter.products.size();
        // Cleared first so an index at or past the list size leaves it null rather than holding
        // the previous pick. For example, index 4 with three products gives null.
        this.chapterLoader = null;
        if (debugLength < size) {
            this.chapterLoader = this.pageAdapter.products.get(debugLength);
        }
        // The pay line is only rewritten when there is a product. An out-of-range index leaves the
        // old text showing.
        if (!(this.accountPayText == null || this.chapterLoader == null)) {
            this.accountPayText.setText(String.valueOf(this.context.getString(R.string.novel_pay_preview_half_buy_pay) + this.chapterLoader.desc));
        }
        // Each index has its own selected-style handler.
        if (debugLength == 0) {
            applyDefaultStyle(this.chapterLoader);
        } else if (debugLength == 1) {
            applyItemTheme(this.chapterLoader);
        } else if (debugLength == 2) {
            updateSelectionStyle(this.chapterLoader);
        } else if (debugLength == 3) {
            applyChapterItemStyle(this.chapterLoader);
        } else if (debugLength == 4) {
            // Handlers can receive null here. Indexes above 5 get no handler but still update
            // pendingCount and the buy-type style.
            applySelectedTheme(this.chapterLoader);
        } else if (debugLength == 5) {
            applyCell5Style(this.chapterLoader);
        }
    }

    /**
     * Selected look for the cell 2 row. A null item shows the fallback count string instead of
     * selectedCount.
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
            // The amount field gets focus and night-mode text colour. An empty field takes the
            // only valid cursor position, 0.
            if (this.amountEdit2 != null) {
                this.amountEdit2.setFocusable(true);
                this.amountEdit2.requestFocus();
                this.amountEdit2.setTextColor(Color.parseColor("#ccffffff"));
                if (TextUtils.isEmpty(this.amountEdit2.getText())) {
                    this.amountEdit2.setSelection(0);
                } else {
                    // Setting the same text again resets the selection, so the cursor move has to
                    // come after it.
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
        // Outside the night branch because its colour comes from a resource and so is the same in
        // both modes.
        if (this.cell2VipText != null) {
            this.cell2VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindItemText(this.cell2VipText, chapterItem);
        }
    }

    /**
     * Recolours only the cell 5 row and its two texts. The product argument is not read.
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
                this.cell5Text.setTextColor(Color.parseColor("#ff842a"));
            }
            if (this.cell5Text2 != null) {
                this.cell5Text2.setTextColor(Color.parseColor("#ff824a"));
            }
        }
    }

    /**
     * Mirrors applyCell2Style for cell 3, using buttonBar2 as the row background and amountEdit4
     * as the input.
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
                    // Same ordering as in cell 2: re-set the text first, then move the cursor.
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
        // Resource colour shared by both modes, as for cell 2.
        if (this.cell3VipText != null) {
            this.cell3VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindItemText(this.cell3VipText, chapterItem);
        }
    }

    /**
     * The cell 2 and cell 3 views are declared after the methods, which Java allows. They start as
     * null, like the fields above.
     */
    public TextView cell2Text;
    public EditText amountEdit2;
    public TextView cell2SelfLeft;
    public TextView cell2SelfRight;
    public View cell2Root;
    public TextView cell2VipText;
    public TextView cell3Text2;
    public TextView cell3VipText;
    public EditText amountEdit4;
    public TextView bookNameText;
    public TextView cell3SelfLeft;
}
