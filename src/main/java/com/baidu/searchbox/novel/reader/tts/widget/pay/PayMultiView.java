/*
 * Shows a five-cell chooser for buying several chapters at once: preset bundles from an
 * AdapterHolder, plus one extra cell where the user types a custom chapter count. bindHolder lays
 * out the cells by the number of presets and fills in titles, discount lines and tag badges. It
 * then restores an earlier custom count and calls selectCell. selectCell resets every cell to its
 * unselected look, then either picks a preset item or turns the cell after the presets into a text
 * field, and updates the bean area, submit button, price line and statistics. A price answer for a
 * custom count is stored as chapterData, and refreshPayInfo applies it only while selectedValue
 * still equals its index. Helper listeners and layout tasks are built in the constructor with this
 * view and reach its state through the static accessors.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.MultiViewClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.MultiViewMinWidthTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.MultiViewWidthTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayAmountTextWatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayMultiBuyListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayMultiClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayMultiViewAltWidthTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayMultiViewHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayMultiViewMinWidthTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayMultiViewWidthTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayMultiWidthRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.util.List;

import reader.chapter.model.AdapterHolder;
import reader.chapter.model.ChapterInfo;
import reader.chapter.model.ChapterInfo2;
import novel.pay.preview.BuyType;
import novel.pay.preview.PayPreviewPanel;
import novel.pay.preview.PopupActionListener;

/**
 * Inflates its cells into itself in the constructor. The submit button, loading view, info icon
 * and back icon are not part of that layout and are handed in through setters.
 */
public class PayMultiView extends LinearLayout {
    /**
     * Each of cells 0 to 4 has twelve view fields: Root (the clickable cell); TextContainer and
     * Text for a preset title; VipText for its discount line; SelfContainer with SelfLeft,
     * SelfCenter (the count field) and SelfRight for custom input; VipSelfText; and TagContainer,
     * TagText and TagIcon for a badge. findViews fills all of them, and any may be null if the
     * layout lacks its id.
     */
    public View cell1TextContainer;
    public View cell0TagContainer;
    public TextView totalPriceText;
    public EditText cell2SelfCenter;
    public TextView cell3SelfLeft;
    public TextView cell4SelfLeft;
    public TextView cell0VipText;
    public EditText cell0SelfCenter;
    public LoadingView loadingView;
    public TextView selfTotalText;
    public TextView cell0SelfRight;
    public TextView cell0SelfLeft;
    public TextView cell4VipSelfText;
    public NovelContainerImageView cell3TagIcon;
    public TextView cell0VipSelfText;
    public View cell1Root;
    public View cell2Root;
    public TextView cell1Text;
    public NovelContainerImageView cell4TagIcon;
    public EditText cell1SelfCenter;
    public View cell4TextContainer;
    public ImageView infoIcon;
    /**
     * Preset option chosen by selectCell. It is null while the custom-count cell is selected, and
     * getPayCount, updateTotalPrice and bindHolder's coupon lookup read that null as "custom
     * count".
     */
    public AdapterHolder.ChapterItem selectedItem;
    public EditText cell3SelfCenter;
    public View cell2TextContainer;
    public TextView couponTagText;
    public View cell3TextContainer;
    public View cell1SelfContainer;
    public View cell0Root;
    public TextView cell1TagText;
    public TextView cell4VipText;
    /**
     * couponContainer, couponTagText and couponIcon are aliases for the tag views of the cell last
     * put into custom input by setupSelfInput. They stay null until that happens, and
     * refreshPayInfo writes the price answer's banner into them.
     */
    public View couponContainer;
    public TextView cell1VipText;
    public View cell2SelfContainer;
    public TextView cell3Text;
    /**
     * Set by bind and read only through getTaskInfo.
     */
    public TaskInfo taskInfo;
    public NovelContainerImageView couponIcon;
    public TextView cell2SelfLeft;
    public TextView cell2VipSelfText;
    /**
     * Created by bind, which builds a new one on every call. bindHalfBuy creates it only while it
     * is still null and otherwise reuses it.
     */
    public PayPreviewPanel previewPanel;
    public View cell1TagContainer;
    public TextView cell2TagText;
    public TextView cell1SelfRight;
    public TextView couponTipText;
    public TextView cell3TagText;
    public View rootContainer;
    public View cell0TextContainer;
    public TextView cell1VipSelfText;
    public View cell4Root;
    public TextView cell2VipText;
    public TextView cell4TagText;
    public View cell3SelfContainer;
    public NovelContainerImageView cell2TagIcon;
    public EditText cell4SelfCenter;
    /**
     * Custom count whose price is awaited. A preset selection sets it to 0, and refreshPayInfo
     * ignores chapterData unless this is nonzero and equals chapterData.index.
     */
    public int selectedValue;
    public NovelContainerImageView cell1TagIcon;
    public Button submitButton;
    public View cell0SelfContainer;
    public TextView cell4Text;
    public TextView selfChargeText;
    /**
     * Preset options and balance, stored by bindHolder or setHolder. selectCell does nothing
     * without it, and its totalPrice is the prefix of every price line.
     */
    public AdapterHolder holder;
    public TextView cell2SelfRight;
    public TextView cell0Text;
    /**
     * Price answer for a custom count, stored through setChapterData. refreshPayInfo,
     * updatePayButtons, getPayCount and bindHolder's coupon fallback read it.
     */
    public ChapterInfo2 chapterData;
    public ImageView couponArrow;
    public ImageView backIcon;
    public LinearLayout beanArea;
    public TextView cell3VipSelfText;
    public NovelContainerImageView cell0TagIcon;
    public View cell3TagContainer;
    public View cell4TagContainer;
    public TextView cell3VipText;
    public TextView cell2Text;
    public TextView cell1SelfLeft;
    /**
     * Set by bind and read only through getTimestamp.
     */
    public long timestamp;
    public View cell3Root;
    public View cell4SelfContainer;
    public TextView cell0TagText;
    public View cell2TagContainer;
    public TextView cell3SelfRight;
    /**
     * Stored by setClickListener or setListener and read only through getClickListener.
     */
    public View.OnClickListener clickListener;
    /**
     * Buy info from bind. bindHalfBuy passes it to the half-buy panel.
     */
    public ChapterInfo.ChapterBuyInfo buyInfo;
    public TextView cell4SelfRight;
    /**
     * Index of the last selected cell, or -1 before any selection. selectCell and setupSelfInput
     * both write it, and bindHolder reselects it after a rebind.
     */
    public int lastIndex = -1;
    /**
     * Last custom count, or -1 for none. bindHolder restores it only when it lies in the range 0
     * to holder.count - 1.
     */
    public int inputValue = -1;
    /**
     * The constructor assigns one PayMultiViewHandler object to both handler and listener.
     */
    public PopupActionListener handler;
    public PopupActionListener listener;
    /**
     * Attached only to the custom cell's field. setupSelfInput removes it before adding it, and
     * selectCell detaches it from cells 1 to 4, so it is never registered twice on a field.
     */
    public TextWatcher amountWatcher;
    /**
     * Shared by all five cell roots and, after setSubmitButton, by the submit button.
     */
    public View.OnClickListener buttonClickListener;


    /**
     * Opens the half-buy panel, creating it on first use with the current root container and
     * handler. Both flags are assigned before updateBuyType, so the bind sees the new values.
     */
    public static void bindHalfBuy(PayMultiView view, boolean accountMode, String sourceTag) {
        if (view.previewPanel == null) {
            // If bind never ran, the new panel gets whatever rootContainer holds, null included.
            view.previewPanel = new PayPreviewPanel(view.getContext(), (ViewGroup) view.rootContainer, view.handler);
        }
        view.previewPanel.accountMode = accountMode;
        view.previewPanel.sourceTag = sourceTag;
        view.previewPanel.updateBuyType(BuyType.HALFBUY, view.buyInfo);
    }



    /**
     * Highlights cell 0 as selected. The night and day branches each pick a selected background
     * drawable and fixed colour literals for the title, the custom prefix, the field and the
     * suffix. The title shows the item's title, or the custom-count string resource when the item
     * is null. The field is made focusable and asked for focus, and then its cursor is placed.
     * Last, the discount line is recoloured and refilled.
     */
    public final void applyCell0Style(AdapterHolder.ChapterItem selectedItem) {
        String textColor;
        if (NightModeHelper.isNightMode()) {
            if (cell0Root != null) {
                cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#773214"));
                // String concatenation makes a null title show as the text null rather than
                // throwing.
                cell0Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell0SelfLeft != null) {
                cell0SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell0SelfCenter != null) {
                cell0SelfCenter.setFocusable(true);
                cell0SelfCenter.requestFocus();
                cell0SelfCenter.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell0SelfCenter.getText())) {
                    // Setting the field to its own text notifies any TextWatcher attached, such as
                    // amountWatcher when this is the custom cell, before the cursor moves to the
                    // end.
                    cell0SelfCenter.setText(cell0SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell0SelfCenter);
                } else {
                    // An empty field has only one valid cursor position, 0.
                    cell0SelfCenter.setSelection(0);
                }
            }
            if (cell0SelfRight != null) {
                textColor = "#ff6600";
                cell0SelfRight.setTextColor(Color.parseColor(textColor));
            }
        } else {
            if (cell0Root != null) {
                cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#ff824a"));
                cell0Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell0SelfLeft != null) {
                cell0SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell0SelfCenter != null) {
                cell0SelfCenter.setFocusable(true);
                cell0SelfCenter.requestFocus();
                cell0SelfCenter.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell0SelfCenter.getText())) {
                    cell0SelfCenter.setText(cell0SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell0SelfCenter);
                } else {
                    cell0SelfCenter.setSelection(0);
                }
            }
            if (cell0SelfRight != null) {
                textColor="#ff5519";
                cell0SelfRight.setTextColor(Color.parseColor(textColor));
            }
        }
        // Runs in both modes, and NC1 replaces the GC3 that applyTheme set. With a null item,
        // bindDiscountText leaves this view's text and visibility as they were.
        if (cell0VipText != null) {
            cell0VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindDiscountText(cell0VipText, selectedItem);
        }
    }

    /**
     * Selects cell index and updates everything that depends on it. Indices below the number of
     * presets pick that preset; any other index is treated as the custom-count cell and opened
     * through setupSelfInput with an empty value. With two presets, index 1 selects the second
     * bundle and index 2 turns cell 2 into a text field. updateStatistics controls only the
     * purchase-show events; the click event is reported every time. Nothing happens while the
     * holder or its list is null or empty.
     */
    public final void selectCell(int index, boolean updateStatistics) {
        String statisticId;
        AdapterHolder holder = this.holder;
        if (holder == null) {
            return;
        }
        List<AdapterHolder.ChapterItem> chapters = holder.chapters;
        if (chapters == null) {
            return;
        }
        int chapterCount = chapters.size();
        if (chapterCount == 0) {
            return;
        }
        // Resets every cell to its unselected look first, so the applyCellNStyle call at the end
        // leaves only the chosen cell highlighted.
        applyTheme(NightModeHelper.isNightMode(), BuyType.MUTIBUY);
        // Switch every custom cell back to its preset layout and detach the amount watcher
        int cell = 2;
        while (true) {
            EditText editText = null;
            // The counter runs from 2 to 5 and maps to cells 1 to 4. Cell 0 is left alone here
            // because setupSelfInput never puts it into input mode.
            if (cell >= 6) {
                break;
            }
            if (cell == 2) {
                if (cell1Root != null) {
                    if (cell1Text != null) {
                        cell1Text.setVisibility(View.VISIBLE);
                    }
                    if (cell1TextContainer != null) {
                        cell1TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (cell1SelfContainer != null) {
                        cell1SelfContainer.setVisibility(View.GONE);
                        if (cell1SelfCenter != null) {
                            editText = cell1SelfCenter;
                            editText.removeTextChangedListener(amountWatcher);
                        }
                    }
                }
            } else if (cell == 3) {
                if (cell2Root != null) {
                    if (cell2Text != null) {
                        cell2Text.setVisibility(View.VISIBLE);
                    }
                    if (cell2TextContainer != null) {
                        cell2TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (cell2SelfContainer != null) {
                        cell2SelfContainer.setVisibility(View.GONE);
                        if (cell2SelfCenter != null) {
                            editText = cell2SelfCenter;
                            editText.removeTextChangedListener(amountWatcher);
                        }
                    }
                }
            } else if (cell == 4) {
                if (cell3Root != null) {
                    if (cell3Text != null) {
                        cell3Text.setVisibility(View.VISIBLE);
                    }
                    if (cell3TextContainer != null) {
                        cell3TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (cell3SelfContainer != null) {
                        cell3SelfContainer.setVisibility(View.GONE);
                        if (cell3SelfCenter != null) {
                            editText = cell3SelfCenter;
                            editText.removeTextChangedListener(amountWatcher);
                        }
                    }
                }
            } else if (cell == 5) {
                if (cell4Root != null) {
                    if (cell4Text != null) {
                        cell4Text.setVisibility(View.VISIBLE);
                    }
                    if (cell4TextContainer != null) {
                        cell4TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (cell4SelfContainer != null) {
                        cell4SelfContainer.setVisibility(View.GONE);
                        if (cell4SelfCenter != null) {
                            editText = cell4SelfCenter;
                            editText.removeTextChangedListener(amountWatcher);
                        }
                    }
                }
            }
            cell++;
        }
        // Cleared before the branch, so the custom path leaves it null for updateTotalPrice and
        // getPayCount.
        this.selectedItem = null;
        ReaderManager readerManager = ReaderManager.getInstance();
        // When the current chapter is flagged, the statistic ids below take a _vip suffix.
        boolean isViped = readerManager.isCurrentChapterFlagged();
        // A preset index is smaller than the count. Three presets, for example, means indices 0 to
        // 2 are presets and index 3 is the custom cell.
        if (index < chapterCount) {
            if (index != this.holder.chapters.size()) {
                // The custom cell sits right after the preset ones
                int customCell = this.holder.chapters.size();
                // The custom field belongs to the cell whose index equals the preset count, so two
                // presets clear focus from cell2SelfCenter.
                if (customCell == 1) {
                    if (this.cell1SelfCenter != null) {
                        this.cell1SelfCenter.clearFocus();
                    }
                } else if (customCell == 2) {
                    if (this.cell2SelfCenter != null) {
                        this.cell2SelfCenter.clearFocus();
                    }
                } else if (customCell == 3) {
                    if (this.cell3SelfCenter != null) {
                        this.cell3SelfCenter.clearFocus();
                    }
                } else if (customCell == 4 && this.cell4SelfCenter != null) {
                    this.cell4SelfCenter.clearFocus();
                }
            }
            // 0 marks a preset choice, so refreshPayInfo now drops any custom-count answer.
            this.selectedValue = 0;
            if (this.submitButton != null) {
                this.submitButton.setEnabled(true);
            }
            this.selectedItem = this.holder.chapters.get(index);
            // When affordable is 1, the balance line is shown, the recharge line hidden and the
            // button reads buy. Otherwise, the balance plus the item's rechargeBeans are shown and
            // the button reads recharge-and-buy.
            if (this.selectedItem.affordable == 1) {
                if (this.beanArea != null) {
                    this.beanArea.setVisibility(View.VISIBLE);
                    if (this.selfTotalText != null) {
                        this.selfTotalText.setVisibility(View.VISIBLE);
                        // The balance is written into a new builder with an empty suffix and then
                        // placed into the resource format.
                        String selfTotalString = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), TextHelper.appendIntString(new StringBuilder(), this.holder.balance, ""));
                        if (this.selfTotalText != null) {
                            this.selfTotalText.setText(selfTotalString);
                        }
                        if (this.selfChargeText != null) {
                            this.selfChargeText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (this.submitButton != null) {
                    this.submitButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
                    if (updateStatistics) {
                        TtsStatistics.getInstance().reportChapterPurchaseShow(isViped ? "buy_chapters_vip" : "buy_chapters");
                    }
                }
            } else {
                if (this.beanArea != null) {
                    this.beanArea.setVisibility(View.VISIBLE);
                }
                if (this.selfTotalText != null) {
                    String selfTotalString = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_total_bean), TextHelper.appendIntString(new StringBuilder(), this.holder.balance, ""));
                    if (this.selfTotalText != null) {
                        this.selfTotalText.setText(selfTotalString);
                    }
                    // The recharge amount comes from the selected preset, not from chapterData as
                    // in updatePayButtons.
                    String selfChargeString = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean), TextHelper.appendIntString(new StringBuilder(), this.selectedItem.rechargeBeans, ""));
                    if (this.selfChargeText != null) {
                        this.selfChargeText.setVisibility(View.VISIBLE);
                        this.selfChargeText.setText(selfChargeString);
                    }
                }
                if (this.submitButton != null) {
                    this.submitButton.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);
                    if (updateStatistics) {
                        TtsStatistics.getInstance().reportChapterPurchaseShow(isViped ? "charge_buy_vip" : "charge_buy");
                    }
                }
            }
            // A bundle of 20 chapters gives 20_chapters, and any count above 100 gives
            // left_chapters; a flagged chapter turns 20_chapters into 20_chapters_vip.
            String statisticId2 = this.selectedItem.chapterCount <= 100 ? TextHelper.appendIntString(new StringBuilder(), this.selectedItem.chapterCount, "_chapters") : "left_chapters";
            String statisticId3 = isViped ? TextHelper.concatTwo(statisticId2, "_vip") : statisticId2;
            TtsStatistics.getInstance().reportChapterPurchaseClick(statisticId3);
        } else {
            // The custom cell opens with its current text kept, and submit stays disabled until
            // refreshPayInfo accepts a price answer.
            setupSelfInput(index, "");
            hideCouponTip();
            if (this.submitButton != null) {
                this.submitButton.setEnabled(false);
            }
            statisticId = isViped ? "userdefined_chapters_vip" : "userdefined_chapters";
            TtsStatistics.getInstance().reportChapterPurchaseClick(statisticId);
        }
        // For the custom cell the item is null, so the price line shows a count of 0.
        updateTotalPrice(this.selectedItem);
        // The highlight follows the theme reset. Indices above 4 get no highlight.
        if (index == 0) {
            applyCell0Style(this.selectedItem);
        } else if (index == 1) {
            applyCell1Style(this.selectedItem);
        } else if (index == 2) {
            applyCell2Style(this.selectedItem);
        } else if (index == 3) {
            applyCell3Style(this.selectedItem);
        } else if (index == 4) {
            applyCell4Style(this.selectedItem);
        }
        // Cell 4's badge is hidden for any index below 4; for index 4 it keeps its state.
        if (index < 4) {
            this.cell4TagContainer.setVisibility(View.GONE);
        }
        // Recorded so bindHolder can reselect the same cell after a rebind.
        this.lastIndex = index;
    }

    /**
     * Builds the price line from holder.totalPrice and a count given as text. bindHolder passes
     * two dashes while a restored count awaits its price.
     */
    private void setTotalPriceText(String maybeCount) {
        String text = this.holder.totalPrice + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count), TextHelper.concatTwo(maybeCount, ""));
        if (this.totalPriceText != null) {
            this.totalPriceText.setText(text);
        }
    }

    /**
     * Same price line as setTotalPriceText, with an int count.
     */
    private void setTotalPriceCount(int count) {
        String text = this.holder.totalPrice + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count), TextHelper.concatIntString(count, ""));
        if (this.totalPriceText != null) {
            this.totalPriceText.setText(text);
        }
    }

    /**
     * Binds a new set of presets, rebuilds the cells from it, then reselects. holder is stored
     * before the list is checked, so a holder with a null or empty list replaces the old one but
     * changes no views. Visibility, titles, discount lines, badges and statistics come first. Then
     * the last selection is restored, or cell 0 is chosen, through selectCell, and last the coupon
     * tip is shown or hidden.
     */
    public final void bindHolder(AdapterHolder holder) {
        if (holder == null) {
            return;
        }
        this.holder = holder;
        List<AdapterHolder.ChapterItem> items = holder.chapters;
        if (items == null || items.size() <= 0) {
            return;
        }
        int s = holder.chapters.size();
        List<AdapterHolder.ChapterItem> items2 = holder.chapters;
        // One preset shows cells 0 and 1 (cell 1 being the custom cell) and makes 2 to 4
        // INVISIBLE. Two presets show cells 0 to 2. Three show 0 to 3 and make cell 4 INVISIBLE.
        // Four show all five. INVISIBLE keeps each cell's space. With five or more presets no
        // visibility changes.
        if (s != 1) {
            if (s != 2) {
                if (s != 3) {
                    if (s == 4) {
                        if (this.cell0Root != null) {
                            this.cell0Root.setVisibility(View.VISIBLE);
                            if (this.cell0Text != null) {
                                this.cell0Text.setVisibility(View.VISIBLE);
                            }
                            if (this.cell0TextContainer != null) {
                                this.cell0TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (this.cell0SelfContainer != null) {
                                this.cell0SelfContainer.setVisibility(View.GONE);
                            }
                        }
                        if (this.cell1Root != null) {
                            this.cell1Root.setVisibility(View.VISIBLE);
                            if (this.cell1Text != null) {
                                this.cell1Text.setVisibility(View.VISIBLE);
                            }
                            if (this.cell1TextContainer != null) {
                                this.cell1TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (this.cell1SelfContainer != null) {
                                this.cell1SelfContainer.setVisibility(View.GONE);
                            }
                        }
                        if (this.cell2Root != null) {
                            this.cell2Root.setVisibility(View.VISIBLE);
                            if (this.cell2Text != null) {
                                this.cell2Text.setVisibility(View.VISIBLE);
                            }
                            if (this.cell2TextContainer != null) {
                                this.cell2TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (this.cell2SelfContainer != null) {
                                this.cell2SelfContainer.setVisibility(View.GONE);
                            }
                        }
                        if (this.cell3Root != null) {
                            this.cell3Root.setVisibility(View.VISIBLE);
                            if (this.cell3Text != null) {
                                this.cell3Text.setVisibility(View.VISIBLE);
                            }
                            if (this.cell3TextContainer != null) {
                                this.cell3TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (this.cell3SelfContainer != null) {
                                this.cell3SelfContainer.setVisibility(View.GONE);
                            }
                        }
                        if (this.cell4Root != null) {
                            this.cell4Root.setVisibility(View.VISIBLE);
                            if (this.cell4Text != null) {
                                this.cell4Text.setVisibility(View.VISIBLE);
                            }
                            if (this.cell4TextContainer != null) {
                                this.cell4TextContainer.setVisibility(View.VISIBLE);
                            }
                            if (this.cell4SelfContainer != null) {
                                this.cell4SelfContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    if (this.cell0Root != null) {
                        this.cell0Root.setVisibility(View.VISIBLE);
                        if (this.cell0Text != null) {
                            this.cell0Text.setVisibility(View.VISIBLE);
                        }
                        if (this.cell0TextContainer != null) {
                            this.cell0TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (this.cell0SelfContainer != null) {
                            this.cell0SelfContainer.setVisibility(View.GONE);
                        }
                    }
                    if (this.cell1Root != null) {
                        this.cell1Root.setVisibility(View.VISIBLE);
                        if (this.cell1Text != null) {
                            this.cell1Text.setVisibility(View.VISIBLE);
                        }
                        if (this.cell1TextContainer != null) {
                            this.cell1TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (this.cell1SelfContainer != null) {
                            this.cell1SelfContainer.setVisibility(View.GONE);
                        }
                    }
                    if (this.cell2Root != null) {
                        this.cell2Root.setVisibility(View.VISIBLE);
                        if (this.cell2Text != null) {
                            this.cell2Text.setVisibility(View.VISIBLE);
                        }
                        if (this.cell2TextContainer != null) {
                            this.cell2TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (this.cell2SelfContainer != null) {
                            this.cell2SelfContainer.setVisibility(View.GONE);
                        }
                    }
                    if (this.cell3Root != null) {
                        this.cell3Root.setVisibility(View.VISIBLE);
                        if (this.cell3Text != null) {
                            this.cell3Text.setVisibility(View.VISIBLE);
                        }
                        if (this.cell3TextContainer != null) {
                            this.cell3TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (this.cell3SelfContainer != null) {
                            this.cell3SelfContainer.setVisibility(View.GONE);
                        }
                    }
                    if (this.cell4Root != null) {
                        this.cell4Root.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (this.cell0Root != null) {
                    this.cell0Root.setVisibility(View.VISIBLE);
                    if (this.cell0Text != null) {
                        this.cell0Text.setVisibility(View.VISIBLE);
                    }
                    if (this.cell0TextContainer != null) {
                        this.cell0TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.cell0SelfContainer != null) {
                        this.cell0SelfContainer.setVisibility(View.GONE);
                    }
                }
                if (this.cell1Root != null) {
                    this.cell1Root.setVisibility(View.VISIBLE);
                    if (this.cell1Text != null) {
                        this.cell1Text.setVisibility(View.VISIBLE);
                    }
                    if (this.cell1TextContainer != null) {
                        this.cell1TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.cell1SelfContainer != null) {
                        this.cell1SelfContainer.setVisibility(View.GONE);
                    }
                }
                if (this.cell2Root != null) {
                    this.cell2Root.setVisibility(View.VISIBLE);
                    if (this.cell2Text != null) {
                        this.cell2Text.setVisibility(View.VISIBLE);
                    }
                    if (this.cell2TextContainer != null) {
                        this.cell2TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.cell2SelfContainer != null) {
                        this.cell2SelfContainer.setVisibility(View.GONE);
                    }
                }
                if (this.cell3Root != null) {
                    this.cell3Root.setVisibility(View.INVISIBLE);
                }
                if (this.cell4Root != null) {
                    this.cell4Root.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (this.cell0Root != null) {
                this.cell0Root.setVisibility(View.VISIBLE);
                if (this.cell0Text != null) {
                    this.cell0Text.setVisibility(View.VISIBLE);
                }
                if (this.cell0TextContainer != null) {
                    this.cell0TextContainer.setVisibility(View.VISIBLE);
                }
                if (this.cell0SelfContainer != null) {
                    this.cell0SelfContainer.setVisibility(View.GONE);
                }
            }
            if (this.cell1Root != null) {
                this.cell1Root.setVisibility(View.VISIBLE);
                if (this.cell1Text != null) {
                    this.cell1Text.setVisibility(View.VISIBLE);
                }
                if (this.cell1TextContainer != null) {
                    this.cell1TextContainer.setVisibility(View.VISIBLE);
                }
                if (this.cell1SelfContainer != null) {
                    this.cell1SelfContainer.setVisibility(View.GONE);
                }
            }
            if (this.cell2Root != null) {
                this.cell2Root.setVisibility(View.INVISIBLE);
            }
            if (this.cell3Root != null) {
                this.cell3Root.setVisibility(View.INVISIBLE);
            }
            if (this.cell4Root != null) {
                this.cell4Root.setVisibility(View.INVISIBLE);
            }
        }
        // Reports the show event for the custom option once per bind, whatever the later
        // updateStatistics argument.
        ReaderManager readerManager = ReaderManager.getInstance();
        boolean isVipChapter = readerManager.isCurrentChapterFlagged();
        TtsStatistics.getInstance().reportChapterPurchaseShow(isVipChapter ? "userdefined_chapters_vip" : "userdefined_chapters");
        // For each non-null preset, reports a show event with the same id scheme as selectCell,
        // then writes its title into cell i. Items from index 4 on get no title view, so
        // vipTextView stays null and bindDiscountText ignores it.
        for (int i = 0; i < s; i++) {
            AdapterHolder.ChapterItem item = items2.get(i);
            if (item != null) {
                String statisticId = item.chapterCount <= 100 ? TextHelper.appendIntString(new StringBuilder(), item.chapterCount, "_chapters") : "left_chapters";
                if (isVipChapter) {
                    statisticId = TextHelper.concatTwo(statisticId, "_vip");
                }
                TtsStatistics.getInstance().reportChapterPurchaseShow(statisticId);
            }
            if (item != null) {
                TextView vipTextView = null;
                if (i == 0) {
                    if (this.cell0Text != null) {
                        this.cell0Text.setText(item.title);
                    }
                    vipTextView = this.cell0VipText;
                } else if (i == 1) {
                    if (this.cell1Text != null) {
                        this.cell1Text.setText(item.title);
                    }
                    vipTextView = this.cell1VipText;
                } else if (i == 2) {
                    if (this.cell2Text != null) {
                        this.cell2Text.setText(item.title);
                    }
                    vipTextView = this.cell2VipText;
                } else if (i == 3) {
                    if (this.cell3Text != null) {
                        this.cell3Text.setText(item.title);
                    }
                    vipTextView = this.cell3VipText;
                }
                bindDiscountText(vipTextView, item);
            }
        }
        for (int i = 0; i < s; i++) {
            AdapterHolder.ChapterItem item = items2.get(i);
            // A badge is shown only when style exists and all five of its strings are non-empty.
            // Badges already visible are not hidden here when a later bind fails this test.
            boolean hasTag = item != null && item.style != null && !TextUtils.isEmpty(item.style.titleColor) && !TextUtils.isEmpty(item.style.dayImage) && !TextUtils.isEmpty(item.style.titleNightColor) && !TextUtils.isEmpty(item.style.titleDayColor) && !TextUtils.isEmpty(item.style.nightImage);
            if (hasTag) {
                if (i == 0) {
                    this.cell0TagContainer.setVisibility(View.VISIBLE);
                    if (this.cell0TagText != null) {
                        // The text comes from style.dayImage. Colour and image URL are picked by
                        // night mode: titleNightColor and titleDayColor at night, titleColor and
                        // nightImage by day.
                        this.cell0TagText.setText(items2.get(i).style.dayImage);
                        this.cell0TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? items2.get(i).style.titleNightColor : items2.get(i).style.titleColor));
                    }
                    if (this.cell0TagIcon != null) {
                        this.cell0TagIcon.setImageUrl(NightModeHelper.isNightMode() ? items2.get(i).style.titleDayColor : items2.get(i).style.nightImage);
                        // The posted task runs on the UI thread after the current message. Each
                        // cell gets its own task class.
                        this.cell0TagIcon.post(new PayMultiViewWidthTask(this));
                    }
                } else if (i == 1) {
                    this.cell1TagContainer.setVisibility(View.VISIBLE);
                    if (this.cell1TagText != null) {
                        this.cell1TagText.setText(items2.get(i).style.dayImage);
                        this.cell1TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? items2.get(i).style.titleNightColor : items2.get(i).style.titleColor));
                    }
                    if (this.cell1TagIcon != null) {
                        this.cell1TagIcon.setImageUrl(NightModeHelper.isNightMode() ? items2.get(i).style.titleDayColor : items2.get(i).style.nightImage);
                        this.cell1TagIcon.post(new PayMultiViewMinWidthTask(this));
                    }
                } else if (i == 2) {
                    this.cell2TagContainer.setVisibility(View.VISIBLE);
                    if (this.cell2TagText != null) {
                        this.cell2TagText.setText(items2.get(i).style.dayImage);
                        this.cell2TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? items2.get(i).style.titleNightColor : items2.get(i).style.titleColor));
                    }
                    if (this.cell2TagIcon != null) {
                        this.cell2TagIcon.setImageUrl(NightModeHelper.isNightMode() ? items2.get(i).style.titleDayColor : items2.get(i).style.nightImage);
                        this.cell2TagIcon.post(new MultiViewWidthTask(this));
                    }
                } else if (i == 3) {
                    this.cell3TagContainer.setVisibility(View.VISIBLE);
                    if (this.cell3TagText != null) {
                        this.cell3TagText.setText(items2.get(i).style.dayImage);
                        this.cell3TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? items2.get(i).style.titleNightColor : items2.get(i).style.titleColor));
                    }
                    if (this.cell3TagIcon != null) {
                        this.cell3TagIcon.setImageUrl(NightModeHelper.isNightMode() ? items2.get(i).style.titleDayColor : items2.get(i).style.nightImage);
                        this.cell3TagIcon.post(new MultiViewMinWidthTask(this));
                    }
                } else if (i == 4) {
                    this.cell4TagContainer.setVisibility(View.VISIBLE);
                    if (this.cell4TagText != null) {
                        this.cell4TagText.setText(items2.get(i).style.dayImage);
                        this.cell4TagText.setTextColor(Color.parseColor(NightModeHelper.isNightMode() ? items2.get(i).style.titleNightColor : items2.get(i).style.titleColor));
                    }
                    if (this.cell4TagIcon != null) {
                        this.cell4TagIcon.setImageUrl(NightModeHelper.isNightMode() ? items2.get(i).style.titleDayColor : items2.get(i).style.nightImage);
                        this.cell4TagIcon.post(new PayMultiViewAltWidthTask(this));
                    }
                }
            }
        }
        // Restores a custom count typed before the rebind. For example, with lastIndex 2,
        // inputValue 30 and holder.count 100: cell 2 gets the text 30, selectedValue becomes 30
        // and the listener is told, and then selectCell(2) runs. With two presets that call
        // reopens cell 2 with an empty value, which keeps the 30.
        int lastIndex2 = this.lastIndex;
        boolean restoredCount = false;
        if (lastIndex2 >= 0) {
            int count = this.inputValue;
            // -1 is never restored, and holder.count is an exclusive upper bound: a count of 100
            // rejects 100 itself.
            if (count >= 0 && count < holder.count) {
                restoredCount = true;
                setupSelfInput(lastIndex2, String.valueOf(this.inputValue));
                if (this.listener != null) {
                    int value = this.inputValue;
                    this.selectedValue = value;
                    // The listener is told about the restored count so a new price can be fetched;
                    // selectedValue is set first so refreshPayInfo accepts the answer. As the
                    // custom-count watcher (PayAmountTextWatcher), the count goes to onStatusChanged.
                    this.listener.onStatusChanged(value);
                }
            }
        } else {
            // With no earlier selection, the first preset is chosen.
            lastIndex2 = 0;
        }
        // If the restored lastIndex is now a preset index, this call resets selectedValue to 0,
        // and refreshPayInfo will drop the answer just requested.
        selectCell(lastIndex2, true);
        if (restoredCount) {
            // Overwrites the 0 that selectCell's updateTotalPrice wrote for the custom cell.
            setTotalPriceText("--");
        }
        // Prefers the selected preset's coupon, then the custom answer's, and hides the tip when
        // neither exists.
        String coupon = this.selectedItem != null ? this.selectedItem.coupon : this.chapterData != null ? this.chapterData.coupon : null;
        if (coupon != null) {
            if (this.couponTipText != null) {
                this.couponTipText.setVisibility(View.VISIBLE);
            }
            if (this.couponArrow != null) {
                this.couponArrow.setVisibility(View.VISIBLE);
            }
        } else {
            hideCouponTip();
        }
    }

    /**
     * Same steps as applyCell0Style, applied to cell 1's views: a selected background and literal
     * colours by mode, then the title or the custom-count string, then focus and cursor placement
     * for the field.
     */
    public final void applyCell1Style(AdapterHolder.ChapterItem selectedItem) {
        String textColor;
        if (NightModeHelper.isNightMode()) {
            if (cell1Root != null) {
                cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell1Text != null) {
                cell1Text.setTextColor(Color.parseColor("#773214"));
                cell1Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeft != null) {
                cell1SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell1SelfCenter != null) {
                cell1SelfCenter.setFocusable(true);
                cell1SelfCenter.requestFocus();
                cell1SelfCenter.setTextColor(Color.parseColor("#ccffffff"));
                // Re-setting the text passes through amountWatcher when cell 1 is the custom cell,
                // which is the case with exactly one preset.
                if (!TextUtils.isEmpty(cell1SelfCenter.getText())) {
                    cell1SelfCenter.setText(cell1SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell1SelfCenter);
                } else {
                    cell1SelfCenter.setSelection(0);
                }
            }
            if (cell1SelfRight != null) {
                textColor = "#ff6600";
                cell1SelfRight.setTextColor(Color.parseColor(textColor));
            }
        } else {
            if (cell1Root != null) {
                cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell1Text != null) {
                cell1Text.setTextColor(Color.parseColor("#ff824a"));
                cell1Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeft != null) {
                cell1SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell1SelfCenter != null) {
                cell1SelfCenter.setFocusable(true);
                cell1SelfCenter.requestFocus();
                cell1SelfCenter.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell1SelfCenter.getText())) {
                    cell1SelfCenter.setText(cell1SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell1SelfCenter);
                } else {
                    cell1SelfCenter.setSelection(0);
                }
            }
            if (cell1SelfRight != null) {
                textColor="#ff5519";
                cell1SelfRight.setTextColor(Color.parseColor(textColor));
            }
        }
        // With a null item (custom cell selected), the discount line keeps its previous text and
        // visibility; only its colour changes.
        if (cell1VipText != null) {
            cell1VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindDiscountText(cell1VipText, selectedItem);
        }
    }

    /**
     * Same steps as applyCell0Style for cell 2, which is the custom cell when there are two
     * presets.
     */
    public final void applyCell2Style(AdapterHolder.ChapterItem selectedItem) {
        String textColor;
        if (NightModeHelper.isNightMode()) {
            if (cell2Root != null) {
                cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell2Text != null) {
                cell2Text.setTextColor(Color.parseColor("#773214"));
                cell2Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell2SelfLeft != null) {
                cell2SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell2SelfCenter != null) {
                cell2SelfCenter.setFocusable(true);
                cell2SelfCenter.requestFocus();
                cell2SelfCenter.setTextColor(Color.parseColor("#ccffffff"));
                // With a non-empty field the cursor goes to the end after the self-assignment; an
                // empty field gets selection 0.
                if (!TextUtils.isEmpty(cell2SelfCenter.getText())) {
                    cell2SelfCenter.setText(cell2SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell2SelfCenter);
                } else {
                    cell2SelfCenter.setSelection(0);
                }
            }
            if (cell2SelfRight != null) {
                textColor = "#ff6600";
                cell2SelfRight.setTextColor(Color.parseColor(textColor));
            }
        } else {
            if (cell2Root != null) {
                cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell2Text != null) {
                cell2Text.setTextColor(Color.parseColor("#ff824a"));
                cell2Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell2SelfLeft != null) {
                cell2SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell2SelfCenter != null) {
                cell2SelfCenter.setFocusable(true);
                cell2SelfCenter.requestFocus();
                cell2SelfCenter.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell2SelfCenter.getText())) {
                    cell2SelfCenter.setText(cell2SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell2SelfCenter);
                } else {
                    cell2SelfCenter.setSelection(0);
                }
            }
            if (cell2SelfRight != null) {
                textColor="#ff5519";
                cell2SelfRight.setTextColor(Color.parseColor(textColor));
            }
        }
        if (cell2VipText != null) {
            cell2VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindDiscountText(cell2VipText, selectedItem);
        }
    }

    /**
     * Same steps as applyCell0Style for cell 3, which is the custom cell when there are three
     * presets.
     */
    public final void applyCell3Style(AdapterHolder.ChapterItem selectedItem) {
        String textColor;
        if (NightModeHelper.isNightMode()) {
            if (cell3Root != null) {
                cell3Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor("#773214"));
                cell3Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell3SelfLeft != null) {
                cell3SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell3SelfCenter != null) {
                cell3SelfCenter.setFocusable(true);
                cell3SelfCenter.requestFocus();
                cell3SelfCenter.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell3SelfCenter.getText())) {
                    cell3SelfCenter.setText(cell3SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell3SelfCenter);
                } else {
                    cell3SelfCenter.setSelection(0);
                }
            }
            if (cell3SelfRight != null) {
                textColor = "#ff6600";
                cell3SelfRight.setTextColor(Color.parseColor(textColor));
            }
        } else {
            if (cell3Root != null) {
                cell3Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor("#ff824a"));
                cell3Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell3SelfLeft != null) {
                cell3SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell3SelfCenter != null) {
                cell3SelfCenter.setFocusable(true);
                cell3SelfCenter.requestFocus();
                cell3SelfCenter.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell3SelfCenter.getText())) {
                    cell3SelfCenter.setText(cell3SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell3SelfCenter);
                } else {
                    cell3SelfCenter.setSelection(0);
                }
            }
            if (cell3SelfRight != null) {
                textColor="#ff5519";
                cell3SelfRight.setTextColor(Color.parseColor(textColor));
            }
        }
        // The discount line is recoloured to NC1 in both modes, after the mode-specific colours
        // above.
        if (cell3VipText != null) {
            cell3VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindDiscountText(cell3VipText, selectedItem);
        }
    }

    /**
     * Highlights cell 4. The steps match applyCell0Style, but it uses its own colour literals for
     * the prefix, field and suffix, and an empty field also hides the recharge line. Cell 4 is the
     * custom cell when there are four presets.
     */
    public final void applyCell4Style(AdapterHolder.ChapterItem selectedItem) {
        String textColor;
        if (NightModeHelper.isNightMode()) {
            if (cell4Root != null) {
                cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#773214"));
                cell4Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell4SelfLeft != null) {
                cell4SelfLeft.setTextColor(Color.parseColor("#773214"));
            }
            if (cell4SelfCenter != null) {
                cell4SelfCenter.setFocusable(true);
                cell4SelfCenter.requestFocus();
                cell4SelfCenter.setTextColor(Color.parseColor("#666666"));
                if (!TextUtils.isEmpty(cell4SelfCenter.getText())) {
                    cell4SelfCenter.setText(cell4SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell4SelfCenter);
                } else {
                    cell4SelfCenter.setSelection(0);
                    // Only cell 4 does this: an empty custom field hides the recharge line.
                    // INVISIBLE keeps the bean area's height steady.
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (cell4SelfRight != null) {
                textColor = "#773214";
                cell4SelfRight.setTextColor(Color.parseColor(textColor));
            }
        } else {
            if (cell4Root != null) {
                cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#ff824a"));
                cell4Text.setText(selectedItem != null ? "" + selectedItem.title : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell4SelfLeft != null) {
                cell4SelfLeft.setTextColor(Color.parseColor("#ff824a"));
            }
            if (cell4SelfCenter != null) {
                cell4SelfCenter.setFocusable(true);
                cell4SelfCenter.requestFocus();
                cell4SelfCenter.setTextColor(Color.parseColor("#1f1f1f"));
                if (!TextUtils.isEmpty(cell4SelfCenter.getText())) {
                    cell4SelfCenter.setText(cell4SelfCenter.getText());
                    TextHelper.moveCursorToEnd(cell4SelfCenter);
                } else {
                    cell4SelfCenter.setSelection(0);
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (cell4SelfRight != null) {
                textColor="#ff824a";
                cell4SelfRight.setTextColor(Color.parseColor(textColor));
            }
        }
        if (cell4VipText != null) {
            cell4VipText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
            bindDiscountText(cell4VipText, selectedItem);
        }
    }

    /**
     * Shows the item's discountText in vipText, or sets vipText to GONE when the text is null or
     * empty. With a null view or a null item, nothing changes, which bindHolder relies on for
     * items that have no cell.
     */
    public final void bindDiscountText(TextView vipText, AdapterHolder.ChapterItem item) {
        if (vipText != null && item != null) {
            String discountText = item.discountText;
            if (TextUtils.isEmpty(discountText)) {
                vipText.setVisibility(View.GONE);
                return;
            }
            vipText.setVisibility(View.VISIBLE);
            vipText.setText(discountText);
        }
    }

    /**
     * Writes discountText into each cell's VipSelfText whose own visibility flag is VISIBLE. Null
     * or empty input becomes the empty string, so old text is cleared rather than kept.
     */
    public final void setVipSelfText(String discountText) {
        if (TextUtils.isEmpty(discountText)) {
            discountText = "";
        }
        if (this.cell0VipSelfText != null && this.cell0VipSelfText.getVisibility() == View.VISIBLE) {
            this.cell0VipSelfText.setText(discountText);
        }
        if (this.cell1VipSelfText != null && this.cell1VipSelfText.getVisibility() == View.VISIBLE) {
            this.cell1VipSelfText.setText(discountText);
        }
        if (this.cell2VipSelfText != null && this.cell2VipSelfText.getVisibility() == View.VISIBLE) {
            this.cell2VipSelfText.setText(discountText);
        }
        if (this.cell3VipSelfText != null && this.cell3VipSelfText.getVisibility() == View.VISIBLE) {
            this.cell3VipSelfText.setText(discountText);
        }
        if (this.cell4VipSelfText != null && this.cell4VipSelfText.getVisibility() == View.VISIBLE) {
            this.cell4VipSelfText.setText(discountText);
        }
    }

    /**
     * Sets every cell's VipSelfText to GC4. applyTheme ends with this call whatever buy type it is
     * given.
     */
    public final void resetVipSelfTextColors() {
        if (this.cell0VipSelfText != null) {
            this.cell0VipSelfText.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        }
        if (this.cell1VipSelfText != null) {
            this.cell1VipSelfText.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        }
        if (this.cell2VipSelfText != null) {
            this.cell2VipSelfText.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        }
        if (this.cell3VipSelfText != null) {
            this.cell3VipSelfText.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        }
        if (this.cell4VipSelfText != null) {
            this.cell4VipSelfText.setTextColor(NovelAdUtils.getResColor(R.color.GC4));
        }
    }

    /**
     * Turns cell cellIndex (1 to 4) into the custom-count input. It hides the preset title with
     * GONE, shows the input container, points the coupon aliases at that cell's tag views, rebinds
     * amountWatcher, writes value when it is non-empty, then focuses the field and opens the soft
     * keyboard. Cell 0 and indices above 4 change no views.
     */
    public final void setupSelfInput(int cellIndex, String value) {
        if (cellIndex == 1) {
            if (this.cell1Root != null) {
                if (this.cell1Text != null) {
                    this.cell1Text.setVisibility(View.GONE);
                }
                if (this.cell1SelfContainer != null) {
                    this.cell1SelfContainer.setVisibility(View.VISIBLE);
                    // From now on, refreshPayInfo's banner goes into this cell's tag views.
                    this.couponContainer = this.cell1TagContainer;
                    this.couponTagText = this.cell1TagText;
                    this.couponIcon = this.cell1TagIcon;
                    if (this.cell1SelfCenter != null) {
                        // Removing before adding leaves exactly one registration, however often
                        // this runs for the same cell.
                        this.cell1SelfCenter.removeTextChangedListener(this.amountWatcher);
                        this.cell1SelfCenter.addTextChangedListener(this.amountWatcher);
                        this.cell1SelfCenter.setFocusable(true);
                        // An empty value leaves the existing text alone. That is how selectCell's
                        // empty call keeps a count that bindHolder restored. Because the watcher
                        // is already attached, a non-empty value passes through it.
                        if (!TextUtils.isEmpty(value)) {
                            this.cell1SelfCenter.setText(value);
                        }
                        this.cell1SelfCenter.requestFocus();
                        CommonUtils.showSoftKeyboard(this.cell1SelfCenter.getContext(), this.cell1SelfCenter);
                    }
                }
            }
        } else if (cellIndex == 2) {
            if (this.cell2Root != null) {
                if (this.cell2Text != null) {
                    this.cell2Text.setVisibility(View.GONE);
                }
                if (this.cell2SelfContainer != null) {
                    this.cell2SelfContainer.setVisibility(View.VISIBLE);
                    this.couponContainer = this.cell2TagContainer;
                    this.couponTagText = this.cell2TagText;
                    this.couponIcon = this.cell2TagIcon;
                    // Unlike the other cells, this branch also needs cell2Text to be non-null
                    // before the field is wired.
                    if (this.cell2SelfCenter != null && this.cell2Text != null) {
                        this.cell2SelfCenter.removeTextChangedListener(this.amountWatcher);
                        this.cell2SelfCenter.addTextChangedListener(this.amountWatcher);
                        this.cell2SelfCenter.setFocusable(true);
                        this.cell2SelfCenter.requestFocus();
                        if (!TextUtils.isEmpty(value)) {
                            this.cell2SelfCenter.setText(value);
                        }
                        CommonUtils.showSoftKeyboard(this.cell2SelfCenter.getContext(), this.cell2SelfCenter);
                    }
                }
            }
        } else if (cellIndex == 3) {
            if (this.cell3Root != null) {
                if (this.cell3Text != null) {
                    this.cell3Text.setVisibility(View.GONE);
                }
                if (this.cell3SelfContainer != null) {
                    this.cell3SelfContainer.setVisibility(View.VISIBLE);
                    this.couponContainer = this.cell3TagContainer;
                    this.couponTagText = this.cell3TagText;
                    this.couponIcon = this.cell3TagIcon;
                    if (this.cell3SelfCenter != null) {
                        this.cell3SelfCenter.removeTextChangedListener(this.amountWatcher);
                        this.cell3SelfCenter.addTextChangedListener(this.amountWatcher);
                        this.cell3SelfCenter.setFocusable(true);
                        this.cell3SelfCenter.requestFocus();
                        if (!TextUtils.isEmpty(value)) {
                            this.cell3SelfCenter.setText(value);
                        }
                        CommonUtils.showSoftKeyboard(this.cell3SelfCenter.getContext(), this.cell3SelfCenter);
                    }
                }
            }
        } else if (cellIndex == 4 && this.cell4Root != null) {
            if (this.cell4Text != null) {
                this.cell4Text.setVisibility(View.GONE);
            }
            if (this.cell4SelfContainer != null) {
                this.cell4SelfContainer.setVisibility(View.VISIBLE);
                this.couponContainer = this.cell4TagContainer;
                this.couponTagText = this.cell4TagText;
                this.couponIcon = this.cell4TagIcon;
                if (this.cell4SelfCenter != null) {
                    this.cell4SelfCenter.removeTextChangedListener(this.amountWatcher);
                    this.cell4SelfCenter.addTextChangedListener(this.amountWatcher);
                    this.cell4SelfCenter.setFocusable(true);
                    this.cell4SelfCenter.requestFocus();
                    if (!TextUtils.isEmpty(value)) {
                        this.cell4SelfCenter.setText(value);
                    }
                    CommonUtils.showSoftKeyboard(this.cell4SelfCenter.getContext(), this.cell4SelfCenter);
                }
            }
        }
        // Set even when cellIndex matches no cell, for example 0 or 5, where nothing else changed.
        this.lastIndex = cellIndex;
    }

    /**
     * INVISIBLE keeps the space of the coupon tip and arrow, so the layout below does not shift.
     */
    public final void hideCouponTip() {
        if (this.couponTipText != null) {
            this.couponTipText.setVisibility(View.INVISIBLE);
        }
        if (this.couponArrow != null) {
            this.couponArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the bean area and submit label for the custom-count answer. buyMode 1 follows the
     * same path as an affordable preset in selectCell: balance line shown, recharge line hidden,
     * buy label. Any other value shows both the balance and chapterData.rechargeBeans, with the
     * recharge-and-buy label. chapterData must be non-null; refreshPayInfo checks this before
     * calling.
     */
    public final void updatePayButtons() {
        if (this.chapterData.buyMode == 1) {
            if (this.beanArea != null) {
                this.beanArea.setVisibility(View.VISIBLE);
                if (this.selfTotalText != null) {
                    this.selfTotalText.setVisibility(View.VISIBLE);
                    // This branch reads holder.balance without a null check, so a holder must
                    // already be bound.
                    String selfTotalString = String.format(this.getContext().getString(
                            R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                            TextHelper.appendIntString(new StringBuilder(), this.holder.balance, ""));
                    if (this.selfTotalText != null) {
                        this.selfTotalText.setText(selfTotalString);
                    }
                }
                if (this.selfChargeText != null) {
                    this.selfChargeText.setVisibility(View.INVISIBLE);
                }
            }
            if (this.submitButton != null) {
                this.submitButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
            }
        } else {
            if (this.beanArea != null) {
                this.beanArea.setVisibility(View.VISIBLE);
            }
            if (this.selfTotalText != null) {
                String selfTotalString = String.format(this.getContext().getString(
                        R.string.novel_pay_preview_muti_chapter_self_total_bean),
                        this.holder == null ? "" : TextHelper.appendIntString(new StringBuilder(), this.holder.balance, ""));
                if (this.selfTotalText != null) {
                    this.selfTotalText.setText(selfTotalString);
                }
                String selfChargeString = String.format(this.getContext().getString(
                        R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                        TextHelper.appendIntString(new StringBuilder(), this.chapterData.rechargeBeans, ""));
                if (this.selfChargeText != null) {
                    this.selfChargeText.setVisibility(View.VISIBLE);
                    this.selfChargeText.setText(selfChargeString);
                }
            }
            if (this.submitButton != null) {
                this.submitButton.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);
            }
        }
    }

    /**
     * Writes the price line for a preset item, or for the custom cell when item is null, and makes
     * the submit button visible.
     */
    private void updateTotalPrice(AdapterHolder.ChapterItem item) {
        String text = this.holder.totalPrice + String.format(this.getContext().getString(
                R.string.novel_pay_preview_total_pay_count),
                item == null ? 0 : TextHelper.appendIntString(new StringBuilder(), item.payCount, ""));
        if (this.totalPriceText != null) {
            this.totalPriceText.setText(text);
        }
        if (this.submitButton != null) {
            this.submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the count to pay for the current choice, checked in this order: 0 without a holder;
     * the preset item's payCount when one is selected; the custom answer's totalCount; otherwise
     * 0. A custom entry whose answer carries totalCount 35 returns 35 while selectedItem is null.
     */
    public int getPayCount() {
        if (this.holder == null) {
            return 0;
        }
        if (this.selectedItem != null) {
            return this.selectedItem.payCount;
        }
        ChapterInfo2 chapterInfo2 = this.chapterData;
        if (chapterInfo2 != null) {
            return chapterInfo2.totalCount;
        }
        return 0;
    }

    /**
     * Writes inputText into each custom field whose own visibility flag is VISIBLE (the 0 compared
     * below) and puts the cursor after the last digit. The check reads the EditText itself, not
     * its container. Nothing is written when concatIntString gives an empty string.
     */
    private void setInputText(int inputText) {
        String text = TextHelper.concatIntString(inputText, "");
        if (!TextUtils.isEmpty(text)) {
            if (this.cell0SelfCenter != null && this.cell0SelfCenter.getVisibility() == 0) {
                // On the custom cell this setText passes through amountWatcher.
                this.cell0SelfCenter.setText(inputText + "");
                this.cell0SelfCenter.setSelection(text.length());
            }
            if (this.cell1SelfCenter != null && this.cell1SelfCenter.getVisibility() == 0) {
                this.cell1SelfCenter.setText(inputText + "");
                this.cell1SelfCenter.setSelection(text.length());
            }
            if (this.cell2SelfCenter != null && this.cell2SelfCenter.getVisibility() == 0) {
                this.cell2SelfCenter.setText(inputText + "");
                this.cell2SelfCenter.setSelection(text.length());
            }
            if (this.cell3SelfCenter != null && this.cell3SelfCenter.getVisibility() == 0) {
                this.cell3SelfCenter.setText(inputText + "");
                this.cell3SelfCenter.setSelection(text.length());
            }
            if (this.cell4SelfCenter != null && this.cell4SelfCenter.getVisibility() == 0) {
                this.cell4SelfCenter.setText(inputText + "");
                this.cell4SelfCenter.setSelection(text.length());
            }
        }
    }

    // Does nothing with the entered text
    private void onInputTextChanged(String text) {}

    /**
     * Applies a price answer for the custom count. It first checks that chapterData exists and
     * answers the count now in selectedValue. For example, if the user typed 30 and then 35, an
     * answer with index 30 is ignored while selectedValue is 35. Then it enables submit, toggles
     * the coupon tip, shows or hides the banner badge, writes the price line and updates the bean
     * area.
     */
    public final void refreshPayInfo() {
        if (this.chapterData == null) {
            return;
        }
        // A value of 0 means a preset is selected, so late answers for an earlier custom count are
        // dropped.
        if (this.selectedValue == 0) {
            return;
        }
        if (this.selectedValue != this.chapterData.index) {
            return;
        }
        // submitButton is used without a null check here, so setSubmitButton must have run.
        this.submitButton.setEnabled(true);
        // The coupon tip follows the answer's coupon, not the preset item's.
        if (this.chapterData != null && this.chapterData.coupon != null) {
            if (this.couponTipText != null) {
                this.couponTipText.setVisibility(View.VISIBLE);
            }
            if (this.couponArrow != null) {
                this.couponArrow.setVisibility(View.VISIBLE);
            }
        } else {
            hideCouponTip();
        }

        // The coupon aliases are null until setupSelfInput has run for cells 1 to 4; in that case
        // the banner is skipped.
        if (this.chapterData != null && this.chapterData.banner != null && this.couponContainer != null && this.couponTagText != null && this.couponIcon != null) {
            // All five banner strings must be non-empty, or the badge container is set to GONE.
            if (!TextUtils.isEmpty(this.chapterData.banner.text) && !TextUtils.isEmpty(this.chapterData.banner.imageOne) && !TextUtils.isEmpty(this.chapterData.banner.imageTwo) && !TextUtils.isEmpty(this.chapterData.banner.colorOne) && !TextUtils.isEmpty(this.chapterData.banner.colorTwo)) {
                this.couponContainer.setVisibility(View.VISIBLE);
                this.couponTagText.setText(this.chapterData.banner.text);
                // Night mode takes the text colour from colorOne and the image URL from colorTwo;
                // day mode takes imageOne and imageTwo. Color.parseColor throws
                // IllegalArgumentException on a malformed colour string.
                this.couponTagText.setTextColor(Color.parseColor((NightModeHelper.isNightMode() ? this.chapterData.banner.colorOne : this.chapterData.banner.imageOne)));
                this.couponIcon.setImageUrl(NightModeHelper.isNightMode() ? this.chapterData.banner.colorTwo : this.chapterData.banner.imageTwo);
                this.couponIcon.post(new PayMultiWidthRunnable(this));
            } else {
                this.couponContainer.setVisibility(View.GONE);
            }
        }
        // Price line from holder.totalPrice and the answer's totalCount; holder must be bound.
        String totalCount = "" + this.holder.totalPrice + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count), this.chapterData == null ? 0 : TextHelper.appendIntString(new StringBuilder(), this.chapterData.totalCount, ""));
        if (this.totalPriceText != null) {
            this.totalPriceText.setText(totalCount);
        }
        if (this.submitButton != null) {
            this.submitButton.setVisibility(View.VISIBLE);
        }
        // Runs last, with the same chapterData, for the balance, recharge line and button label.
        updatePayButtons();
    }

    /**
     * Static accessors like this one take the view as their first argument and either read one
     * field or forward to one instance method. The setters among them return the value they store.
     */
    public static TextView getCell1TagText(PayMultiView view) {
        return view.cell1TagText;
    }

    /**
     * Store chapterData before refreshPayInfo so the index check sees the new answer.
     */
    public static ChapterInfo2 setChapterData(PayMultiView view, ChapterInfo2 chapterData) {
        view.chapterData = chapterData;
        return chapterData;
    }

    public static NovelContainerImageView getCouponIcon(PayMultiView view) {
        return view.couponIcon;
    }

    /**
     * Forwards to showDiscountPanel, which opens a new panel on each call.
     */
    public static void requestDiscountPanel(PayMultiView view, ChapterInfo.ChapterBuyInfo buyInfo) {
        view.showDiscountPanel(buyInfo);
    }

    public static View.OnClickListener getClickListener(PayMultiView view) {
        return view.clickListener;
    }

    /**
     * Used with placeholder text, such as the two dashes bindHolder shows while a restored count
     * awaits its price.
     */
    public static void applyTotalPriceText(PayMultiView view, String text) {
        view.setTotalPriceText(text);
    }

    public static NovelContainerImageView getCell0TagIcon(PayMultiView view) {
        return view.cell0TagIcon;
    }

    public static ChapterInfo.ChapterBuyInfo getBuyInfo(PayMultiView view) {
        return view.buyInfo;
    }

    public static View getCell3Root(PayMultiView view) {
        return view.cell3Root;
    }

    /**
     * Price line with an int count, formatted through concatIntString.
     */
    public static void applyTotalPriceCount(PayMultiView view, int count) {
        view.setTotalPriceCount(count);
    }

    public static NovelContainerImageView getCell1TagIcon(PayMultiView view) {
        return view.cell1TagIcon;
    }

    /**
     * A nonzero count lets refreshPayInfo accept a chapterData with the same index; 0 makes it
     * ignore answers.
     */
    public static int setSelectedValue(PayMultiView view, int selectedValue) {
        view.selectedValue = selectedValue;
        return selectedValue;
    }

    /**
     * Stores the count that the next bindHolder tries to restore.
     */
    public static int setInputValue(PayMultiView view, int inputValue) {
        view.inputValue = inputValue;
        return inputValue;
    }

    public static PopupActionListener getListener(PayMultiView view) {
        return view.listener;
    }

    public static NovelContainerImageView getCell2TagIcon(PayMultiView view) {
        return view.cell2TagIcon;
    }

    public static AdapterHolder getHolder(PayMultiView view) {
        return view.holder;
    }

    public static TextView getCell2TagText(PayMultiView view) {
        return view.cell2TagText;
    }

    public static TextView getSelfChargeText(PayMultiView view) {
        return view.selfChargeText;
    }

    public static TaskInfo getTaskInfo(PayMultiView view) {
        return view.taskInfo;
    }

    public static View getCell0Root(PayMultiView view) {
        return view.cell0Root;
    }

    /**
     * Hides the coupon tip and arrow.
     */
    public static void dismissCouponTip(PayMultiView view) {
        view.hideCouponTip();
    }

    /**
     * Runs the full selection, including statistics when updateStatistics is true.
     */
    public static void performSelectCell(PayMultiView view, int index, boolean updateStatistics) {
        view.selectCell(index, updateStatistics);
    }

    public static Button getSubmitButton(PayMultiView view) {
        return view.submitButton;
    }

    /**
     * Hides the tag container of the current custom cell through its alias. GONE frees its space.
     * Nothing happens before setupSelfInput has set the alias.
     */
    public static void hideCouponContainer(PayMultiView view) {
        if (view.couponContainer != null) {
            view.couponContainer.setVisibility(View.GONE);
        }
    }

    public static NovelContainerImageView getCell3TagIcon(PayMultiView view) {
        return view.cell3TagIcon;
    }

    /**
     * Forwards to refreshPayInfo, which keeps its selectedValue guard.
     */
    public static void performRefreshPayInfo(PayMultiView view) {
        view.refreshPayInfo();
    }

    public static TextView getCell4TagText(PayMultiView view) {
        return view.cell4TagText;
    }

    public static AdapterHolder.ChapterItem getSelectedItem(PayMultiView view) {
        return view.selectedItem;
    }

    public static LoadingView getLoadingView(PayMultiView view) {
        return view.loadingView;
    }

    public static int getSelectedValue(PayMultiView view) {
        return view.selectedValue;
    }

    public static void applyVipSelfText(PayMultiView view, String text) {
        view.setVipSelfText(text);
    }

    public static void notifyInputTextChanged(PayMultiView view, String text) {
        view.onInputTextChanged(text);
    }

    public static long getTimestamp(PayMultiView view) {
        return view.timestamp;
    }

    /**
     * Rebinds presets and reselects, as described on bindHolder.
     */
    public static void performBindHolder(PayMultiView view, AdapterHolder holder) {
        view.bindHolder(holder);
    }

    /**
     * Writes the count into the visible custom fields.
     */
    public static void applyInputText(PayMultiView view, int inputText) {
        view.setInputText(inputText);
    }

    public static TextView getCell0TagText(PayMultiView view) {
        return view.cell0TagText;
    }

    public static View getCell4Root(PayMultiView view) {
        return view.cell4Root;
    }

    public static NovelContainerImageView getCell4TagIcon(PayMultiView view) {
        return view.cell4TagIcon;
    }

    public static TextView getCouponTagText(PayMultiView view) {
        return view.couponTagText;
    }

    /**
     * Returns flag unchanged and never touches the view.
     */
    public static boolean keepFlag(PayMultiView view, boolean flag) {
        return flag;
    }

    public static ChapterInfo2 getChapterData(PayMultiView view) {
        return view.chapterData;
    }

    /**
     * Replaces holder without rebuilding any cell; bindHolder is the call that refreshes the
     * views.
     */
    public static AdapterHolder setHolder(PayMultiView view, AdapterHolder holder) {
        view.holder = holder;
        return holder;
    }

    public static TextView getCell3TagText(PayMultiView view) {
        return view.cell3TagText;
    }

    public static View getCell2Root(PayMultiView view) {
        return view.cell2Root;
    }

    public static PayPreviewPanel getPreviewPanel(PayMultiView view) {
        return view.previewPanel;
    }

    public static View getCell1Root(PayMultiView view) {
        return view.cell1Root;
    }
    
	/**
	 * Delegates with no attributes and default style 0.
	 */
	public PayMultiView(Context context) {
		this(context, null, 0);
	}

	/**
	 * Delegates with default style 0.
	 */
	public PayMultiView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    /**
     * Inflates the layout into this view, looks up the children, then creates the helpers that
     * hold this view. The cell roots, couponTipText and couponArrow are used without null checks
     * here, so the layout must provide them.
     */
    public PayMultiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Children have to exist before findViews and before the click listeners below are set.
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_multi_layout, this);
        findViews();
        // One PayMultiViewHandler serves as both handler and listener. bind, bindHalfBuy and
        // showDiscountPanel hand it to preview panels, and bindHolder calls onStatusChanged on it.
        this.listener = this.handler = new PayMultiViewHandler(this);
        this.amountWatcher = new PayAmountTextWatcher(this);
        this.buttonClickListener = new MultiViewClickListener(this);
        // All five cells share one click listener; setSubmitButton later adds the submit button to
        // it.
        this.cell0Root.setOnClickListener(this.buttonClickListener);
        this.cell1Root.setOnClickListener(this.buttonClickListener);
        this.cell2Root.setOnClickListener(this.buttonClickListener);
        this.cell3Root.setOnClickListener(this.buttonClickListener);
        this.cell4Root.setOnClickListener(this.buttonClickListener);
        // The coupon tip text and its arrow share one listener.
        PayMultiBuyListener buyListener = new PayMultiBuyListener(this);
        this.couponTipText.setOnClickListener(buyListener);
        this.couponArrow.setOnClickListener(buyListener);
    }

    /**
     * Looks up every cell view and the shared views by id in the inflated layout. findViewById
     * returns null for an id it cannot find, which the null checks elsewhere tolerate.
     */
    public final void findViews() {
        this.cell0Root = this.findViewById(R.id.rl_buy_muti_chapter_cell_0);
        this.cell0TextContainer = this.findViewById(R.id.tv_buy_muti_chapter_cell_0_text_container);
        this.cell0Text = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        this.cell0VipText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        this.cell0SelfContainer = this.findViewById(R.id.ll_buy_muti_chapters_cell_0);
        this.cell0SelfLeft = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        this.cell0SelfRight = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        this.cell0VipSelfText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_self_text);
        this.cell0SelfCenter = (EditText) this.findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        this.cell0TagText = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_0_tag_text);
        this.cell0TagIcon = (NovelContainerImageView) this.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_icon);
        this.cell0TagContainer = this.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);
        this.cell1Root = this.findViewById(R.id.rl_buy_muti_chapter_cell_1);
        this.cell1TextContainer = this.findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        this.cell1Text = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        this.cell1VipText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        this.cell1SelfContainer = this.findViewById(R.id.ll_buy_muti_chapters_cell_1);
        this.cell1SelfLeft = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        this.cell1SelfRight = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        this.cell1VipSelfText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        this.cell1SelfCenter = (EditText) this.findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        this.cell1TagText = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        this.cell1TagIcon = (NovelContainerImageView) this.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        this.cell1TagContainer = this.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);
        this.cell2Root = this.findViewById(R.id.rl_buy_muti_chapter_cell_2);
        this.cell2TextContainer = this.findViewById(R.id.tv_buy_muti_chapter_cell_2_text_container);
        this.cell2Text = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        this.cell2VipText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_text);
        this.cell2SelfContainer = this.findViewById(R.id.ll_buy_muti_chapters_cell_2);
        this.cell2SelfLeft = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        this.cell2SelfRight = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        this.cell2VipSelfText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_self_text);
        this.cell2SelfCenter = (EditText) this.findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);
        this.cell2TagText = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_2_tag_text);
        this.cell2TagIcon = (NovelContainerImageView) this.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_icon);
        this.cell2TagContainer = this.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_contanier);
        this.cell3Root = this.findViewById(R.id.rl_buy_muti_chapter_cell_3);
        this.cell3TextContainer = this.findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        this.cell3Text = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        this.cell3VipText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        this.cell3SelfContainer = this.findViewById(R.id.ll_buy_muti_chapters_cell_3);
        this.cell3SelfLeft = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        this.cell3SelfRight = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        this.cell3VipSelfText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        this.cell3SelfCenter = (EditText) this.findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        this.cell3TagText = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        this.cell3TagIcon = (NovelContainerImageView) this.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        this.cell3TagContainer = this.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);
        this.cell4Root = this.findViewById(R.id.rl_buy_muti_chapter_cell_4);
        this.cell4TextContainer = this.findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        this.cell4Text = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        this.cell4VipText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        this.cell4SelfContainer = this.findViewById(R.id.ll_buy_muti_chapters_cell_4);
        this.cell4SelfLeft = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        this.cell4SelfRight = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        this.cell4VipSelfText = (TextView) this.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        this.cell4SelfCenter = (EditText) this.findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        this.cell4TagText = (TextView) this.findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        this.cell4TagIcon = (NovelContainerImageView) this.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        this.cell4TagContainer = this.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);
        // Shared views below the cells. submitButton, loadingView, infoIcon and backIcon are not
        // looked up here and stay null until their setters run.
        this.totalPriceText = (TextView) this.findViewById(R.id.tv_buy_mutichapters_total_price);
        this.selfTotalText = (TextView) this.findViewById(R.id.tv_buy_mutichapters_self_total);
        this.selfChargeText = (TextView) this.findViewById(R.id.tv_buy_mutichapters_self_charge);
        this.beanArea = (LinearLayout) this.findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        this.couponTipText = (TextView) this.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        this.couponArrow = (ImageView) this.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
    }

    /**
     * Stores the container for preview panels, the task info, the buy info and the timestamp. It
     * then creates a preview panel on rootContainer with the handler, replacing any earlier one,
     * and calls handler.onOpen(). All of these are set before onOpen runs.
     */
    public void bind(View rootContainer, TaskInfo taskInfo, ChapterInfo.ChapterBuyInfo buyInfo, long timestamp) {
        this.rootContainer = rootContainer;
        this.taskInfo = taskInfo;
        this.buyInfo = buyInfo;
        this.timestamp = timestamp;
        // The cast throws ClassCastException if rootContainer is a view that is not a ViewGroup.
        this.previewPanel = new PayPreviewPanel(getContext(), (ViewGroup) this.rootContainer, this.handler);
        this.handler.onOpen();
    }

    /**
     * Keeps the icon and attaches a new PayMultiClickListener. A null icon throws
     * NullPointerException.
     */
    public void setInfoIcon(ImageView infoIcon) {
        this.infoIcon = infoIcon;
        this.infoIcon.setOnClickListener(new PayMultiClickListener(this));
    }

    /**
     * Must run before selectCell, bindHolder or refreshPayInfo, which use submitButton through
     * applyTheme without a null check. The button shares the cell listener.
     */
    public void setSubmitButton(Button btn, LoadingView loadingView) {
        this.submitButton = btn;
        this.loadingView = loadingView;
        this.submitButton.setOnClickListener(this.buttonClickListener);
    }

    /**
     * Opens a discount preview for buyInfo on a new panel each call. The panel is not stored in
     * previewPanel, so bindHalfBuy does not reuse it. updateBuyType runs before refreshPreview.
     */
    public final void showDiscountPanel(ChapterInfo.ChapterBuyInfo buyInfo) {
        PayPreviewPanel previewPanel2 = new PayPreviewPanel(getContext(), (ViewGroup) this.rootContainer, this.handler);
        previewPanel2.updateBuyType(BuyType.DISCOUNT, buyInfo);
        previewPanel2.refreshPreview();
    }

    /**
     * The stored listener is attached to no view here.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /** The panel's back icon, which this view shows while it is on screen. */
    public void setBackIcon(ImageView icon) {
        this.backIcon = icon;
    }

    /**
     * Same effect as setClickListener.
     */
    public void setListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    /**
     * For MUTIBUY, resets the chooser to its unselected look. Cell titles, custom fields with
     * their prefix and suffix, the balance line and the price line go to GC1, and discount lines
     * go to GC3. nightMode then picks the coupon tip colour, submit text colour and selector,
     * arrow drawable, recharge line colour and each cell's unselected background. Other buy types
     * change only the VipSelfText colours. selectCell calls this before highlighting one cell.
     */
    public final void applyTheme(boolean nightMode, BuyType buyType) {
        if (buyType == BuyType.MUTIBUY) {
            this.selfTotalText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.totalPriceText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell0Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.cell0VipText != null) {
                this.cell0VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }
            this.cell1Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.cell1VipText != null) {
                this.cell1VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }
            this.cell2Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.cell2VipText != null) {
                this.cell2VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }
            this.cell3Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.cell3VipText != null) {
                this.cell3VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }
            this.cell4Text.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            if (this.cell4VipText != null) {
                this.cell4VipText.setTextColor(NovelAdUtils.getResColor(R.color.GC3));
            }

            // These views are used without null checks, unlike the discount lines above, so the
            // layout has to supply all of them.
            this.cell0SelfLeft.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell0SelfRight.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell0SelfCenter.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

            this.cell1SelfLeft.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell1SelfRight.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell1SelfCenter.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

            this.cell2SelfLeft.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell2SelfRight.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell2SelfCenter.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

            this.cell3SelfLeft.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell3SelfRight.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell3SelfCenter.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

            this.cell4SelfLeft.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell4SelfRight.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            this.cell4SelfCenter.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

            // Uses the nightMode argument, not NightModeHelper; selectCell passes
            // NightModeHelper.isNightMode().
            if (nightMode) {
                this.couponTipText.setTextColor(Color.parseColor("#555555"));
                this.submitButton.setTextColor(Color.parseColor("#80FFFFFF"));
                this.submitButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
                this.couponArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
                this.selfChargeText.setTextColor(Color.parseColor("#773214"));
                this.cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                this.cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                this.cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                this.cell3Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                this.cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            } else {
                this.couponTipText.setTextColor(Color.parseColor("#66000000"));
                this.submitButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.submitButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
                this.couponArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                this.selfChargeText.setTextColor(Color.parseColor("#ff824a"));
                this.cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell3Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                this.cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
            }
        }
        // Runs for every buy type, outside the MUTIBUY branch.
        resetVipSelfTextColors();

    }
    
}
