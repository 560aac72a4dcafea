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
    protected View n7W3Tŭn7W3Tıŭ;
    /**
     * The activity's content root, used when the badge is drawn over everything.
     */
    protected ViewGroup qAtyŽqAty̜Ž;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeView(Context context) {
        super(context);
        paint.setColor(0xFFFF4B4B);
        if (context instanceof Activity) {
            qAtyŽqAty̜Ž = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    /**
     * Binds the badge to the target view and places it over it.
     */
    public BadgeView HgK2nĢHgK2nໜĢ(View target) {
        if (target == null) {
            return this;
        }
        n7W3Tŭn7W3Tıŭ = target;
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
    protected void V8NkqŇV8NkqơŇ(boolean isDrawableRoot) {
        if (isDrawableRoot && qAtyŽqAty̜Ž != null) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            qAtyŽqAty̜Ž.addView(this, new FrameLayout.LayoutParams(-1, -1));
        } else {
            HgK2nĢHgK2nໜĢ(n7W3Tŭn7W3Tıŭ);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 4 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(getWidth() - radius * 1.5f, radius * 1.5f, radius, paint);
    }
}
