package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import reader.chapter.model.ChapterInfo;
import novel.lib.core.chapter.model.ChapterLinkInfo;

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
        ChapterLinkInfo linkInfo = null;
        // Chapter info wins over book info. With neither, or a null link, the click does nothing.
        if (PayMultiView.getChapterInfo(this.target) != null) {
            linkInfo = PayMultiView.getChapterInfo(this.target).linkInfo;
        } else if (PayMultiView.getBookInfo(this.target) != null) {
            linkInfo = PayMultiView.getBookInfo(this.target).info;
        }
        if (linkInfo != null) {
            ChapterInfo.ChapterBuyInfo buyInfo = new ChapterInfo.ChapterBuyInfo();
            buyInfo.discount = linkInfo;
            // The buying flag is set before the buy info is handed over.
            PayMultiView.setBuying(this.target,true);
            PayMultiView.setBuyInfo(this.target, buyInfo);
            // Reported only when a purchase was actually started.
            TtsStatistics.getInstance().reportMultiBuyClick();
        }
    }
}
