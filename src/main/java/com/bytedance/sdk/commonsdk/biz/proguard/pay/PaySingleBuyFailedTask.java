package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * 购买失败任务
 * 处理购买失败时的UI更新和用户提示
 */
public class PaySingleBuyFailedTask implements Runnable {

    /** 单次购买视图实例 */
    public final PaySingleView paySingleView;

    /**
     * 构造方法
     * @param paySingleView 单次购买视图实例
     */
    public PaySingleBuyFailedTask(PaySingleView paySingleView) {
        this.paySingleView = paySingleView;
    }

    /**
     * Shows a toast, hides the loading view if present, then posts the pay outcome 0 (failed) for
     * the view's book, as PaySuccessRefreshTask posts 3 (ReaderSession.postCommand notifies the
     * reader's pay state).
     */
    @Override
    public void run() {
        // 显示购买失败提示
        NovelAdUtils.showMiddleToast(paySingleView.getContext().getResources().getString(R.string.novel_pay_preview_buy_failed));
        // 隐藏加载视图
        if (PaySingleView.getLoadingView(paySingleView) != null) {
            PaySingleView.getLoadingView(paySingleView).setVisibility(View.GONE);
        }
        // 通知监听器购买失败
        ReaderSession.getInstance(paySingleView.getContext()).postCommand(0, PaySingleView.getBookId(paySingleView));
    }
}
