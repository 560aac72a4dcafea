package com.baidu.searchbox.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A toolbar icon in a frame that can carry a red tip over it. */
public class RedTipImageView extends FrameLayout {
    public final ImageView iconView;
    public boolean iconEnabled = true;

    public RedTipImageView(Context context) {
        this(context, null);
    }

    public RedTipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new SelectorImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    /** A disabled icon takes no presses. */
    public void setIconEnabled(boolean enabled) {
        iconEnabled = enabled;
        iconView.setEnabled(enabled);
        setEnabled(enabled);
    }

    public void setIconAlpha(float alpha) {
        iconView.setAlpha(alpha);
    }

    public ImageView getIconView() {
        return iconView;
    }
}
