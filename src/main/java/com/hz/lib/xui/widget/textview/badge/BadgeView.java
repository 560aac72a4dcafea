package com.hz.lib.xui.widget.textview.badge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A red dot drawn at the top-right corner of the target view it is bound to. Binding adds the
 * badge over the target (inside it when the target is a container, else beside it in the
 * target's parent); the overridable placement step can instead put it on the activity's root.
 */
public class BadgeView extends View {

    /**
     * The view the badge marks.
     */
    protected View targetView;
    /**
     * The activity's content root, used when the badge is drawn over everything.
     */
    protected ViewGroup activityRoot;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeView(Context context) {
        super(context);
        paint.setColor(0xFFFF4B4B);
        if (context instanceof Activity) {
            activityRoot = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    /**
     * Binds the badge to the target view and places it over it.
     */
    public BadgeView bindTarget(View target) {
        if (target == null) {
            return this;
        }
        targetView = target;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(-1, -1));
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            parent.addView(this, parent.indexOfChild(target) + 1, new ViewGroup.LayoutParams(
                    target.getLayoutParams() == null ? -2 : target.getLayoutParams().width,
                    target.getLayoutParams() == null ? -2 : target.getLayoutParams().height));
        }
        invalidate();
        return this;
    }

    /**
     * Places the badge on the activity's root (true) or back over its target (false).
     */
    protected void placeBadge(boolean isDrawableRoot) {
        if (isDrawableRoot && activityRoot != null) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            activityRoot.addView(this, new FrameLayout.LayoutParams(-1, -1));
        } else {
            bindTarget(targetView);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 4 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(getWidth() - radius * 1.5f, radius * 1.5f, radius, paint);
    }
}
