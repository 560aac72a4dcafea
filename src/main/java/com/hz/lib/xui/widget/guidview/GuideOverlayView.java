package com.hz.lib.xui.widget.guidview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The overlay behind the guide views: dims the whole activity, cuts a hole around the focus area
 * (given in screen coordinates), shows a guide image and takes every touch. A tap inside the
 * focus runs the focus action and then plays the fade-out animation (whose end the caller
 * handles) or, without one, closes the guide. With close-on-touch, a tap elsewhere closes it.
 */
public abstract class GuideOverlayView extends FrameLayout {

    private static final int DIM_COLOR = 0xB3000000;

    private final Activity activity;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focus = new RectF();
    private final int[] location = new int[2];
    FocusShape shape = FocusShape.CIRCLE;
    float radius;
    Runnable focusAction;
    Runnable showAction;
    Runnable dismissAction;
    int imageRes;
    int imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    int imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    int imageGravity = Gravity.START;
    int imageMarginStart;
    int imageMarginTop;
    boolean closeOnTouch = true;
    boolean needPoint;
    Animation fadeOutAnimation;

    GuideOverlayView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        pointPaint.setColor(0xFFFFFFFF);
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    void setFocus(int x, int y, int width, int height, Runnable action) {
        focus.set(x, y, x + width, y + height);
        focusAction = action;
    }

    /**
     * Adds the guide over the activity's content; showing it twice does nothing.
     */
    public void show() {
        if (getParent() != null || activity.isFinishing()) {
            return;
        }
        if (imageRes != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(imageRes);
            LayoutParams params = new LayoutParams(imageWidth, imageHeight, Gravity.TOP | imageGravity);
            params.setMarginStart(imageMarginStart);
            params.topMargin = imageMarginTop;
            addView(image, params);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (showAction != null) {
            showAction.run();
        }
    }

    /**
     * Removes the guide; closing it when it is not shown does nothing.
     */
    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        clearAnimation();
        ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    public void hide() {
        dismiss();
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    /**
     * The focus area in this view's coordinates.
     */
    private RectF localFocus() {
        getLocationOnScreen(location);
        RectF rect = new RectF(focus);
        rect.offset(-location[0], -location[1]);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        RectF rect = localFocus();
        if (shape == FocusShape.CIRCLE) {
            float r = Math.max(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), r, holePaint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, holePaint);
        }
        if (needPoint) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), dp(4), pointPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (localFocus().contains(event.getX(), event.getY())) {
            if (focusAction != null) {
                focusAction.run();
            }
            if (fadeOutAnimation != null) {
                startAnimation(fadeOutAnimation);
            } else {
                dismiss();
            }
        } else if (closeOnTouch) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }
}
