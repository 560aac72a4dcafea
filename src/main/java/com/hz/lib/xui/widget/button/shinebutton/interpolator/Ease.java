package com.hz.lib.xui.widget.button.shinebutton.interpolator;

/**
 * Easing curves for the shine animation.
 */
public enum Ease {
    /**
     * Quartic ease-out: fast start, slow end.
     */
    QUART_OUT;

    /**
     * The eased progress for input progress t in [0, 1].
     */
    public float getOffset(float t) {
        float inv = 1f - t;
        return 1f - inv * inv * inv * inv;
    }
}
