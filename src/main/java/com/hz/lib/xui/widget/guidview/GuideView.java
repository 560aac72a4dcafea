package com.hz.lib.xui.widget.guidview;

import android.app.Activity;
import android.view.animation.Animation;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ActionCallback;

/**
 * A guide layer with a tip image beside its focus area, built with {@link Builder}.
 */
public class GuideView extends GuideOverlayView {

    GuideView(Activity activity) {
        super(activity);
    }

    public static class Builder {

        private final GuideView view;

        public Builder(Activity activity) {
            view = new GuideView(activity);
            view.closeOnTouch = false;
        }

        /**
         * The focus area at screen position (x, y); a tap on it runs callback.onConfirm.
         */
        public Builder setFocusRect(int x, int y, int width, int height, final ActionCallback callback) {
            view.setFocus(x, y, width, height, callback == null ? null : new Runnable() {
                @Override
                public void run() {
                    callback.onConfirm();
                }
            });
            return this;
        }

        public Builder setTipImage(int resId) {
            view.imageRes = resId;
            return this;
        }

        public Builder setGravity(int gravity) {
            view.imageGravity = gravity;
            return this;
        }

        /**
         * Distance of the tip image from the layer's start edge, in pixels.
         */
        public Builder setOffsetX(int offsetX) {
            view.imageMarginStart = offsetX;
            return this;
        }

        /**
         * Distance of the tip image from the layer's top edge, in pixels.
         */
        public Builder setOffsetY(int offsetY) {
            view.imageMarginTop = offsetY;
            return this;
        }

        /**
         * Corner radius of a rounded focus, in dp.
         */
        public Builder setRadius(double radiusDp) {
            view.radius = view.dp((float) radiusDp);
            return this;
        }

        public Builder setFocusShape(FocusShape shape) {
            view.shape = shape;
            return this;
        }

        public Builder setDismissOnTouch() {
            view.closeOnTouch = true;
            return this;
        }

        /**
         * The layer always dims the screen; kept for the callers' chains.
         */
        public Builder setOverlayEnabled() {
            return this;
        }

        /**
         * Played on a tap on the focus instead of closing at once; the caller closes the guide
         * when it ends.
         */
        public Builder setFadeOutAnimation(Animation animation) {
            view.fadeOutAnimation = animation;
            return this;
        }

        public GuideView build() {
            return view;
        }
    }
}
