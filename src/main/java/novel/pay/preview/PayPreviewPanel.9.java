package novel.pay.preview;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.j2dCQu131j2dCQub33u131;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.EkXuMu130EkXuMu17du130;
import com.example.novelaarmerge.R;

import novel.pay.preview.PayPopupWindow;

/**
 * 半屏购买面板
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

    public View rootView;
    public View halfBuyView;
    public View dialogRoot;
    public ViewGroup accountContainer;
    public View backView;
    public View bottomOperationContainer;
    public PayPopupWindow popupWindow;
    public Animation showAnimation;
    public Animation fadeOutAnimation;

    public ImageView backButton; // 半屏购买头部的返回按钮
    public View backContainer; // 半屏购买头部的返回按钮容器
    public ImageView closeIcon2;
    public TextView balanceHintText;
    public TextView topOperationText;
    public TextView bottomOperationText;
    public ImageView bottomOperationIcon;
    public View dividerView;
    public View buttonBar;

    public View dividerLine;
    public TextView cell0Text;
    public TextView cell0Price;
    public TextView cell0Badge;
    public View cell0TagContainer;
    public NovelContainerImageView cell0TagIcon2;
    public TextView amountText;

    public View cell1Row;
    public TextView cell1Text;
    public TextView cell1Price;

    public TextView cell2Text;
    public TextView cell2Price;
    public View cell3Row;
    public TextView cell3Text;
    public TextView cell3Price;
    public View cell4Row;
    public TextView cell4Text;
    public TextView cell4Price;
    public View cell5Row;
    public TextView cell5Text;
    public TextView cell5Price;
    public TextView[] cellTexts = new TextView[4];
    public NovelContainerImageView[] coverImages = new NovelContainerImageView[4];
    public NovelContainerImageView cell2TagIcon;
    public TextView cell2TagText;
    public View cell2TagContainer2;
    public NovelContainerImageView cell2TagIcon2;
    public TextView cell2TagText2;
    public NovelContainerImageView cell3TagIcon;
    public NovelContainerImageView cell3TagIcon2;
    public TextView cell3TagText2;
    public View cell4TagContainer2;
    public NovelContainerImageView cell4TagIcon2;
    public TextView cell4TagText2;
    public NovelContainerImageView cell5Icon;
    public View cell5TagContainer;
    public NovelContainerImageView cell5TagIcon;
    public TextView cell5TagText;
    public TextView cell0SelfLeft;
    public View cell1TagContainer;
    public NovelContainerImageView cell1TagIcon;
    public TextView cell1TagText;
    public View cell3TagContainer;
    public NovelContainerImageView cell3Icon;
    public TextView cell3TagText;
    public TextView cell5Price2;
    public View dividerLine2;
    public TextView buyMultiTitle;
    public TextView hintText;

    public AdapterHolder chapterBuyHelper;
    public View.OnClickListener clickListener;
    public View bottomBar;
    public View bottomBar2;
    public TextView accountBalanceText;
    public TextView accountPayText;
    public Button cancelButton;
    public View dividerLine3;

    public boolean firstOptionFlipped = false;
    public boolean accountMode = false; // 为 true 时显示返回按钮，否则显示关闭按钮
    public int pendingCount;
    public int chapterOption = -1; // 选中的套餐类型
    public String sourceTag = "chapter_purchase"; // 购买来源（默认章节购买）

    // 上报套餐选中
    public static void reportOptionClick(PayPreviewPanel panel) {
        String x_target;
        // Only options 1 to 4 get their own label. The default -1, option 0 and any other value
        // all report as "10_chapters".
        if (panel.chapterOption >= 0 && panel.chapterOption != 0) {
            switch (panel.chapterOption) {
                case 1:
                    x_target = "50_chapters";
                    break;
                case 2:
                    x_target = "100_chapters";
                    break;
                case 3:
                    x_target = "left_chapters";
                    break;
                case 4:
                    x_target = "userdefined_chapters";
                    break;
                default:
                    x_target = "10_chapters";
                    break;
            }
        } else {
            x_target = "10_chapters";
        }
        // This runs on every call, so each call sends one click event with the label chosen above.
        EkXuMu130EkXuMu17du130.VWyxoęVWyxoഖę("click", x_target);
    }

    /**
     * rootView and accountContainer must be set before this call. clickListener must also be set
     * first: each setOnClickListener(clickListener) below stores the value it holds now, so
     * assigning it later does not reach the rows. accountMode and sourceTag are read at the end
     * and must be set beforehand too.
     */
    public final void bindViews(){
        // 半屏购买主体
        halfBuyView = rootView.findViewById(R.id.half_buy_view);
        // The panel handles clicks on the whole half-screen body itself, separately from the rows,
        // which use clickListener.
        halfBuyView.setOnClickListener(this);
        // 先从原父容器移除，再加入当前容器
        if (halfBuyView.getParent() != null) {
            ((ViewGroup) halfBuyView.getParent()).removeView(halfBuyView);
        }
        // addView throws IllegalStateException if the view still has a parent, so the removal
        // above must come first. This also lets bindViews run again on the same halfBuyView.
        accountContainer.addView(halfBuyView);

        balanceHintText = halfBuyView.findViewById(R.id.tv_half_buy_title);
        backContainer = halfBuyView.findViewById(R.id.ll_half_buy_back);
        backButton = halfBuyView.findViewById(R.id.sdv_half_buy_goback);
        closeIcon2 = halfBuyView.findViewById(R.id.image_half_buy_close_icon);
        // These two listeners are provisional. The accountMode block below clears the one whose
        // button gets hidden.
        closeIcon2.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // 头部操作按钮
        topOperationText = halfBuyView.findViewById(R.id.tv_half_buy_top_operation);
        // 头部操作区域
        dividerView = halfBuyView.findViewById(R.id.ll_half_buy_top_operation);
        // 底部操作按钮
        bottomOperationContainer = halfBuyView.findViewById(R.id.ll_half_buy_bottom_operation_container);
        bottomOperationContainer.setOnClickListener(clickListener);

        bottomBar2 = halfBuyView.findViewById(R.id.rl_pay_preview_buy_account_container);
        bottomOperationText = halfBuyView.findViewById(R.id.tv_half_buy_bottom_operation_text);
        bottomOperationIcon = halfBuyView.findViewById(R.id.tv_half_buy_bottom_operation_icon);

        // 套餐单元格
        dividerLine = halfBuyView.findViewById(R.id.rl_half_buy_cell_0);
        dividerLine.setOnClickListener(clickListener);

        cell0Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_0_text);
        cell0Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_0_price);
        cell0TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_0_tag_container);
        cell0TagIcon2 = halfBuyView.findViewById(R.id.sdv_half_buy_cell_0_tag_icon);
        // amountText holds cell 0's tag text.
        amountText = halfBuyView.findViewById(R.id.tv_half_buy_cell_0_tag_text);

        cell1Row = halfBuyView.findViewById(R.id.rl_half_buy_cell_1);
        cell1Row.setOnClickListener(clickListener);
        cell1Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_1_text);
        cell1Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_1_price);
        cell1TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_1_tag_container);
        cell1TagIcon = halfBuyView.findViewById(R.id.sdv_half_buy_cell_1_tag_icon);
        cell1TagText = halfBuyView.findViewById(R.id.tv_half_buy_cell_1_tag_text);

        // buttonBar holds the cell 2 row.
        buttonBar = halfBuyView.findViewById(R.id.rl_half_buy_cell_2);
        buttonBar.setOnClickListener(clickListener);
        cell2Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_2_text);
        cell2Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_2_price);
        cell2TagContainer2 = halfBuyView.findViewById(R.id.fl_half_buy_cell_2_tag_container);
        cell2TagIcon = halfBuyView.findViewById(R.id.sdv_half_buy_cell_2_tag_icon);
        cell2TagText = halfBuyView.findViewById(R.id.tv_half_buy_cell_2_tag_text);

        cell3Row = halfBuyView.findViewById(R.id.rl_half_buy_cell_3);
        cell3Row.setOnClickListener(clickListener);
        cell3Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_3_text);
        cell3Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_3_price);
        cell3TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_3_tag_container);
        cell3TagIcon = halfBuyView.findViewById(R.id.sdv_half_buy_cell_3_tag_icon);
        cell3TagText = halfBuyView.findViewById(R.id.tv_half_buy_cell_3_tag_text);

        cell4Row = halfBuyView.findViewById(R.id.rl_half_buy_cell_4);
        cell4Row.setOnClickListener(clickListener);
        cell4Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_4_text);
        cell4Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_4_price);
        cell4TagContainer2 = halfBuyView.findViewById(R.id.fl_half_buy_cell_4_tag_container);
        cell4TagIcon2 = halfBuyView.findViewById(R.id.sdv_half_buy_cell_4_tag_icon);
        cell4TagText2 = halfBuyView.findViewById(R.id.tv_half_buy_cell_4_tag_text);

        cell5Row = halfBuyView.findViewById(R.id.rl_half_buy_cell_5);
        cell5Row.setOnClickListener(clickListener);
        cell5Text = halfBuyView.findViewById(R.id.tv_half_buy_cell_5_text);
        cell5Price = halfBuyView.findViewById(R.id.tv_half_buy_cell_5_price);
        cell5TagContainer = halfBuyView.findViewById(R.id.fl_half_buy_cell_5_tag_container);
        cell5TagIcon = halfBuyView.findViewById(R.id.sdv_half_buy_cell_5_tag_icon);
        cell5TagText = halfBuyView.findViewById(R.id.tv_half_buy_cell_5_tag_text);

        accountPayText = halfBuyView.findViewById(R.id.tv_buy_account_pay);
        accountBalanceText = halfBuyView.findViewById(R.id.tv_buy_account_balance);
        // cancelButton holds the submit button and routes to clickListener, not to this panel.
        cancelButton = halfBuyView.findViewById(R.id.bt_pay_submit);
        cancelButton.setOnClickListener(clickListener);

        // Exactly one of back and close stays visible and clickable. The hidden one also loses its
        // listener, so it cannot fire while GONE.
        if (accountMode) {
            if (closeIcon2 != null) {
                closeIcon2.setVisibility(View.GONE);
                closeIcon2.setOnClickListener(null);
            }
            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(this);
            }
        } else {
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
                backButton.setOnClickListener(null);
            }
            if (closeIcon2 != null) {
                closeIcon2.setVisibility(View.VISIBLE);
                closeIcon2.setOnClickListener(this);
            }
        }
        // The show event is sent once per bindViews call and is tagged with the current sourceTag.
        EkXuMu130EkXuMu17du130.HATDArĆHATDArƃĆ("show", sourceTag, "page");
    }

    /**
     * Only cell 0's styling changes here. The data argument is not read.
     */
    public final void updateCellColors(j2dCQu131j2dCQub33u131 data) {
        // When this check is true, the "_night" drawable and the darker text color are used. Text
        // and price always get the same color.
        if (com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()) {
            if (dividerLine != null) {
                dividerLine.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#773214"));
            }
            if (cell0Price != null) {
                cell0Price.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (dividerLine != null) {
                dividerLine.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#ff824a"));
            }
            if (cell0Price != null) {
                cell0Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }
    }

    /**
     * These static accessors take the panel as an argument and return its field as it currently
     * is. bindViews never assigns cell3Icon, cell5Icon, cell3TagIcon2, cell3TagText2,
     * dividerLine2, dividerLine3, popupWindow or the animations, so those return whatever was set
     * elsewhere, or null.
     */
    public static NovelContainerImageView getCell2TagIcon(PayPreviewPanel panel) {
        return panel.cell2TagIcon;
    }

    public static Animation getFadeOutAnimation(PayPreviewPanel panel) {
        return panel.fadeOutAnimation;
    }

    public static View getCell1Row(PayPreviewPanel panel) {
        return panel.cell1Row;
    }

    public static View getCell5Row(PayPreviewPanel panel) {
        return panel.cell5Row;
    }

    public static NovelContainerImageView getCell3Icon(PayPreviewPanel panel) {
        return panel.cell3Icon;
    }

    public static TextView getCell2TagText(PayPreviewPanel panel) {
        return panel.cell2TagText;
    }

    public static TextView getCell3TagText2(PayPreviewPanel panel) {
        return panel.cell3TagText2;
    }

    /**
     * This returns the panel's own array of 4, not a copy. Writes into it change the panel.
     */
    public static NovelContainerImageView[] getCoverImages(PayPreviewPanel panel) {
        return panel.coverImages;
    }

    public static Animation getShowAnimation(PayPreviewPanel panel) {
        return panel.showAnimation;
    }

    public static View getBottomOperationContainer(PayPreviewPanel panel) {
        return panel.bottomOperationContainer;
    }

    public static NovelContainerImageView getCell3TagIcon2(PayPreviewPanel panel) {
        return panel.cell3TagIcon2;
    }

    public static NovelContainerImageView getCell5Icon(PayPreviewPanel panel) {
        return panel.cell5Icon;
    }

    public static PayPopupWindow getPopupWindow(PayPreviewPanel panel) {
        return panel.popupWindow;
    }

    public static TextView getCell1TagText(PayPreviewPanel panel) {
        return panel.cell1TagText;
    }

    public static View getDividerLine2(PayPreviewPanel panel) {
        return panel.dividerLine2;
    }

    public static int getPendingCount(PayPreviewPanel panel) {
        return panel.pendingCount;
    }

    public static boolean isFirstOptionFlipped(PayPreviewPanel panel) {
        return panel.firstOptionFlipped;
    }

    public static View getHalfBuyView(PayPreviewPanel panel) {
        return panel.halfBuyView;
    }

    public static NovelContainerImageView getCell3TagIcon(PayPreviewPanel panel) {
        return panel.cell3TagIcon;
    }

    public static View getDividerLine3(PayPreviewPanel panel) {
        return panel.dividerLine3;
    }

}
