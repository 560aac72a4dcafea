/*
 * Bottom detail button for the video ad. It reuses the inner-ad detail button and supplies only
 * its own layout and styling steps. Static helpers let outside code write the inherited read and
 * highlight flags, fetch the card, description text and icon, and call the night-mode check and
 * the highlight style. applyDetailStyle leaves the restyle to DetailBtnRefresher on the UI thread.
 * playIntroAnimation fades the card background and hands the end of the fade to DetailBtnCallback.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.button.DetailBtnCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.button.DetailBtnRefresher;
import com.example.novelaarmerge.R;

public class NovelAdVvBottomDetailBtnView extends NovelAdInnerDetailBtnView {

    public NovelAdVvBottomDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 供外部访问按钮状态与子视图的静态方法
    public static void applyHighlightStyleFor(NovelAdVvBottomDetailBtnView view) {
        view.applyHighlightStyle();
    }

    /**
     * Writes the read flag and returns the value passed in, so a caller can set and test the flag
     * in one expression.
     */
    public static boolean setReadState(NovelAdVvBottomDetailBtnView view, boolean readState) {
        view.mReadState = readState;
        return readState;
    }

    public static RelativeCardView getReaderDb(NovelAdVvBottomDetailBtnView view) {
        return view.mReaderDb;
    }

    public static RelativeCardView getCardView(NovelAdVvBottomDetailBtnView view) {
        // Returns the same card as getReaderDb.
        return view.mReaderDb;
    }

    /**
     * Writes the highlight flag and returns the argument unchanged.
     */
    public static boolean setHighlightPending(NovelAdVvBottomDetailBtnView view, boolean pending) {
        view.mHighlightPending = pending;
        return pending;
    }

    /**
     * Has the same effect and return value as setReadState.
     */
    public static boolean updateReadState(NovelAdVvBottomDetailBtnView view, boolean readState) {
        view.mReadState = readState;
        return readState;
    }

    public static boolean isNightModeFor(NovelAdVvBottomDetailBtnView view) {
        return view.isNightMode();
    }

    /**
     * Has the same effect and return value as setHighlightPending.
     */
    public static boolean updateHighlightPending(NovelAdVvBottomDetailBtnView view, boolean pending) {
        view.mHighlightPending = pending;
        return pending;
    }

    public static TextView getDescView(NovelAdVvBottomDetailBtnView view) {
        return view.mDescView;
    }

    public static ImageView getIconView(NovelAdVvBottomDetailBtnView view) {
        return view.mIconView;
    }

    /**
     * Returns the same view as getDescView.
     */
    public static TextView getDescTextView(NovelAdVvBottomDetailBtnView view) {
        return view.mDescView;
    }

    /**
     * Returns the same view as getIconView.
     */
    public static ImageView getIconImageView(NovelAdVvBottomDetailBtnView view) {
        return view.mIconView;
    }

    @Override
    public int getLayoutResId() {
        // The layout has to provide the views that the inherited fields read, such as the card,
        // description and icon.
        return R.layout.novel_view_ad_vv_bottom_detail_btn;
    }

    @Override
    public void applyDetailStyle() {
        // The refresh is handed to the UI thread through ThreadUtils and is not run inline, so the
        // style change does not happen inside this call.
        ThreadUtils.postOnUiThread(new DetailBtnRefresher(this));
    }

    @Override
    public void playIntroAnimation() {
        // mReadState is cleared before the animation starts. Colors follow night mode, the fade
        // runs 1000 ms from the first color to the second, and DetailBtnCallback is passed as
        // its listener.
        boolean isNight = isNightMode();
        mReadState = false;
        try {
            NovelAdUtils.animateBackgroundColor(
                mReaderDb,
                isNight ? 436207615 : 872415231,
                isNight ? -8965612 : -43751,
                1000,
                new DetailBtnCallback(this)
            );
        } catch (Exception e) {
            // A failure to start the fade is only logged. mReadState has already been cleared by
            // then, so it stays false.
            NovelLog.logErrorMessage(e.toString());
        }
    }
}
