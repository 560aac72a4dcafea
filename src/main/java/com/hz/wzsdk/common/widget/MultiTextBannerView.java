/*
 * Cycles a list of caller-supplied views in an inner ViewFlipper, advancing one view per tick and
 * reporting taps on the shown view to a listener. init reads the interval, animation duration and
 * direction from XML attributes and picks the enter and exit animations. setDatas fills the
 * flipper and starts the timer, and AnimRunnable reposts itself through the view's handler while
 * isStarted is true. Detaching from the window stops the timer, and reattaching does not restart
 * it, so startViewAnimator must be called again.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.hz.wzsdk.common.R;

import java.util.List;

public class MultiTextBannerView extends RelativeLayout {
    /**
     * Values of the setDirection attribute; init maps each one to a pair of enter and exit
     * animation resources.
     */
    private static final int DIRECTION_BOTTOM_TO_TOP = 0;
    private static final int DIRECTION_TOP_TO_BOTTOM = 1;
    private static final int DIRECTION_RIGHT_TO_LEFT = 2;
    private static final int DIRECTION_LEFT_TO_RIGHT = 3;
    private static final int DEFAULT_INTERVAL = 3000;

    /**
     * Pause in ms between flips; with the default the first flip comes 3000 ms after starting.
     */
    private int mInterval = DEFAULT_INTERVAL;
    private boolean hasSetDirection = false;

    private List<View> mViews;
    private ViewFlipper mViewFlipper;
    private boolean isStarted;
    private boolean isDetachedFromWindow;
    /**
     * Used only when the attribute is present; without it, init picks the horizontal right-to-left
     * animations, not bottom-to-top.
     */
    private int direction = DIRECTION_BOTTOM_TO_TOP;
    @AnimRes
    private int inAnimResId = R.anim.anim_right_in;
    @AnimRes
    private int outAnimResId = R.anim.anim_left_out;
    private boolean hasSetAnimDuration = false;
    /**
     * Length in ms applied to both animations on each tick; it is also added to the delay between
     * ticks.
     */
    private int animDuration = 1500;
    private int mFlags = -1;

    private ITextBannerItemClickListener mListener;

    public interface ITextBannerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Called from the two-argument constructor, so the flipper exists before setDatas can be used.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextBannerViewStyle, defStyleAttr, 0);
        mInterval = typedArray.getInteger(R.styleable.TextBannerViewStyle_setInterval, mInterval);
        hasSetAnimDuration = typedArray.hasValue(R.styleable.TextBannerViewStyle_setAnimDuration);
        animDuration = typedArray.getInt(R.styleable.TextBannerViewStyle_setAnimDuration, animDuration);
        hasSetDirection = typedArray.hasValue(R.styleable.TextBannerViewStyle_setDirection);
        direction = typedArray.getInt(R.styleable.TextBannerViewStyle_setDirection, direction);
        typedArray.recycle();
        // A direction value outside 0 to 3 matches no case and keeps the right-to-left animations
        // from the field initialisers.
        if (hasSetDirection){
            switch (direction){
                case DIRECTION_BOTTOM_TO_TOP:
                    inAnimResId = R.anim.anim_bottom_in;
                    outAnimResId = R.anim.anim_top_out;
                    break;
                case DIRECTION_TOP_TO_BOTTOM:
                    inAnimResId = R.anim.anim_top_in;
                    outAnimResId = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_LEFT_TO_RIGHT:
                    inAnimResId = R.anim.anim_left_in;
                    outAnimResId = R.anim.anim_right_out;
                    break;
                case DIRECTION_RIGHT_TO_LEFT:
                    inAnimResId = R.anim.anim_right_in;
                    outAnimResId = R.anim.anim_left_out;
                    break;

            }
        }else{
            inAnimResId = R.anim.anim_right_in;
            outAnimResId = R.anim.anim_left_out;
        }


        mViewFlipper = new ViewFlipper(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewFlipper.setLayoutParams(lp);
        addView(mViewFlipper);

        // The displayed child index is looked up in mViews; the size check guards against a list
        // that no longer matches the flipper's children.
        mViewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int displayedChild = mViewFlipper.getDisplayedChild();
                if (mViews != null && displayedChild < mViews.size() && mListener != null) {
                    mListener.onItemClick(mViews.get(displayedChild), displayedChild);
                }
            }
        });
    }

    /**
     * Loads fresh animations on each tick so that the current animDuration is applied.
     */
    private void setInAndOutAnimation(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        inAnim.setDuration(animDuration);
        mViewFlipper.setInAnimation(inAnim);

        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimResId);
        outAnim.setDuration(animDuration);
        mViewFlipper.setOutAnimation(outAnim);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing the flag allows startViewAnimator to work again, but nothing restarts the timer
        // here.
        isDetachedFromWindow = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetachedFromWindow = true;
        // Removes the pending tick so the runnable does not keep posting after the view leaves the
        // window.
        stopViewAnimator();
    }

    /**
     * True for null or for a size of zero.
     */
    public static <T> boolean isEmpty(List<T> lists) {
        if (lists == null || lists.size() == 0) return true;
        return false;
    }

    /**
     * A null or empty list is stored, but the current children and timer are left untouched.
     * Otherwise the timer is stopped before the children are replaced, so no flip runs during the
     * rebuild, and it is then restarted.
     */
    public void setDatas(List<View> views) {
        this.mViews = views;
        if (isEmpty(views)) {
            return;
        }
        stopViewAnimator();
        mViewFlipper.removeAllViews();
        for (int i = 0; i < mViews.size(); i++) {
            mViewFlipper.addView(mViews.get(i), i);
        }
        startViewAnimator();
    }


    public void startViewAnimator() {
        // isStarted keeps a second call from posting a second runnable, which would double the
        // flip rate.
        if (!isStarted && !isDetachedFromWindow) {
            isStarted = true;
            postDelayed(mRunnable, mInterval);
        }
    }

    /**
     * Clears isStarted after removing the callback, so a tick that is already running takes the
     * stop branch.
     */
    public void stopViewAnimator() {
        if (isStarted) {
            removeCallbacks(mRunnable);
            isStarted = false;
        }
    }

    /**
     * A single shared instance, so that removeCallbacks in stopViewAnimator can find the posted
     * tick.
     */
    private AnimRunnable mRunnable = new AnimRunnable();

    private class AnimRunnable implements Runnable {
        @Override
        public void run() {
            if (isStarted) {
                setInAndOutAnimation(inAnimResId, outAnimResId);
                mViewFlipper.showNext();
                // The next tick waits for the animation plus the pause: with the defaults, 1500 +
                // 3000 = 4500 ms.
                postDelayed(this, mInterval + animDuration);
            } else {
                stopViewAnimator();
            }
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.mListener = listener;
    }

    public MultiTextBannerView(Context context) {
        this(context, null);
    }

    /**
     * The single-argument constructor delegates here with null attributes, so init uses the
     * default values.
     */
    public MultiTextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }
}
