package novel.pay.preview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.ngqK35u132ngqK35uf22u132;
import com.example.novelaarmerge.R;

/**
 * Holds the views of a pay preview panel with up to six product cells, numbered 0 to 5. Every view
 * field is public and may be null, so each write below checks its own view and skips it when
 * absent.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {
    /**
     * Set by the amount-based preselection in fillCells to a cell index, or to Integer.MAX_VALUE
     * when no listed price covers the amount.
     */
    public int selectedIndex = 0;
    public Context context;

    public ngqK35u132ngqK35uf22u132 pageAdapter;

    public TextView accountBalanceText;

    public TextView topOperationText;
    public TextView bottomOperationText;

    public Button cancelButton;
    public TextView amountText;

    public View dividerView;
    public View backContainer;

    public View bottomBar2;
    public View bottomOperationContainer;


    public View dividerLine;
    public TextView cell0Text;
    public TextView cell0Price;
    public NovelContainerImageView cell0TagIcon2;
    public TextView cell0TagText;
    public View cell0TagContainer;

    public View cell1Row;
    public TextView cell1Text;
    public TextView cell1Price;
    public NovelContainerImageView cell1TagIcon;
    public TextView cell1TagText;
    public View cell1TagContainer;

    public View buttonBar;
    public TextView cell2Text;
    public TextView cell2Price;
    public NovelContainerImageView cell2TagIcon;
    public TextView cell2TagText;
    public View cell2TagContainer2;

    public View cell3Row;
    public TextView cell3Text;
    public TextView cell3Price;
    public NovelContainerImageView cell3TagIcon;
    public TextView cell3TagText;
    public View cell3TagContainer;

    public View cell4Row;
    public TextView cell4Text;
    public TextView cell4Price;
    public NovelContainerImageView cell4TagIcon2;
    public TextView cell4TagText2;
    public View cell4TagContainer2;

    public View cell5Row;
    public TextView cell5Text;
    public TextView cell5Price;
    public NovelContainerImageView cell5TagIcon;
    public TextView cell5TagText;
    public View cell5TagContainer;


    /**
     * Fills the panel from pageAdapter, showing one cell for each list entry up to six; entries
     * past index 5 are ignored. This only ever sets views to VISIBLE, so a cell shown by an
     * earlier fill stays visible when a later list is shorter. The amount is compared against
     * price times 100.
     */
    public final void fillCells(int amount) {

        // With no adapter the method returns before any view is touched, including the
        // always-shown containers below.
        if (pageAdapter == null) {
            return;
        }
        if (backContainer != null) {
            backContainer.setVisibility(View.VISIBLE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }

        if (topOperationText != null) {
            // TextUtils.isEmpty is true for null as well as "", so either falls back to the string
            // resource.
            if (TextUtils.isEmpty(pageAdapter.d6XrQĎd6XrQҵĎ)) {
                topOperationText.setText(context.getResources().getString(R.string.novel_pay_preview_half_buy_top_operation));
            } else {
                topOperationText.setText(pageAdapter.d6XrQĎd6XrQҵĎ);
            }
        }

        if (bottomOperationContainer != null) {
            bottomOperationContainer.setVisibility(View.VISIBLE);
        }
        if (bottomOperationText != null) {
            bottomOperationText.setText(pageAdapter.NJX34ďNJX34Ѧď);
        }


        if (bottomBar2 != null) {
            bottomBar2.setVisibility(View.VISIBLE);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }

        if (accountBalanceText != null) {
            // The balance line is the bean format filled with one adapter field, followed by the
            // coupon format filled with another.
            String text = com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.VWyxoęVWyxoഖę(String.format(context.getString(R.string.novel_pay_preview_half_buy_balance_bean), pageAdapter.r1xziFćr1xziFɣć)).append(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_balance_coupon), pageAdapter.HATDArĆHATDArƃĆ)).toString();
            accountBalanceText.setText(text);
        }

        // A null or empty list leaves every cell, and the divider, untouched, and also skips the
        // amount adjustment nested further down.
        if (pageAdapter.a0BA9sāa0BA9sতā != null && pageAdapter.a0BA9sāa0BA9sতā.size() > 0) {
            if (dividerLine != null) {
                dividerLine.setVisibility(View.VISIBLE);
            }
            if (cell0Text != null) {
                cell0Text.setText(pageAdapter.a0BA9sāa0BA9sতā.get(0).pv4ItZĂpv4ItZޒĂ);
            }
            if (cell0Price != null) {
                cell0Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.a0BA9sāa0BA9sতā.get(0).EeKkXgĄEeKkXgϮĄ));
            }
            // Any cell whose flag equals "1" is marked, in index order, so several flagged cells
            // mean several markCellSelected calls with the highest index last.
            if (TextUtils.equals("1", pageAdapter.a0BA9sāa0BA9sতā.get(0).r1xziFćr1xziFɣć)) {
                this.markCellSelected(0);
            }

            // The tag container, text and icon are shown only when isCellVisible accepts the
            // entry, and cells 1 to 5 repeat this block with their own views.
            if (this.isCellVisible(pageAdapter.a0BA9sāa0BA9sতā.get(0))) {
                if (this.cell0TagContainer != null) {
                    this.cell0TagContainer.setVisibility(View.VISIBLE);
                }
                if (this.cell0TagText != null) {
                    this.cell0TagText.setText(pageAdapter.a0BA9sāa0BA9sতā.get(0).ZZvbyċZZvbyઝċ);
                    // The static check picks which of the entry's two fields gives the color. That
                    // string must be one Color.parseColor accepts, otherwise the call throws and
                    // the rest of the fill does not run.
                    this.cell0TagText.setTextColor(Color.parseColor(com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(0).NJX34ďNJX34Ѧď : pageAdapter.a0BA9sāa0BA9sতā.get(0).d6XrQĎd6XrQҵĎ));
                }
                if (this.cell0TagIcon2 != null) {
                    this.cell0TagIcon2.a0BA9sāa0BA9sতā( com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(0).sdE0CđsdE0Cමđ : pageAdapter.a0BA9sāa0BA9sতā.get(0).SiZbĐSiZbۇĐ);
                    // Posted after the icon is set, so the runnable runs on the UI thread after
                    // the current pass. Each cell posts its own runnable class.
                    this.cell0TagIcon2.post(new com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.a0BA9su101a0BA9su9a4u101(this));
                }
            }
            // Each further cell is filled only when the list has an entry at its index. Cell 2
            // uses buttonBar as its row view.
            if (pageAdapter.a0BA9sāa0BA9sতā.size() > 1) {
                if (cell1Row != null) {
                    cell1Row.setVisibility(View.VISIBLE);
                }
                if (cell1Text != null) {
                    cell1Text.setText(pageAdapter.a0BA9sāa0BA9sতā.get(1).pv4ItZĂpv4ItZޒĂ);
                }
                if (cell1Price != null) {
                    cell1Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.a0BA9sāa0BA9sতā.get(1).EeKkXgĄEeKkXgϮĄ));
                }
                if (TextUtils.equals("1", pageAdapter.a0BA9sāa0BA9sতā.get(1).r1xziFćr1xziFɣć)) {
                    this.markCellSelected(1);
                }

                if (this.isCellVisible(pageAdapter.a0BA9sāa0BA9sতā.get(1))) {
                    if (this.cell1TagContainer != null) {
                        this.cell1TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.cell1TagText != null) {
                        this.cell1TagText.setText(pageAdapter.a0BA9sāa0BA9sতā.get(1).ZZvbyċZZvbyઝċ);
                        this.cell1TagText.setTextColor(Color.parseColor(com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(1).NJX34ďNJX34Ѧď : pageAdapter.a0BA9sāa0BA9sতā.get(1).d6XrQĎd6XrQҵĎ));
                    }
                    if (this.cell1TagIcon != null) {
                        this.cell1TagIcon.a0BA9sāa0BA9sতā( com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(1).sdE0CđsdE0Cමđ : pageAdapter.a0BA9sāa0BA9sতā.get(1).SiZbĐSiZbۇĐ);
                        this.cell1TagIcon.post(new com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.pv4ItZu102pv4ItZu792u102(this));
                    }
                }
            }
            if (pageAdapter.a0BA9sāa0BA9sতā.size() > 2) {
                if (buttonBar != null) {
                    buttonBar.setVisibility(View.VISIBLE);
                }
                if (this.cell2Text != null) {
                    this.cell2Text.setText(pageAdapter.a0BA9sāa0BA9sতā.get(2).pv4ItZĂpv4ItZޒĂ);
                }
                if (this.cell2Price != null) {
                    this.cell2Price.setText(String.format(this.context.getResources().getString(R.string.novel_pay_preview_half_buy_price), this.pageAdapter.a0BA9sāa0BA9sতā.get(2).EeKkXgĄEeKkXgϮĄ));
                }
                if (TextUtils.equals("1", this.pageAdapter.a0BA9sāa0BA9sতā.get(2).r1xziFćr1xziFɣć)) {
                    this.markCellSelected(2);
                }

                if (this.isCellVisible(this.pageAdapter.a0BA9sāa0BA9sতā.get(2))) {
                    if (this.cell2TagContainer2 != null) {
                        this.cell2TagContainer2.setVisibility(View.VISIBLE);
                    }
                    if (this.cell2TagText != null) {
                        this.cell2TagText.setText(this.pageAdapter.a0BA9sāa0BA9sতā.get(2).ZZvbyċZZvbyઝċ);
                        this.cell2TagText.setTextColor(Color.parseColor(com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(2).NJX34ďNJX34Ѧď : this.pageAdapter.a0BA9sāa0BA9sতā.get(2).d6XrQĎd6XrQҵĎ));
                    }
                    if (this.cell2TagIcon != null) {
                        this.cell2TagIcon.a0BA9sāa0BA9sতā( com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(2).sdE0CđsdE0Cමđ : this.pageAdapter.a0BA9sāa0BA9sতā.get(2).SiZbĐSiZbۇĐ);
                        this.cell2TagIcon.post(new com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.HATDAru106HATDAru183u106(this));
                    }
                }
            }

            if (pageAdapter.a0BA9sāa0BA9sতā.size() > 3) {
                if (cell3Row != null) {
                    cell3Row.setVisibility(View.VISIBLE);
                }
                if (cell3Text != null) {
                    cell3Text.setText(pageAdapter.a0BA9sāa0BA9sতā.get(3).pv4ItZĂpv4ItZޒĂ);
                }
                if (cell3Price != null) {
                    cell3Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.a0BA9sāa0BA9sতā.get(3).EeKkXgĄEeKkXgϮĄ));
                }
                if (TextUtils.equals("1", pageAdapter.a0BA9sāa0BA9sতā.get(3).r1xziFćr1xziFɣć)) {
                    this.markCellSelected(3);
                }

                if (this.isCellVisible(pageAdapter.a0BA9sāa0BA9sতā.get(3))) {
                    if (this.cell3TagContainer != null) {
                        this.cell3TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.cell3TagText != null) {
                        this.cell3TagText.setText(pageAdapter.a0BA9sāa0BA9sতā.get(3).ZZvbyċZZvbyઝċ);
                        this.cell3TagText.setTextColor(Color.parseColor(com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(3).NJX34ďNJX34Ѧď : pageAdapter.a0BA9sāa0BA9sতā.get(3).d6XrQĎd6XrQҵĎ));
                    }
                    if (this.cell3TagIcon != null) {
                        this.cell3TagIcon.a0BA9sāa0BA9sতā( com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(3).sdE0CđsdE0Cමđ : pageAdapter.a0BA9sāa0BA9sতā.get(3).SiZbĐSiZbۇĐ);
                        this.cell3TagIcon.post(new com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.r1xziFu107r1xziFu263u107(this));
                    }
                }
            }


            if (pageAdapter.a0BA9sāa0BA9sতā.size() > 4) {
                if (cell4Row != null) {
                    cell4Row.setVisibility(View.VISIBLE);
                }
                if (cell4Text != null) {
                    cell4Text.setText(pageAdapter.a0BA9sāa0BA9sতā.get(4).pv4ItZĂpv4ItZޒĂ);
                }
                if (cell4Price != null) {
                    cell4Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.a0BA9sāa0BA9sতā.get(4).EeKkXgĄEeKkXgϮĄ));
                }
                if (TextUtils.equals("1", pageAdapter.a0BA9sāa0BA9sতā.get(4).r1xziFćr1xziFɣć)) {
                    this.markCellSelected(4);
                }

                if (this.isCellVisible(pageAdapter.a0BA9sāa0BA9sতā.get(4))) {
                    if (this.cell4TagContainer2 != null) {
                        this.cell4TagContainer2.setVisibility(View.VISIBLE);
                    }
                    if (this.cell4TagText2 != null) {
                        this.cell4TagText2.setText(pageAdapter.a0BA9sāa0BA9sতā.get(4).ZZvbyċZZvbyઝċ);
                        this.cell4TagText2.setTextColor(Color.parseColor(com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(4).NJX34ďNJX34Ѧď : pageAdapter.a0BA9sāa0BA9sতā.get(4).d6XrQĎd6XrQҵĎ));
                    }
                    if (this.cell4TagIcon2 != null) {
                        this.cell4TagIcon2.a0BA9sāa0BA9sতā( com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(4).sdE0CđsdE0Cමđ : pageAdapter.a0BA9sāa0BA9sতā.get(4).SiZbĐSiZbۇĐ);
                        this.cell4TagIcon2.post( new com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.ZZvbyu10bZZvbyua9du10b(this));
                    }
                }
            }


            if (pageAdapter.a0BA9sāa0BA9sতā.size() > 5) {
                if (cell5Row != null) {
                    cell5Row.setVisibility(View.VISIBLE);
                }
                if (cell5Text != null) {
                    cell5Text.setText(pageAdapter.a0BA9sāa0BA9sতā.get(5).pv4ItZĂpv4ItZޒĂ);
                }
                if (cell5Price != null) {
                    cell5Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), pageAdapter.a0BA9sāa0BA9sতā.get(5).EeKkXgĄEeKkXgϮĄ));
                }
                if (TextUtils.equals("1", pageAdapter.a0BA9sāa0BA9sতā.get(5).r1xziFćr1xziFɣć)) {
                    this.markCellSelected(5);
                }

                if (this.isCellVisible(pageAdapter.a0BA9sāa0BA9sতā.get(5))) {
                    if (this.cell5TagContainer != null) {
                        this.cell5TagContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.cell5TagText != null) {
                        this.cell5TagText.setText(pageAdapter.a0BA9sāa0BA9sতā.get(5).ZZvbyċZZvbyઝċ);
                        this.cell5TagText.setTextColor(Color.parseColor(com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(5).NJX34ďNJX34Ѧď : pageAdapter.a0BA9sāa0BA9sতā.get(5).d6XrQĎd6XrQҵĎ));
                    }

                    if (this.cell5TagIcon != null) {
                        this.cell5TagIcon.a0BA9sāa0BA9sতā( com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ() ? pageAdapter.a0BA9sāa0BA9sতā.get(5).sdE0CđsdE0Cමđ : pageAdapter.a0BA9sāa0BA9sতā.get(5).SiZbĐSiZbۇĐ);
                        this.cell5TagIcon.post(new com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.d6XrQu10ed6XrQu4b5u10e(this));
                    }
                }

                try {
                    // This sits inside the size > 5 check, so the amount is adjusted only when six
                    // or more entries exist. A null or non-numeric field throws here, the
                    // exception is only logged, and the amount stays as passed in.
                    amount -= Integer.parseInt(pageAdapter.r1xziFćr1xziFɣć);
                } catch (Exception e) {
                    com.bytedance.sdk.commonsdk.biz.proguard.JgbCu732JgbCu80eu732.p0a1Eu14fp0a1Eu15fu14f.ZZvbyċZZvbyઝċ(e.toString());
                }
                // An amount of zero or less skips preselection, leaving only the cells flagged "1"
                // marked.
                if (amount > 0) {
                    // Preselect the first product whose price (in cents) covers the remaining amount
                    int index = 0;
                    // Each price is parsed without a catch, so every price scanned must be an
                    // integer string. It also must be below 21474837, or times 100 overflows int.
                    // Example: amount 1500 with prices "10", "20" stops at index 1, because 1500 >
                    // 1000 but not > 2000.
                    while (index < pageAdapter.a0BA9sāa0BA9sতā.size() && amount > Integer.parseInt(pageAdapter.a0BA9sāa0BA9sতā.get(index).EeKkXgĄEeKkXgϮĄ) * 100) {
                        ++index;
                    }
                    // When every price times 100 is below the amount, the index runs off the end
                    // and selectedIndex becomes Integer.MAX_VALUE, which no cell index can equal.
                    selectedIndex = index >= pageAdapter.a0BA9sāa0BA9sতā.size() ? Integer.MAX_VALUE : index;
                    // The highlight falls back to cell 0 in that case. This call comes after all
                    // the per-cell "1" checks, so it is the last markCellSelected call of the
                    // fill.
                    this.markCellSelected(index >= pageAdapter.a0BA9sāa0BA9sতā.size() ? 0 : index);
                }
            }
        }
    }
}
