package novel.pay.preview;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import reader.chapter.model.AdapterHolder;
import reader.chapter.model.ChapterInfo2;

public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {
    public ChapterInfo2 chapterInfo;
    public View badgeUserDefined;
    public View cell2Root;
    public View cell4TagContainer;
    public View cell1Badge;
    public ImageView buttonLabelIcon;
    public int mLastSelectedIndex;
    public EditText amountEdit1;
    public EditText amountEdit2;
    public View mutilBuyLayout;
    public TextWatcher mWatcher;
    public TextView mutilBuyBeanHint;
    public EditText amountEdit4;
    public ImageView selfBuyIcon;
    public EditText amountEdit3;
    public Button confirmButton;
    public View cell5Root;
    public ImageView badgeImg;
    public View cell3Badge;
    public View cell4Root;
    public AdapterHolder.ChapterItem currentItem;
    public View physicalShadow;
    public View cell4Badge;
    public View buttonBar2;
    public AdapterHolder adapterHolder;
    public TextView mutiDebi;
    public ImageView mutiChapterIcon;
    public View cell1Root;
    public View actionView;
    public View buttonRow;
    public View badgeLeft;
    public TextView badgeText;
    public TextView leftUpTextView;
    public View beanHintView;
    public TextView[] cellTitleViews = new TextView[4];
    public NovelContainerImageView[] coverViews = new NovelContainerImageView[4];
    public int chapterOption = -1;
    public Context mContext;
    public ViewGroup rechargeContainer;
    public PanelHolder panelHolder;

    /**
     * Does nothing when the chapter list is null or empty, so chapterOption and currentItem keep
     * their previous values. Otherwise every call resets all custom cells before applying the new
     * choice.
     */
    public final void selectChapter(int index) {
        if (adapterHolder == null || adapterHolder.chapters == null || adapterHolder.chapters.size() == 0) {
            return;
        }
        // Reported before any view change, and only when the list is non-empty.
        reportBuyEvent(com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ(), BuyType.MUTIBUY);
        // Reset the custom amount cells; the watcher is always removed from the first input
        if (cell1Root != null) {
            if (cell1Badge != null) {
                cell1Badge.setVisibility(View.VISIBLE);
            }
            if (actionView != null) {
                actionView.setVisibility(View.GONE);
                if (amountEdit1 != null) {
                    amountEdit1.removeTextChangedListener(mWatcher);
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
                    amountEdit1.removeTextChangedListener(mWatcher);
                }
            }
        }
        if (cell4Root != null) {
            if (cell4Badge != null) {
                cell4Badge.setVisibility(View.VISIBLE);
            }
            if (buttonBar2 != null) {
                buttonBar2.setVisibility(View.GONE);
                if (amountEdit3 != null) {
                    amountEdit1.removeTextChangedListener(mWatcher);
                }
            }
        }
        if (cell5Root != null) {
            if (badgeLeft != null) {
                badgeLeft.setVisibility(View.VISIBLE);
            }
            if (badgeUserDefined != null) {
                badgeUserDefined.setVisibility(View.GONE);
                if (amountEdit4 != null) {
                    amountEdit1.removeTextChangedListener(mWatcher);
                }
            }
        }

        int size = adapterHolder.chapters.size();
        currentItem = null;
        // An index inside the list selects a listed chapter. Any index at or past the end takes
        // the custom-option path, where currentItem stays null. Index must not be negative,
        // because a negative value passes this check and reaches get().
        if (index < size) {
            if (index != adapterHolder.chapters.size()) {
                // Focus is cleared from the input that matches the list size, not the chosen
                // index. For example, with 3 chapters amountEdit3 loses focus whichever chapter is
                // picked.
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
            com.bytedance.sdk.commonsdk.biz.proguard.zUYCu73fzUYCuce1u73f.a0BA9su101a0BA9su9a4u101.D1FGaĒD1FGaμĒ(physicalShadow);
            // Every pick of a listed chapter resets this to 0.
            mLastSelectedIndex = 0;
            if (confirmButton != null) {
                confirmButton.setEnabled(true);
            }
            currentItem = adapterHolder.chapters.get(index);
            // payType 1 shows the beans-you-have hint and hides mutiDebi. Any other pay type shows
            // the total and the recharge still needed, taken from currentItem.rechargeNeeded.
            if (currentItem.payType == 1) {
                if (mutilBuyLayout != null) {
                    mutilBuyLayout.setVisibility(View.VISIBLE);
                    if (mutilBuyBeanHint != null) {
                        mutilBuyBeanHint.setVisibility(View.VISIBLE);
                        String haveBeanText = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.uRdAeēuRdAe႖ē(new StringBuilder(), adapterHolder.totalBeans, ""));
                        if (mutilBuyBeanHint != null) {
                            mutilBuyBeanHint.setText(haveBeanText);
                        }
                        if (mutiDebi != null) {
                            mutiDebi.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (confirmButton != null) {
                    this.setButtonLabel(currentItem.price);
                    confirmButton.setText(currentItem.price);
                }
                updateBeanHint();
            } else {
                if (mutilBuyLayout != null) {
                    mutilBuyLayout.setVisibility(View.VISIBLE);
                }
                if (mutilBuyBeanHint != null) {
                    String buyRequired = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean), com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.uRdAeēuRdAe႖ē(new StringBuilder(), adapterHolder.totalBeans, ""));
                    if (mutilBuyBeanHint != null) {
                        mutilBuyBeanHint.setText(buyRequired);
                    }
                    String rechargeRequired = String.format(mContext.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean), com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.uRdAeēuRdAe႖ē(new StringBuilder(), currentItem.rechargeNeeded, ""));
                    if (mutiDebi != null) {
                        mutiDebi.setVisibility(View.VISIBLE);
                        mutiDebi.setText(rechargeRequired);
                    }

                }
                if (confirmButton != null) {
                    this.setButtonLabel(currentItem.price);
                    confirmButton.setText(currentItem.price);
                }
                showSelfBuyHint(adapterHolder.hintText);
            }
        } else {
            onCustomOptionSelected(index, "");
            // Confirm stays disabled on the custom path. Only a listed pick above enables it.
            if (confirmButton != null) {
                confirmButton.setEnabled(false);
            }
            updateBeanHint();
            if (confirmButton != null) {
                ChapterInfo2 info = chapterInfo;
                // Without chapter info, the label falls back to a fixed string and a string
                // resource. Otherwise both use buyButtonText.
                if (info == null) {
                    this.setButtonLabel("\u8d2d\u4e70\u6240\u9009\u7ae0\u8282");
                    confirmButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
                } else {
                    this.setButtonLabel(info.buyButtonText);
                    confirmButton.setText(chapterInfo.buyButtonText);
                }
            }
        }
        // On the custom path this receives null.
        refreshSelectedChapter(currentItem);

        // Badge views are only ever shown here, never hidden. One left visible by an earlier pick
        // stays visible when the new item has no badgeUrl.
        if (currentItem != null && currentItem.badgeUrl != null) {
            if (badgeText != null) {
                badgeText.setVisibility(View.VISIBLE);
            }
            if (badgeImg != null) {
                badgeImg.setVisibility(View.VISIBLE);
            }
        }

        // Styling is keyed by index, not list size. Indexes above 4 get no style, and on the
        // custom path each style method receives a null item.
        switch (index) {
            case 0:
                applyRechargeStyle(currentItem);
                break;
            case 1:
                bindMutiChapterState(currentItem);
                break;
            case 2:
                applyCoverStyle(currentItem);
                break;
            case 3:
                applyLeftUpText(currentItem);
                break;
            case 4:
                applySelfBuyStyle(currentItem);
                break;
            default:
                break;
        }
        if (index < 4) {
            // Not null-checked, so this view must be bound before any call with index 0 to 3.
            // Nothing here makes it visible again for higher indexes.
            cell4TagContainer.setVisibility(View.GONE);
        }

        // Recorded last, so the calls above still see the previous selection in chapterOption. Its
        // starting value of -1 means nothing has been selected yet.
        chapterOption = index;

    }

}
