package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.button.DetailBtnCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.button.DetailBtnRefresher;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

/**
 * The "view details" button of an in-reader ad: a card with an icon and a text. It starts in its
 * plain style; the intro animation fades the card to the highlight color, after which the
 * detail style is applied; a reset brings back the plain style.
 */
public class NovelAdInnerDetailBtnView extends BaseNovelCustomView {

    /** Told when the detail style is applied after the intro animation. */
    public interface DetailBtnListener {
        default void onDetailStyleApplied() {
        }
    }

    public interface DetailListener extends DetailBtnListener {
    }

    public interface OnDetailBtnClickListener extends DetailBtnListener {
    }

    public interface a0BA9su101a0BA9su9a4u101 extends DetailBtnListener {
    }

    public RelativeCardView mReaderDb;
    public ImageView mIconView;
    public TextView mDescView;
    /** True once the intro animation has finished (the highlight is shown). */
    public boolean mReadState;
    /** True while the intro animation runs. */
    public boolean mHighlightPending;
    public DetailBtnListener mDetailBtnListener;

    public NovelAdInnerDetailBtnView(Context context) {
        super(context);
    }

    public NovelAdInnerDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdInnerDetailBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isNightMode(NovelAdInnerDetailBtnView view) {
        return view.isNightMode();
    }

    @Override
    public void findViews() {
        // The card, icon and text are built here; a subclass layout only gives the container.
        Context context = getContext();
        mReaderDb = new RelativeCardView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        mIconView = new ImageView(context);
        mDescView = new TextView(context);
        content.addView(mIconView);
        content.addView(mDescView);
        mReaderDb.addView(content);
        addView(mReaderDb);
    }

    @Override
    public void applyTheme() {
        resetStyle();
    }

    public void setDetailBtnListener(DetailBtnListener listener) {
        mDetailBtnListener = listener;
    }

    public void setDetailListener(DetailBtnListener listener) {
        setDetailBtnListener(listener);
    }

    public void setOnDetailBtnClickListener(DetailBtnListener listener) {
        setDetailBtnListener(listener);
    }

    public void OKtjBĘOKtjBԃĘ(a0BA9su101a0BA9su9a4u101 listener) {
        setDetailBtnListener(listener);
    }

    /** Starts the intro animation (the countdown of the owner view is over). */
    public void startIntroAnimation() {
        playIntroAnimation();
    }

    /** Brings back the plain style, e.g. after a theme change. */
    public void restorePlainStyle() {
        resetStyle();
    }

    /** Runs once the intro animation has finished. */
    public void onIntroAnimationEnd() {
        applyDetailStyle();
        if (mDetailBtnListener != null) {
            mDetailBtnListener.onDetailStyleApplied();
        }
    }

    public void resetStyle() {
        ThreadUtils.postOnUiThread(new DetailBtnRefresher(this));
    }

    /** The highlight: the card keeps the animated color, the text turns white. */
    public void applyDetailStyle() {
        applyHighlightStyle();
    }

    public void applyHighlightStyle() {
        if (mDescView != null) {
            mDescView.setTextColor(isNightMode() ? 0xff999999 : 0xffffffff);
        }
    }

    public void playIntroAnimation() {
        boolean isNight = isNightMode();
        mReadState = false;
        try {
            NovelAdUtils.animateBackgroundColor(mReaderDb,
                    isNight ? 0x0FFFFFFF : 0x0F000000,
                    isNight ? 0xff773214 : 0xffff5519,
                    1000,
                    new DetailBtnCallback(this));
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }
}
