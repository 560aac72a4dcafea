package novel.pay.preview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.j2dCQu131j2dCQub33u131;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.EkXuMu130EkXuMu17du130;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.SiZbu110SiZbu6c7u110;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.sdE0Cu111sdE0Cudb8u111;
import com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102;
import com.example.novelaarmerge.R;
import reader.chapter.model.ChapterInfo;

// This file shows part of the class PayPreviewPanel: the view fields, the code that
// fills the preview page for each buy type and the selected style of the fourth cell.
// Members declared in other parts of the class, used here:
//   public final void inflatePreviewPage(BuyType buyType);
//   applyNightModeStyle, onReset.
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {
    public TextView leftUpText;
    public TextView leftBottomText;
    public TextView rightUpText;
    public TextView rightBottomText;
    public TextView couponText;
    public TextView[] optionLabels = new TextView[4];
    public TextView[] optionTexts = new TextView[4];
    public TextView[] optionHints = new TextView[4];
    public TextView[] optionTags = new TextView[4];
    public TextView[] lineTagTexts = new TextView[4];
    public NovelContainerImageView[] coverImages = new NovelContainerImageView[4];
    public TextView sumUpDescText;
    public TextView saveAllDescText;
    public TextView payTitle;
    public TextView descriptionText;
    public TextView balanceText;
    public TextView cell4Title;
    public TextView cell4Price;

    public View cell4Row;

    public View bottomMaskView;

    public ViewGroup contentContainer;
    public ViewGroup accountContainer;
    public View contentFrame;
    public View dialogRoot;

    public View accountView;

    public View halfBuyView;

    public PopupActionListener callback;
    public boolean firstOptionFlipped = false;
    public boolean accountMode = false;
    public PayPopupWindow popupWindow;
    public Animation fadeInAnimation;
    public Animation alternateAnimation;
    public Animation fadeInAnimation2;

    public void updateBuyType(final BuyType type, final ChapterInfo.ChapterBuyInfo chapterBuyInfo) {
        // MUTIBUY opens the callback and HALFBUY closes it. Other types leave it untouched, and
        // both are skipped without a callback.
        if (type == BuyType.MUTIBUY && this.callback != null) {
            this.callback.onOpen();
        }
        if (type == BuyType.HALFBUY && this.callback != null) {
            this.callback.onClose();
        }
        inflatePreviewPage(type);
        if (this.dialogRoot != null) {
            // The touch listeners are set again on every call. The null checks skip views that are
            // not present.
            this.dialogRoot.setOnTouchListener(new EeKkXgu104EeKkXgu3eeu104(this));
        }
        if (this.contentFrame != null) {
            this.contentFrame.setOnTouchListener(new SiZbu110SiZbu6c7u110(this));
        }
        if (this.halfBuyView != null) {
            this.halfBuyView.setOnTouchListener(new sdE0Cu111sdE0Cudb8u111(this));
        }

        if (!pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()) {
            applyNightModeStyle(false, type);
        } else {
            applyNightModeStyle(true, type);
        }

        // The page content and the shown view follow the position of the buy type in BuyType.
        switch (type.ordinal()) {
            case 0: {
                // chapterBuyInfo must be non-null for ordinals 0 and 1. A null discount or
                // pageDiscount leaves the page unfilled.
                if (chapterBuyInfo.discount != null) {
                    couponText.setText(chapterBuyInfo.discount.title);
                    if (chapterBuyInfo.discount.details != null) {
                        for (int i = 0; i < chapterBuyInfo.discount.details.length; i++) {
                            // Only the first four detail rows are used, matching the four-slot
                            // view arrays. Extra rows are ignored.
                            if (i < optionLabels.length) {
                                optionLabels[i].setVisibility(View.VISIBLE);
                                optionTexts[i].setVisibility(View.VISIBLE);
                                // Each entry is read only if the row is long enough. A short row
                                // keeps whatever text the view already had.
                                if (chapterBuyInfo.discount.details[i].length > 0) {
                                    optionLabels[i].setText(chapterBuyInfo.discount.details[i][0]);
                                }
                                if (chapterBuyInfo.discount.details[i].length > 1) {
                                    optionTexts[i].setText(chapterBuyInfo.discount.details[i][1]);
                                }
                                if (chapterBuyInfo.discount.details[i].length > 2) {
                                    String hintText = chapterBuyInfo.discount.details[i][2];
                                    // Hints and tags are only ever made visible here. An empty or
                                    // missing entry leaves the view's current visibility
                                    // unchanged.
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
                                // A line tag and its cover are shown only when the row has exactly
                                // nine entries and entries four to eight are all non-empty. With
                                // eight or ten entries, or any of them empty, the row shows only
                                // its label, text, hint and tag.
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
                                    // The chosen entry must be a color string that
                                    // Color.parseColor accepts, or it throws
                                    // IllegalArgumentException. The same check that picks
                                    // applyNightModeStyle(true) selects entry seven here,
                                    // otherwise entry four.
                                    lineTagTexts[i].setTextColor(Color.parseColor(pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ?
                                            chapterBuyInfo.discount.details[i][7] :
                                            chapterBuyInfo.discount.details[i][4]));
                                    lineTagTexts[i].setText(chapterBuyInfo.discount.details[i][5]);
                                    coverImages[i].a0BA9sāa0BA9sতā(pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? chapterBuyInfo.discount.details[i][8] : chapterBuyInfo.discount.details[i][6]);
                                    // Queued on the view's thread with index i, so it runs after
                                    // the values above are set.
                                    coverImages[i].post(new PopupMinWidthTask(this, i));
                                }
                            }
                        }
                    }
                    if (chapterBuyInfo.discount.hint != null) {
                        payTitle.setText(chapterBuyInfo.discount.hint.desc);
                        sumUpDescText.setText(chapterBuyInfo.discount.hint.details);
                    }
                    if (chapterBuyInfo.discount.needPayText != null) {
                        saveAllDescText.setText(chapterBuyInfo.discount.needPayText.desc);
                    }
                }
                break;
            }
            case 1: {
                if (chapterBuyInfo.pageDiscount != null) {
                    balanceText.setText(chapterBuyInfo.pageDiscount.title);
                    if (chapterBuyInfo.pageDiscount.details != null) {
                        // Map.get returns null for a missing key, which is passed straight to
                        // setText.
                        leftUpText.setText(chapterBuyInfo.pageDiscount.details.get("left-up"));
                        leftBottomText.setText(chapterBuyInfo.pageDiscount.details.get("left-bottom"));
                        rightUpText.setText(chapterBuyInfo.pageDiscount.details.get("right-up"));
                        rightBottomText.setText(chapterBuyInfo.pageDiscount.details.get("right-bottom"));
                    }
                    if (chapterBuyInfo.pageDiscount.hint != null) {
                        descriptionText.setText(chapterBuyInfo.pageDiscount.hint);
                    }
                }
                break;
            }
        }

        // The view for the type's ordinal is used without a null check, so it must be set:
        // dialogRoot for 0, accountView for 1, contentFrame for 2, halfBuyView for 3.
        switch (type.ordinal()) {
            case 0: {
                dialogRoot.setVisibility(View.VISIBLE);
                // The flipped flag selects the alternate animation instead of the fade-in, and
                // accountMode does the same for ordinal 3.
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
                EkXuMu130EkXuMu17du130.sdE0CđsdE0Cමđ("show");
                break;
            }
            case 3: {
                halfBuyView.setVisibility(View.VISIBLE);
                halfBuyView.startAnimation(accountMode ? alternateAnimation : fadeInAnimation);
            }
        }

        // The popup and the account fade-in run only when neither flag is set. The isShowing check
        // keeps an open popup from being shown a second time.
        if (!firstOptionFlipped && !accountMode) {
            if (this.popupWindow != null) {
                if (this.popupWindow.popupHost != null) {
                    ((PayPreviewPanel) this.popupWindow.popupHost).onReset();
                }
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
     * The night check picks the night background and the darker text color. Otherwise the day
     * background and color are used. Title and price always get the same color.
     */
    public final void applySelectedTheme(j2dCQu131j2dCQub33u131 event) {
        if (pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()) {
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

}
