package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars showing a rating of 0-5: the rated part in the selected (colored) star drawable,
 * the rest in the normal (gray) one; a half star shows half of each.
 */
public class NovelRatingStarView extends View {

    public static final int STAR_COUNT = 5;

    private Drawable selectedStar;
    private Drawable normalStar;
    private float rating;
    private int starSpacing = 4;

    public NovelRatingStarView(Context context) {
        this(context, null);
    }

    public NovelRatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public void setSelectedStarDrawable(Drawable drawable) {
        selectedStar = drawable;
        invalidate();
    }

    public void setNormalStarDrawable(Drawable drawable) {
        normalStar = drawable;
        invalidate();
    }

    public void setStarDrawable(Drawable drawable) {
        setSelectedStarDrawable(drawable);
    }

    public void setGrayDrawable(Drawable drawable) {
        setNormalStarDrawable(drawable);
    }

    public void r1xziFćr1xziFɣć(Drawable drawable) {
        setSelectedStarDrawable(drawable);
    }

    public void ZZvbyċZZvbyઝċ(Drawable drawable) {
        setNormalStarDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getHeight() - getPaddingTop() - getPaddingBottom();
        if (size <= 0) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int x = left + i * (size + starSpacing);
            float filled = Math.max(0f, Math.min(1f, rating - i));
            if (normalStar != null) {
                normalStar.setBounds(x, top, x + size, top + size);
                normalStar.draw(canvas);
            }
            if (selectedStar != null && filled > 0f) {
                canvas.save();
                canvas.clipRect(x, top, x + size * filled, top + size);
                selectedStar.setBounds(x, top, x + size, top + size);
                selectedStar.draw(canvas);
                canvas.restore();
            }
        }
    }
}
