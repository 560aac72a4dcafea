/*
 * Handles the multi-chapter buy click by finding a discount and asking the view to open the
 * discount panel with it. The discount comes either from the chapter data's raw discount string,
 * run through the buy-info parser, or from the view's own buy info. A click statistic is reported
 * only when a panel is requested.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import reader.chapter.model.ChapterInfo;
import android.text.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;
import reader.chapter.model.ChapterDiscount;
import reader.chapter.model.ChapterInfo2;

/**
 * 多选支付购买监听器
 * <p>处理多选支付的购买点击事件</p>
 */
public class PayMultiBuyListener implements View.OnClickListener {
    public final PayMultiView target;

    public PayMultiBuyListener(PayMultiView view) {
        this.target = view;
    }

    @Override
    public void onClick(View view) {
        ChapterDiscount linkInfo = null;
        // The quote's discount block wins over the buy info's. With neither the click does nothing.
        ChapterInfo2 chapterData = PayMultiView.getChapterData(this.target);
        if (chapterData != null && !TextUtils.isEmpty(chapterData.discountInfo)) {
            try {
                // Wrapping the raw string under the key discount lets the shared buy-info parser
                // build the ChapterDiscount instead of parsing it here.
                JSONObject buyJson = new JSONObject();
                buyJson.put("discount", chapterData.discountInfo);
                ChapterInfo.ChapterBuyInfo parsed = ChapterInfo.parseBuyInfo(buyJson.toString());
                linkInfo = parsed != null ? parsed.discount : null;
            } catch (JSONException e) {
                // A JSON failure leaves linkInfo null, so the click is ignored; it does not fall
                // back to the view's buy info.
                linkInfo = null;
            }
        } else if (PayMultiView.getBuyInfo(this.target) != null) {
            linkInfo = PayMultiView.getBuyInfo(this.target).discount;
        }
        if (linkInfo != null) {
            // A fresh buy info carrying only the discount is passed, not the view's own buy info
            // object.
            ChapterInfo.ChapterBuyInfo buyInfo = new ChapterInfo.ChapterBuyInfo();
            buyInfo.discount = linkInfo;
            PayMultiView.requestDiscountPanel(this.target, buyInfo);
            TtsStatistics.getInstance().reportMultiBuyClick();
        }
    }
}
