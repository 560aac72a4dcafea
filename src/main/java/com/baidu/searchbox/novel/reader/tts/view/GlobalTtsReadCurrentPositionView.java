/*
 * A banner view that slides in and out sideways by animating its own horizontal scroll offset with
 * a Scroller, and can hide itself after a timeout. The first positive measured width sets the
 * slide distance and hides the view. Reveal scrolls from that distance back to 0, hide scrolls
 * from 0 out to it, and computeScroll applies each frame and sets the view GONE once it rests at
 * the full distance. Delayed shows and auto-hide are queued as Handler messages, and the public
 * setVisibility is ignored so that only this animation changes visibility.
 */
package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class GlobalTtsReadCurrentPositionView extends BaseNovelCustomView implements View.OnClickListener {

    /**
     * REVEAL slides in with no auto-hide, SHOW slides in and schedules an auto-hide timed by
     * msg.obj, and HIDE slides out.
     */
    private static final int MSG_REVEAL = 1;
    private static final int MSG_SHOW = 2;
    private static final int MSG_HIDE = 3;

    public TextView titleView;
    public TextView subTextView;
    public ImageView rightIcon;
    public ImageView closeIcon;

    public Scroller scroller;

    /**
     * Stays 0 until the first positive measure, so any slide started before then moves nothing.
     */
    public int slideWidth;
    public boolean initialMeasure = true;

    public PositionHandler handler;

    public View.OnClickListener clickListener;
    public View closeView;
    public View rootView;

    public GlobalTtsReadCurrentPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.global_tts_reader_current_position_view;
    }

    @Override
    public void viewCreated() {
    }

    @Override
    public void initViews() {
        // Registered on super because the overridden setOnClickListener only stores the outside
        // listener; taps reach onClick, which forwards them.
        super.setOnClickListener(this);
        rootView = findViewById(R.id.root_view);
        scroller = new Scroller(this.getContext());
        closeView = findViewById(R.id.close_view);
        closeView.setOnClickListener(this);
        handler = new PositionHandler(this);
        titleView = (TextView) findViewById(R.id.title);
        subTextView = (TextView) findViewById(R.id.sub_text);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        closeIcon = (ImageView) findViewById(R.id.close_view_icon);
    }

    @Override
    public void applyAttributes(AttributeSet attrs) {

    }

    @Override
    public void refreshTheme() {
        // A GradientDrawable background is recolored in place so its shape is kept; any other
        // background is replaced by a plain color.
        Drawable bgDrawable = rootView.getBackground();
        int pressColor = NovelAdUtils.getResColor(R.color.NC223);
        if (bgDrawable instanceof GradientDrawable) {
            ((GradientDrawable) bgDrawable).setColor(pressColor);
        } else {
            rootView.setBackgroundColor(pressColor);
        }

        if (rightIcon != null) {
            rightIcon.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_global_tts_read_current_position_icon));
        }
        if (closeIcon != null) {
            closeIcon.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_global_tts_read_current_position_close));
        }
        if (titleView != null) {
            titleView.setTextColor(NovelAdUtils.getResColor(R.color.NC70));
        }
        if (subTextView != null) {
            subTextView.setTextColor(NovelAdUtils.getResColor(R.color.NC70));
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            hide();
            return;
        }

        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored, not attached: onClick calls it for every tap except on the close
        // view.
        clickListener = l;
    }

    // The first measured width becomes the slide distance; the view starts hidden.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (initialMeasure && width > 0) {
            initialMeasure = false;
            slideWidth = width;
            super.setVisibility(GONE);
        }
    }

    /**
     * Passes time 0, so a delayed auto-hide falls back to the handler's 5000 ms default.
     */
    public void showAfterDelay(int delay, boolean hide) {
        showDelayed(delay, hide, 0);
    }

    public void show(boolean hide) {
        reveal(hide, 5000L);
    }

    public void hide() {
        // Cancels any pending auto-hide so it cannot start a second slide-out later.
        handler.removeMessages(MSG_HIDE);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Scrolls from offset 0 (fully shown) to slideWidth over 500 ms; computeScroll sets GONE
        // when it finishes.
        scroller.startScroll(0, 0, slideWidth, 0, 500);
        invalidate();
    }

    public void showDelayed(int delay, boolean hide, int time) {
        // With no delay the time argument goes unused, because show always uses 5000 ms.
        if (delay <= 0) {
            show(hide);
            return;
        }

        // hide=true queues SHOW, which later schedules the auto-hide; msg.obj carries the timeout
        // as a boxed Integer.
        int messageId = hide ? MSG_SHOW : MSG_REVEAL;
        Message msg = handler.obtainMessage(messageId);
        msg.obj = time;
        // Earlier delayed shows are not removed first, so repeated calls queue one reveal each.
        handler.sendMessageDelayed(msg, delay);
    }

    public void reveal() {
        show(false);
    }

    public void reveal(boolean hide, long time) {
        // A new auto-hide replaces any pending one; with hide false, an already pending hide is
        // left in place.
        if (hide) {
            handler.removeMessages(MSG_HIDE);
            handler.sendEmptyMessageDelayed(MSG_HIDE, time);
        }

        // Goes through super because this class's setVisibility ignores every call.
        if (super.getVisibility() != VISIBLE) {
            super.setVisibility(VISIBLE);
        }

        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Slides content in from the right, for example with slideWidth 300 the offset runs from
        // 300 to 0 over 500 ms.
        scroller.startScroll(slideWidth, 0, -slideWidth, 0, 500);
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        //ignore
    }

    @Override
    public void computeScroll() {
        // While animating, the view copies the scroller's position and invalidates to get the next
        // frame. If slideWidth is still 0, a resting offset of 0 also matches and the view goes
        // GONE.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int xOffset = getScrollX();
                int yOffset = getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                if (xOffset != x || yOffset != y) {
                    scrollTo(x, y);
                }
                invalidate();
            }
        } else if (getScrollX() == slideWidth) {
            super.setVisibility(GONE);
        }
    }


    public void setSubText(String text) {
        if (subTextView != null) {
            subTextView.setText(text);
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }


    /**
     * Static, with an explicit owner, so messages go to the view through that reference; it is
     * created in initViews on the calling thread's looper.
     */
    private static final class PositionHandler extends Handler {
        public GlobalTtsReadCurrentPositionView owner;

        public PositionHandler(GlobalTtsReadCurrentPositionView owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REVEAL:
                    owner.reveal();
                    break;
                case MSG_SHOW:
                    int time = 0;
                    // A missing, non-Integer or non-positive timeout becomes 5000 ms, for example
                    // showDelayed(200, true, 0) reveals after 200 ms and hides 5000 ms later.
                    if (msg.obj instanceof Integer) {
                        time = (int) msg.obj;
                    }
                    if (time <= 0) {
                        time = 5000;
                    }
                    owner.reveal(true, time);
                    break;
                case MSG_HIDE:
                    owner.hide();
                    break;
                default:
                    break;
            }
        }
    }
}
