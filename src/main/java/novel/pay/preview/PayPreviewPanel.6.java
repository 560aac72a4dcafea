package novel.pay.preview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.j2dCQu131j2dCQub33u131;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.D1FGau112D1FGau3bcu112;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.EkXuMu130EkXuMu17du130;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.YATTau115YATTau184u115;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.uRdAeu113uRdAeu1096u113;
import com.example.novelaarmerge.R;

import novel.reader.pay.data.model.ChapterMeta;
import novel.reader.pay.data.model.DiscountInfo;
import novel.reader.pay.data.model.PanelArgs;
import novel.reader.pay.data.model.PayInfo;

/**
 * Bottom-sheet style pay preview that swaps between four panel layouts inside contentContainer and
 * handles clicks for all of them. The closing paths animate the panel out and fade rootContainer,
 * except when a panel was opened on top of another one, where closing goes back instead.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost,
        VipClickCallback {
    public View discountRootView;
    public PayInfo payInfo;
    public View discountBackContainer;
    public View halfBuyView;
    public TextView priceText;
    public View discountDetailView;
    public View.OnClickListener clickListener;
    public TextView customUnitText;
    public EditText customCountInput;
    public View accountDetailView;
    public View presetItemView;
    public MultiChapterInputPanel inputPanel;
    public TextWatcher inputWatcher;
    public TextView presetUnitText;
    public TextView customCountText;
    public View couponDetailEntry;
    public TextView customHintText;
    public ChapterMeta.ChapterItem chapterItem;
    public View multiChapterView;
    public ImageView discountBackIcon;
    public TextView balanceText;
    public TextView accountTitle;
    public ImageView couponDetailArrow;
    public TextView presetCountText;
    public View customItemView;
    public EditText chapterCountInput;
    public View.OnClickListener cellClickListener;
    public View inflatedRoot;
    public TextView halfBuyTitle;
    public boolean discountFromCoupon = false;
    public boolean halfBuyFromMulti = false;
    public String sourceTag = "chapter_purchase";
    public Animation fadeOutAnimation;
    public Animation moveOutAnimation;
    public Animation backAnimation;
    public Context context;
    public ViewGroup contentContainer;
    public ViewGroup rootContainer;

    /**
     * Inflates the layout for the given panel type into the content container and binds it.
     */
    public final void inflatePanel(BuyType type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int ordinal = type.ordinal();
        // Dispatch is by ordinal: 0 is discount detail, 1 account detail, 2 multi-chapter, 3 half
        // buy. Reordering the BuyType constants silently remaps the layouts. Any other ordinal
        // inflates nothing.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        ViewGroup container = this.contentContainer;
                        if (container != null) {
                            // With attachToRoot set to true, LayoutInflater returns the container
                            // rather than the new child, so inflatedRoot ends up pointing at
                            // contentContainer. When the container is null nothing is inflated and
                            // inflatedRoot keeps its previous value.
                            inflatedRoot = inflater.inflate(R.layout.novel_pay_preview_half_buy, container,
                                    true);
                            // The listener is created before binding so that bindHalfBuy can
                            // attach it to the inflated views.
                            clickListener = new YATTau115YATTau184u115(this);
                            bindHalfBuy();
                        }
                    }
                } else {
                    ViewGroup container = this.contentContainer;
                    if (container != null) {
                        inflatedRoot = inflater.inflate(R.layout.novel_pay_preview_buy_muti_chapters,
                                container, true);
                        // Both the cell listener and the text watcher must exist before
                        // bindMultiChapters runs, because that method wires them into the new
                        // views.
                        cellClickListener = new D1FGau112D1FGau3bcu112(this);
                        inputWatcher = new uRdAeu113uRdAeu1096u113(this);
                        bindMultiChapters();
                    }
                }
            } else {
                ViewGroup container = this.contentContainer;
                if (container != null) {
                    inflatedRoot = inflater.inflate(R.layout.novel_pay_preview_account_detail, container,
                            true);
                    bindAccountDetail();
                }
            }
        } else {
            ViewGroup container = this.contentContainer;
            if (container != null) {
                inflatedRoot = inflater.inflate(R.layout.novel_pay_preview_discount_detail, container, true);
                bindDiscountDetail();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.discount_title && view.getId() != R.id.discount_detail_icon) {
            ViewGroup group;
            if (view.getId() == R.id.account_close) {
                View view1 = accountDetailView;
                if (view1 != null) {
                    view1.startAnimation(moveOutAnimation);
                }
                group = rootContainer;
                if (group != null) {
                    group.startAnimation(fadeOutAnimation);
                }
            } else if (view.getId() != R.id.discount_close && view.getId() != R.id.discount_back_icon) {
                int id1 = view.getId();
                int sdv_half_buy_goback = R.id.sdv_half_buy_goback;
                if (id1 != sdv_half_buy_goback && view.getId() != R.id.image_half_buy_close_icon) {
                    if (view.getId() != R.id.image_buy_muti_close_icon) {
                        if (view.getId() != R.id.tv_pay_preview_coupon_detail_tip
                                && view.getId() != R.id.iv_pay_preview_coupon_detail_arrow) {
                            return;
                        }
                        // Coupon tip: open the discount detail on top of the current panel
                        com.bytedance.sdk.commonsdk.biz.proguard.zUYCu73fzUYCuce1u73f.a0BA9su101a0BA9su9a4u101.D1FGaĒD1FGaμĒ(view);
                        EkXuMu130EkXuMu17du130.ZZvbyċZZvbyઝċ("click");
                        ChapterMeta.ChapterItem item = chapterItem;
                        DiscountInfo discountInfo;
                        // Discount info from the chapter item wins over the one in payInfo. When
                        // both are missing the tap does nothing.
                        if (item != null) {
                            discountInfo = item.discountInfo;
                        } else {
                            PayInfo info = payInfo;
                            if (info != null) {
                                discountInfo = info.discountInfo;
                            } else {
                                discountInfo = null;
                            }
                        }
                        if (discountInfo != null) {
                            PanelArgs.DiscountArgs discountArgs = new PanelArgs.DiscountArgs();
                            discountArgs.discountInfo = discountInfo;
                            // The flag makes the discount close button play backAnimation and
                            // return to the previous panel.
                            discountFromCoupon = true;
                            showPanel(BuyType.DISCOUNT, discountArgs);
                            ImageView couponDetailArrow = this.couponDetailArrow;
                            if (couponDetailArrow != null) {
                                // 8 is View.GONE. The arrow is hidden and the entry's listener
                                // cleared so the tip cannot stack a second discount panel.
                                couponDetailArrow.setVisibility(8);
                            }
                            View couponDetailEntry = this.couponDetailEntry;
                            if (couponDetailEntry != null) {
                                couponDetailEntry.setOnClickListener(null);
                            }
                            View view1 = discountBackContainer;
                            if (view1 != null) {
                                // 0 is View.VISIBLE. It shows the back affordance, whose clicks
                                // come back here through the discount_back_icon branch.
                                view1.setVisibility(0);
                            }
                            ImageView view2 = discountBackIcon;
                            if (view2 != null) {
                                view2.setOnClickListener(this);
                                return;
                            }
                        }
                        return;
                    }
                    com.bytedance.sdk.commonsdk.biz.proguard.zUYCu73fzUYCuce1u73f.a0BA9su101a0BA9su9a4u101.D1FGaĒD1FGaμĒ(this.multiChapterView);
                    View multiChapterView = this.multiChapterView;
                    if (multiChapterView != null) {
                        // The multi-chapter panel is animated out only when it exists, but the
                        // root fade below runs either way.
                        multiChapterView.startAnimation(moveOutAnimation);
                        MultiChapterInputPanel panel = inputPanel;
                        if (panel != null) {
                            View view1 = panel.inputView;
                            if (view1 != null) {
                                com.bytedance.sdk.commonsdk.biz.proguard.zUYCu73fzUYCuce1u73f.a0BA9su101a0BA9su9a4u101.rsOwqĭrsOwq२ĭ(view1);
                            }
                        }
                    }
                    group = rootContainer;
                    if (group != null) {
                        group.startAnimation(fadeOutAnimation);
                    }
                } else {
                    // The third tracking value tells a tap on the back button ("getback") from one
                    // on the close icon ("close"). sourceTag defaults to "chapter_purchase".
                    EkXuMu130EkXuMu17du130.HATDArĆHATDArƃĆ("click", sourceTag,
                            view.getId() == sdv_half_buy_goback ? "getback" : "close");
                    View view1 = halfBuyView;
                    if (view1 != null) {
                        view1.startAnimation(halfBuyFromMulti ? backAnimation : moveOutAnimation);
                        // Opened from the multi-chapter panel: go back to it instead of closing
                        if (this.multiChapterView != null && halfBuyFromMulti) {
                            return;
                        }
                    }
                    group = rootContainer;
                    if (group != null) {
                        group.startAnimation(fadeOutAnimation);
                    }
                }
            } else {
                // Close taps within 500 ms of the last accepted one are ignored, which keeps the
                // out-animation from being restarted.
                if (com.bytedance.sdk.commonsdk.biz.proguard.sW2vu8a9sW2vu647u8a9.a0BA9su101a0BA9su9a4u101.IipoyšIipoyாš(500L)) {
                    return;
                }
                View view1 = discountDetailView;
                if (view1 != null) {
                    view1.startAnimation(discountFromCoupon ? backAnimation : moveOutAnimation);
                    // Opened from the coupon tip: go back to the previous panel instead of closing
                    if (this.multiChapterView != null && discountFromCoupon) {
                        return;
                    }
                }
                group = rootContainer;
                if (group != null) {
                    group.startAnimation(fadeOutAnimation);
                }
            }
            // Reached only by full closes. The back paths and the coupon path return earlier and
            // do not report a close.
            onPanelClosed();
        } else {
            // Clicks within 1000 ms of the last accepted one are dropped, so a double tap does not
            // open the detail page twice.
            if (com.bytedance.sdk.commonsdk.biz.proguard.zUYCu73fzUYCuce1u73f.a0BA9su101a0BA9su9a4u101.qMPweĩqMPweށĩ(1000L)) {
                return;
            }
            String s = com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.VWyxoęVWyxoഖę("{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.NOVELDETAIL;S.key_request_url=")
                    .append(com.bytedance.sdk.commonsdk.biz.proguard.iNoY7u909iNoY7u551u909.a0BA9su101a0BA9su9a4u101.I6XQ2űI6XQ2ഷű(String.format("%s/discountinfo",
                    com.bytedance.sdk.commonsdk.biz.proguard.IR7ju94fIR7juc28u94f.uRdAeu113uRdAeu1096u113.HAPd9dĞHAPd9dഺĞ())))
                    .append(";S.key_request_method=get;S.key_novel_title=Array;end\",\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity\"}")
                    .toString();
            com.bytedance.sdk.commonsdk.biz.proguard.bpV0u913bpV0uc8bu913.r1xziFu107r1xziFu263u107.r1xziFćr1xziFɣć()
                    .HATDArĆHATDArƃĆ(view.getContext(), s);
        }
    }

    /**
     * Marks the preset item as selected, using the _night drawable and darker color when the check
     * at the top is true. The unit text always gets the same color as the count.
     */
    public final void highlightPresetItem(j2dCQu131j2dCQub33u131 item) {
        String s;
        TextView presetUnitText;
        if (com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()) {
            View view = presetItemView;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            TextView presetCountText = this.presetCountText;
            s = "#773214";
            if (presetCountText != null) {
                presetCountText.setTextColor(Color.parseColor("#773214"));
            }
            presetUnitText = this.presetUnitText;
            // A missing unit view ends the method early. The background and count color have
            // already been applied.
            if (presetUnitText == null) {
                return;
            }
        } else {
            View view = presetItemView;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            TextView presetCountText = this.presetCountText;
            s = "#ff824a";
            if (presetCountText != null) {
                presetCountText.setTextColor(Color.parseColor("#ff824a"));
            }
            presetUnitText = this.presetUnitText;
            if (presetUnitText == null) {
                return;
            }
        }
        presetUnitText.setTextColor(Color.parseColor(s));
    }

    /**
     * Marks the custom-count item as selected and moves focus into its input. The light and dark
     * branches differ only in drawable and colors.
     */
    public final void bindMutiChapterState(ChapterMeta.ChapterItem chapterItemTmp) {
        String s;
        TextView view;
        if (com.bytedance.sdk.commonsdk.biz.proguard.UROwu925UROwu51cu925.pv4ItZu102pv4ItZu792u102.D1FGaĒD1FGaμĒ()) {
            View view1 = customItemView;
            if (view1 != null) {
                view1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            TextView view2 = customCountText;
            if (view2 != null) {
                view2.setTextColor(Color.parseColor("#773214"));
                // With no chapter item the placeholder string is shown instead of a count. That
                // path needs context to be non-null.
                customCountText.setText(chapterItemTmp != null ? String.valueOf(chapterItemTmp.chapterCount)
                        : context.getResources()
                        .getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            TextView customHintText = this.customHintText;
            // The unit text below reuses this hint color, not the count color.
            s = "#ff6600";
            if (customHintText != null) {
                customHintText.setTextColor(Color.parseColor("#ff6600"));
            }
            EditText text = customCountInput;
            if (text != null) {
                text.setFocusable(true);
                customCountInput.requestFocus();
                customCountInput.setTextColor(Color.parseColor("#ccffffff"));
                // A non-empty input is re-set with its own text before the helper call. An empty
                // input just gets its cursor at position 0, which is the only valid index.
                if (!TextUtils.isEmpty(customCountInput.getText())) {
                    EditText text1 = customCountInput;
                    text1.setText(text1.getText());
                    com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.HgK2nĢHgK2nໜĢ(customCountInput);
                } else {
                    customCountInput.setSelection(0);
                }
            }
            view = customUnitText;
            if (view != null) {
                view.setTextColor(Color.parseColor(s));
            }
        } else {
            View view1 = customItemView;
            if (view1 != null) {
                view1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            TextView view2 = customCountText;
            if (view2 != null) {
                view2.setTextColor(Color.parseColor("#ff824a"));
                customCountText.setText(chapterItemTmp != null ? String.valueOf(chapterItemTmp.chapterCount)
                        : context.getResources()
                        .getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            TextView customHintText = this.customHintText;
            s = "#ff5519";
            if (customHintText != null) {
                customHintText.setTextColor(Color.parseColor("#ff5519"));
            }
            EditText text = customCountInput;
            if (text != null) {
                text.setFocusable(true);
                customCountInput.requestFocus();
                customCountInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(customCountInput.getText())) {
                    EditText text1 = customCountInput;
                    text1.setText(text1.getText());
                    com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.HgK2nĢHgK2nໜĢ(customCountInput);
                } else {
                    customCountInput.setSelection(0);
                }
            }
            view = customUnitText;
            if (view != null) {
                view.setTextColor(Color.parseColor(s));
            }
        }
        // The price color and text are applied in both branches, and chapterItemTmp is passed on
        // unchanged even when it is null.
        TextView view1 = priceText;
        if (view1 != null) {
            view1.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.NC1));
            bindItemText(priceText, chapterItemTmp);
        }
    }
}
