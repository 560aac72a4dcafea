/*
 * Builds a GradientDrawable from RoundButton XML attributes: fill and border color state lists,
 * border width, corner radii, and a flag that rounds corners to the bounds. The color setters pass
 * the lists to GradientDrawable. The isStateful and onStateChange overrides also recompute colors
 * from lists the class stores itself, whenever those lists are set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.roundbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.hz.lib.xui.R;
import com.hz.lib.xutil.resources.ResUtils;

public class RoundButtonDrawable extends GradientDrawable {

    private ColorStateList fillColors;

    @Nullable
    private ColorStateList strokeColors;
    private int strokeWidth = 0;
    private boolean radiusAdjustBounds = true;


    public static RoundButtonDrawable fromAttributes(Context context, AttributeSet attrs) {
        // Every attribute is read before recycle, since the TypedArray cannot be used after it is
        // recycled.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        final ColorStateList stateBackgroundColor = ResUtils.getColorStateListAttrRes(context, a, R.styleable
                .RoundButton_rb_backgroundColor);
        final ColorStateList stateBorderColor = ResUtils.getColorStateListAttrRes(context, a, R.styleable
                .RoundButton_rb_borderColor);
        final int borderWidth = a.getDimensionPixelSize(R.styleable.RoundButton_rb_borderWidth, ResUtils
                .getDimensionPixelSize(R.dimen.default_rb_border_width));
        // This defaults to false here, while a drawable created directly starts with the field set
        // to true.
        final boolean radiusAdjustBounds = a.getBoolean(R.styleable.RoundButton_rb_isRadiusAdjustBounds, false);

        final int defaultRadius = ResUtils.getDimensionPixelSize(R.dimen.default_rb_radius);
        final int radius = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radius, defaultRadius);
        final int radiusTopLeft = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusTopLeft, 0);
        final int radiusTopRight = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusTopRight, 0);
        final int radiusBottomLeft = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusBottomLeft, 0);
        final int radiusBottomRight = a.getDimensionPixelSize(R.styleable.RoundButton_rb_radiusBottomRight, 0);
        a.recycle();

        final RoundButtonDrawable drawable = new RoundButtonDrawable();
        drawable.setFillColors(stateBackgroundColor);

        drawable.setStrokeStyle(borderWidth, stateBorderColor);
        drawable.setRadiusAdjustBounds(radiusAdjustBounds);

        // Any positive per-corner value switches to per-corner radii and the general radius is
        // ignored. For example, radiusTopLeft 8 with the others 0 gives {8,8,0,0,0,0,0,0}, which
        // leaves three corners square.
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            // GradientDrawable expects x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, which is why bottom-right comes before bottom-left.
            drawable.setCornerRadii(new float[]{
                    radiusTopLeft, radiusTopLeft,
                    radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight,
                    radiusBottomLeft, radiusBottomLeft
            });
        } else {
            drawable.setCornerRadius(radius);
        }

        return drawable;
    }

    public void setFillColors(@Nullable ColorStateList colors) {
        // Here fillColors is not assigned, so the overrides below see only what the superclass
        // tracks.
        if (isSystemFill()) {
            super.setColor(colors);
        }else {
            fillColors = colors;

            final int color = fillColors != null ? fillColors.getColorForState(getState(), 0) : 0;
            setColor(color);
        }
    }

    // Always lets GradientDrawable handle the ColorStateList itself.
    private boolean isSystemFill() {
        return true;
    }

    @Override
    public boolean isStateful() {
        // Reports stateful when either stored list varies by state, so state changes reach
        // onStateChange; otherwise GradientDrawable decides.
        if (fillColors != null && fillColors.isStateful()) {
            return true;
        }
        if (strokeColors != null && strokeColors.isStateful()) {
            return true;
        }

        return super.isStateful();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        if (radiusAdjustBounds) {
            // For example, bounds of 200 by 80 give a radius of 40, which makes a pill. This
            // replaces any per-corner radii set in fromAttributes.
            setCornerRadius(Math.min(bounds.width(), bounds.height()) / 2f);
        }
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Each stored list is resolved against the new state set, with 0 for unmatched states, and
        // any stored list forces a true result so the drawable redraws.
        boolean stateChanged = super.onStateChange(stateSet);
        if (fillColors != null) {
            int newColor = fillColors.getColorForState(stateSet, 0);
            setColor(newColor);
            stateChanged = true;
        }

        if (strokeColors != null) {
            final int newStrokeColor = strokeColors.getColorForState(stateSet, 0);
            setStroke(strokeWidth, newStrokeColor);
            stateChanged = true;
        }

        return stateChanged;
    }

    /**
     * The width goes to setStroke as pixels, and fromAttributes supplies a getDimensionPixelSize
     * value.
     */
    public void setStrokeStyle(int widthDp, @Nullable ColorStateList colorStateList) {
        if (isSystemFill()) {
            super.setStroke(widthDp, colorStateList);
        }else {
            strokeWidth = widthDp;
            strokeColors = colorStateList;

            final int color = strokeColors != null ? strokeColors.getColorForState(getState(), 0) : 0;
            setStroke(widthDp, color);
        }
    }

    public void setRadiusAdjustBounds(boolean radiusAdjustBounds) {
        this.radiusAdjustBounds = radiusAdjustBounds;
    }
}
