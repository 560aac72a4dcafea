/*
 * Shows a floating tip bubble, either text or an image with an arrow, beside an anchor view by
 * adding it to the anchor window's content view, with an optional full-screen mask and touch view
 * beneath it. show() checks its inputs and calls initViews() to inflate the views. It then adds
 * them to the content view with the bubble hidden and posts a MenuSwitchTask to the anchor.
 * computeLocation() places the bubble from measured sizes, so it needs views that have been laid
 * out. A click on the bubble, mask or touch view calls onClose and then dismiss(), which removes
 * the views, calls onHide and drops every view reference, so the next show inflates afresh.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.ArrowView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.DisplayUtils;
import com.example.novelaarmerge.R;

public class BubbleTip implements View.OnClickListener {
    public Drawable drawable = null;
    public View touchView;
    public MenuCallback callback;
    public WeakMenuHandler handler;
    public boolean isShowing;
    /**
     * setTimeout maps zero or negative values back to this 7000 default.
     */
    public int timeout = 7000;
    /**
     * Gap between the anchor's edge and the bubble, converted to pixels in computeLocation.
     */
    public float gapDp = 2.0f;
    public String text;
    public int backgroundColor = -872415232;
    public int textColor = -1;
    public boolean touchable = false;
    public ViewGroup contentView;
    public View maskView;
    /**
     * 1 puts the bubble above the anchor and 2 below; any other value leaves the vertical result
     * at 0 in computeLocation.
     */
    public int position = 1;
    public ImageView imageView;
    public View bubbleView;
    public View anchorView;
    public View arrowUp;
    public View arrowDown;
    public View arrowContainer;
    /**
     * Adding and removing maskView depend on this flag, so it should not change between show and
     * dismiss.
     */
    public boolean maskEnabled;
    public boolean touchViewEnabled;
    public boolean cancelable;
    public ObjectAnimator animator;
    public TextView textView;

    public BubbleTip(MenuSwitchTask task) {
    }

    /**
     * Computes the bubble's top-left corner inside the content view.
     * Position 1 places the bubble above the anchor, position 2 below it.
     */
    public final int[] computeLocation(int position) {
        int[] location = new int[2];
        // Both screen positions are read so their difference gives coordinates relative to the
        // content view.
        this.anchorView.getLocationOnScreen(location);

        int[] rootLocation = new int[2];
        this.contentView.getLocationOnScreen(rootLocation);

        int[] point = new int[2];
        // Horizontal centre of the anchor: anchor at screen x 100 with width 40 and content at x 0
        // gives 120.
        point[0] = (location[0] - rootLocation[0]) + (this.anchorView.getMeasuredWidth() / 2);
        if (position == 1) {
            // The point sits gapDp above the anchor's top edge; the bubble's bottom is later
            // aligned to it.
            point[1] = (location[1] - rootLocation[1]) - DisplayUtils.dpToPx(this.anchorView.getContext(), this.gapDp);
        } else if (position == 2) {
            int top = location[1] - rootLocation[1];
            int bottom = top + this.anchorView.getMeasuredHeight();
            point[1] = bottom + DisplayUtils.dpToPx(this.anchorView.getContext(), this.gapDp);
        }

        int xAnchor = point[0];
        int[] result = new int[2];

        int w = this.bubbleView.getMeasuredWidth();
        int maxw = this.contentView.getMeasuredWidth();
        // If half the bubble would cross the left edge, pin it 15dp in: w 200 and xAnchor 80 gives
        // 100 >= 80, so x is 15dp.
        if ((w / 2) >= xAnchor) {
            result[0] = DisplayUtils.dpToPx(this.contentView.getContext(), 15.0f);
        } else if ((w / 2) >= maxw - xAnchor) {
            result[0] = (maxw - w) - DisplayUtils.dpToPx(this.contentView.getContext(), 15.0f);
        } else {
            // Otherwise centre the bubble on the anchor: xAnchor 500 and w 200 give x 400.
            result[0] = xAnchor - (this.bubbleView.getMeasuredWidth() / 2);
        }

        if (position == 1) {
            // Above the anchor, the bubble's top is its height above the point.
            result[1] = point[1] - this.bubbleView.getMeasuredHeight();
        } else if (position == 2) {
            result[1] = point[1];
        }

        // Shifts the arrow so its centre sits over the anchor even when the bubble is clamped;
        // with point 120, bubble x 45 and a 20px arrow it gives 65. arrowContainer must already be
        // set through setArrowContainer, since initViews never assigns it.
        this.arrowContainer.setX((point[0] - result[0]) - Math.max((this.arrowDown.getMeasuredWidth() / 2), (this.arrowUp.getMeasuredWidth() / 2)));
        return result;
    }

    public void show() {
        // A drawable alone passes this check, even without text.
        boolean validInput = (!TextUtils.isEmpty(this.text) || this.drawable != null)
                && this.anchorView != null && this.contentView != null;

        // Invalid input returns silently, without a callback.
        if (!validInput) return;

        // canShow is false while isShowing is set, so a second show is ignored until dismiss
        // clears it.
        if (!canShow()) {
            return;
        }

        initViews();
        if (this.maskEnabled && this.maskView != null) {
            // Each view is detached first because ViewGroup.addView throws if the child already
            // has a parent.
            detachView(this.maskView);
            this.contentView.addView(this.maskView);
        }

        if (this.touchViewEnabled && this.touchView != null) {
            detachView(this.touchView);
            this.contentView.addView(this.touchView);
        }

        // The bubble is added last so it draws above the mask and touch views.
        detachView(this.bubbleView);
        this.contentView.addView(this.bubbleView);
        // INVISIBLE keeps the bubble in layout so it gets measured sizes, which computeLocation
        // needs; GONE would measure it as zero.
        this.bubbleView.setVisibility(View.INVISIBLE);

        this.textView.setText(this.text);
        this.textView.setTextColor(this.textColor);

        // A drawable takes precedence over text: the text view is hidden and the image shown.
        if (this.drawable != null) {
            this.textView.setVisibility(View.GONE);
            if (this.imageView != null) {
                this.imageView.setVisibility(View.VISIBLE);
                this.imageView.setImageDrawable(this.drawable);
            }
        }

        // Posting defers the follow-up work until the anchor's queue runs, after the newly added
        // views are laid out.
        this.anchorView.post(new MenuSwitchTask(this));

        if (this.callback != null) {
            this.callback.onOpen();
        }
    }

    public static BubbleTipConfig newConfig() {
        return new BubbleTipConfig(null);
    }

    public static void setCancelable(BubbleTip bubbleTip, boolean z) {
        bubbleTip.cancelable = z;
    }

    public static ViewGroup getContentView(BubbleTip bubbleTip) {
        return bubbleTip.contentView;
    }

    public static void setTextColor(BubbleTip bubbleTip, int i) {
        bubbleTip.textColor = i;
    }

    public static boolean isTouchable(BubbleTip bubbleTip) {
        return bubbleTip.touchable;
    }

    public static void setGapDp(BubbleTip bubbleTip, float f) {
        bubbleTip.gapDp = f;
    }

    public static void setTimeout(BubbleTip bubbleTip, int i) {
        // Non-positive timeouts fall back to 7000.
        bubbleTip.timeout = i <= 0 ? 7000 : i;
    }

    public static WeakMenuHandler getHandler(BubbleTip bubbleTip) {
        return bubbleTip.handler;
    }

    public static View getBubbleView(BubbleTip bubbleTip) {
        return bubbleTip.bubbleView;
    }

    public static void setCallback(BubbleTip bubbleTip, MenuCallback menuCallback) {
        bubbleTip.callback = menuCallback;
    }

    public static boolean isTouchViewEnabled(BubbleTip bubbleTip) {
        return bubbleTip.touchViewEnabled;
    }

    public static void setTouchable(BubbleTip bubbleTip, boolean z) {
        bubbleTip.touchable = z;
    }

    public static View getTouchView(BubbleTip bubbleTip) {
        return bubbleTip.touchView;
    }

    public static boolean isCancelable(BubbleTip bubbleTip) {
        return bubbleTip.cancelable;
    }

    public static void setText(BubbleTip bubbleTip, String str) {
        bubbleTip.text = str;
    }

    public static float getGapDp(BubbleTip bubbleTip) {
        return bubbleTip.gapDp;
    }

    public static View setArrowContainer(BubbleTip bubbleTip, View view) {
        bubbleTip.arrowContainer = view;
        return view;
    }

    public static void setAnchorView(BubbleTip bubbleTip, View view) {
        bubbleTip.anchorView = view;
        if (view != null) {
            // The content view comes from the anchor's root; a null anchor leaves any earlier
            // contentView unchanged.
            bubbleTip.contentView = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }
    }

    public static int getPosition(BubbleTip bubbleTip) {
        return bubbleTip.position;
    }

    public static void startShowAnimation(BubbleTip bubbleTip, View view, float f, float f2) {
        ObjectAnimator objectAnimator = bubbleTip.animator;
        // A running animation is cancelled first so two animators never drive the same properties.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            bubbleTip.animator.cancel();
        }
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        // Fades in from 0 to 1 while moving translationY from f to f2 over 300 ms.
        bubbleTip.animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha, PropertyValuesHolder.ofFloat("translationY", f, f2)).setDuration(300);
        bubbleTip.animator.start();
    }

    public static View getArrowDown(BubbleTip bubbleTip) {
        return bubbleTip.arrowDown;
    }

    public static void setBackgroundColor(BubbleTip bubbleTip, int i) {
        bubbleTip.backgroundColor = i;
    }

    public static View getAnchorView(BubbleTip bubbleTip) {
        return bubbleTip.anchorView;
    }

    public static boolean isMaskEnabled(BubbleTip bubbleTip) {
        return bubbleTip.maskEnabled;
    }

    public static View getArrowContainer(BubbleTip bubbleTip) {
        return bubbleTip.arrowContainer;
    }

    public static View getMaskView(BubbleTip bubbleTip) {
        return bubbleTip.maskView;
    }

    public static void setPosition(BubbleTip bubbleTip, int i) {
        bubbleTip.position = i;
    }

    public static void setDrawable(BubbleTip bubbleTip, Drawable drawable) {
        bubbleTip.drawable = drawable;
    }

    public static View getArrowUp(BubbleTip bubbleTip) {
        return bubbleTip.arrowUp;
    }

    public static int getTimeout(BubbleTip bubbleTip) {
        return bubbleTip.timeout;
    }

    public static boolean setShowing(BubbleTip bubbleTip, boolean z) {
        bubbleTip.isShowing = z;
        // Returns the value it was given so callers can use it in an expression.
        return z;
    }

    public static int[] computeLocationOf(BubbleTip bubbleTip, int i) {
        return bubbleTip.computeLocation(i);
    }

    public final void detachView(View view) {
        // Does nothing for a null view or one that has no parent.
        if (view != null && view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
    }

    public boolean canShow() {
        return !this.isShowing;
    }

    public final void initViews() {
        if (this.bubbleView == null) {
            // Inflated against contentView for layout params but not attached; show adds it. The
            // null check makes this run once per show/dismiss cycle.
            this.bubbleView = LayoutInflater.from(this.anchorView.getContext()).inflate(R.layout.bubble_tip, this.contentView, false);

            this.textView = (TextView) this.bubbleView.findViewById(R.id.bubble_text);
            this.imageView = (ImageView) this.bubbleView.findViewById(R.id.bubble_image_view);
            this.arrowUp = this.bubbleView.findViewById(R.id.bubble_arrow_up);
            this.arrowDown = this.bubbleView.findViewById(R.id.bubble_arrow_down);
            this.bubbleView.setOnClickListener(this);
            // backgroundColor is applied only here, at inflation, so setBackgroundColor takes
            // effect only on the next inflation.
            if (this.textView.getBackground() instanceof GradientDrawable) {
                final GradientDrawable textBackground = (GradientDrawable) this.textView.getBackground();
                textBackground.setColor(this.backgroundColor);
            }

            if (this.arrowUp instanceof ArrowView) {
                final ArrowView view = (ArrowView) this.arrowUp;
                view.setArrowColor(this.backgroundColor);
            }

            if (this.arrowDown instanceof ArrowView) {
                final ArrowView view = (ArrowView) this.arrowDown;
                view.setArrowColor(this.backgroundColor);
            }

            // The handler is created per inflation, and dismiss removes its pending messages with
            // code 0.
            this.handler = new WeakMenuHandler(this);

            this.maskView = new View(this.anchorView.getContext());
            // -1 by -1 is MATCH_PARENT, so the mask covers the whole content view and a tap
            // anywhere outside the bubble reaches onClick.
            this.maskView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.maskView.setOnClickListener(this);

            this.touchView = new View(this.anchorView.getContext());
            this.touchView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // onClose runs before dismiss, so it precedes onHide and fires while the callback
        // reference still exists.
        if (this.callback != null) {
            this.callback.onClose();
        }
        dismiss();
    }

    public void dismiss() {
        // Returns early when nothing is shown, so repeated clicks or calls do nothing.
        if (!this.isShowing || this.contentView == null || this.bubbleView == null) {
            return;
        }
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
        }

        if (this.maskEnabled && this.maskView != null) {
            this.contentView.removeView(this.maskView);
        }

        if (this.touchViewEnabled && this.touchView != null) {
            this.contentView.removeView(this.touchView);
        }

        this.contentView.removeView(this.bubbleView);

        // Clearing the flag lets canShow accept the next show.
        this.isShowing = false;

        if (this.handler != null) {
            // Pending messages with code 0 are cleared so nothing queued runs against the removed
            // views.
            this.handler.removeMessages(0);
        }

        if (this.callback != null) {
            this.callback.onHide();
        }

        // References are dropped so the tip no longer holds the views or the anchor. A later show
        // needs setAnchorView, text and callback again, while drawable, colours, timeout, position
        // and the flags keep their values.
        this.contentView = null;
        this.bubbleView = null;
        this.arrowContainer = null;
        this.textView = null;
        this.imageView = null;
        this.anchorView = null;
        this.callback = null;
        this.handler = null;
        this.arrowUp = null;
        this.arrowDown = null;
        this.maskView = null;
        this.touchView = null;
        this.animator = null;
        this.text = null;
    }
}
