/*
 * Shared base for reader top notices. Subclasses supply the layout and theming, while this class
 * turns touches into one of two outcomes. An upward, mostly vertical swipe that ends inside the
 * view opens the bookshelf; any other release notifies the NoticeListener. The DOWN position is
 * kept in fields so the UP event can measure the swipe.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.BookshelfManager;

public class NovelReaderTopNoticeBaseView extends BaseNovelCustomView {

    /**
     * May stay null; taps then have no effect.
     */
    public NoticeListener noticeListener;
    public int downRawX;
    public int downRawY;

    public NovelReaderTopNoticeBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initAttrs(AttributeSet attributeSet) {
    }

    @Override
    public void initListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeListener != null) {
                    noticeListener.onNoticeClick();
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void applyTheme() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x and y are relative to this view and are used only for the bounds check. rawX and rawY
        // are screen coordinates, compared with the ones stored at DOWN.
        int x = (int) event.getX();
        int y = (int) event.getY();

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning true for DOWN keeps the later UP of the same gesture coming to this
                // view.
                downRawX = rawX;
                downRawY = rawY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // An upward, mostly vertical swipe inside the view
                if (getLeft() + x < getRight() && getTop() + y < getBottom()) {
                    // Example: DOWN at raw (100, 500) and UP at (130, 400) gives a rise of 100 and
                    // a sideways move of 30 < 100, so the bookshelf opens and the break skips the
                    // listener. UP at (250, 400) moves 150 sideways and falls through to
                    // onNoticeClick.
                    if (rawY < downRawY) {
                        if (Math.abs(rawX - downRawX) < downRawY - rawY) {
                            BookshelfManager.openBookshelf();
                            break;
                        }
                    }
                }

                if (noticeListener != null) {
                    noticeListener.onNoticeClick();
                }
            }
            //no default
        }

        // super.onTouchEvent is never called, so taps reach noticeListener through the ACTION_UP
        // branch here.
        return true;
    }

    @Override
    public boolean shouldApplyTheme() {
        return true;
    }

    public interface NoticeListener {

        void onNoticeClick();
    }
}
