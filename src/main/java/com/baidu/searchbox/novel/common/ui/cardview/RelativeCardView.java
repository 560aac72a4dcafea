package com.baidu.searchbox.novel.common.ui.cardview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout drawn as a card: a rounded rectangle filled with the card color. The corner
 * radius is 4dp unless set.
 */
public class RelativeCardView extends RelativeLayout {

    private final GradientDrawable cardDrawable = new GradientDrawable();

    public RelativeCardView(Context context) {
        this(context, null);
    }

    public RelativeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cardDrawable.setShape(GradientDrawable.RECTANGLE);
        cardDrawable.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        setBackground(cardDrawable);
    }

    public void setCardBackgroundColor(int color) {
        cardDrawable.setColor(color);
        invalidate();
    }

    public void setCardColor(int color) {
        setCardBackgroundColor(color);
    }

    public void setCardBackground(int color) {
        setCardBackgroundColor(color);
    }

    public void setRadius(float radius) {
        cardDrawable.setCornerRadius(radius);
        invalidate();
    }

    public float getRadius() {
        return cardDrawable.getCornerRadius();
    }
}
