package com.hz.wzsdk.common.widget.wheelsruf.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hz.wzsdk.common.R;
import com.hz.wzsdk.common.widget.wheelsruf.listener.RotateListener;

/**
 * Lucky wheel: a wheel image with a start button on top. Tapping the button asks the listener
 * (rotateBefore); startRotate spins the wheel so that the given slot ends under the pointer.
 */
public class WheelSurfView extends RelativeLayout {
    private static final int SLOT_COUNT = 8;
    private static final int ROUNDS = 5;
    private static final long DURATION = 4000;

    private final ImageView wheelView;
    private final ImageView goView;
    private RotateListener rotateListener;
    private boolean spinning;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new ImageView(context);
        wheelView.setImageResource(R.drawable.earn_wheel);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        goView = new ImageView(context);
        goView.setImageResource(R.drawable.earn_wheel_go);
        LayoutParams goParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        goParams.addRule(CENTER_IN_PARENT);
        addView(goView, goParams);
        goView.setOnClickListener(v -> {
            if (rotateListener != null && !spinning) {
                rotateListener.rotateBefore(goView);
            }
        });
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /**
     * Spins a few whole turns and stops with slot position (0-based, clockwise from the pointer)
     * under the pointer. A call while the wheel still turns is ignored.
     */
    public void startRotate(final int position, final long taskProcessId) {
        if (spinning) {
            return;
        }
        spinning = true;
        float start = wheelView.getRotation() % 360;
        float end = 360f * ROUNDS + (360f - 360f / SLOT_COUNT * (position % SLOT_COUNT));
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            wheelView.setRotation((Float) animation.getAnimatedValue());
            if (rotateListener != null) {
                rotateListener.rotating(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                if (rotateListener != null) {
                    // The slots carry no texts of their own; the caller maps the slot itself.
                    rotateListener.rotateEnd(position, "", taskProcessId);
                }
            }
        });
        animator.start();
    }
}
