package com.hz.lib.xui.widget.guidview;

import android.app.Activity;
import android.view.animation.Animation;

import com.bytedance.sdk.commonsdk.biz.proguard.guide.GuideClickCallback;

/**
 * A guide layer with an animation image beside its focus area, built with its nested builder.
 * Its calls mirror GuideCaseView's: show, hide; focus, image, gravity, margins, shape, radius,
 * window fit, text position, fade-out, close-on-touch and build.
 */
public class ImageGuideView extends GuideOverlayView {

    ImageGuideView(Activity activity) {
        super(activity);
    }

    /**
     * Shows the guide.
     */
    public void showGuide() {
        show();
    }

    /**
     * Closes the guide.
     */
    public void hideGuide() {
        hide();
    }

    public static class Builder {

        private final ImageGuideView view;

        public Builder(Activity activity) {
            view = new ImageGuideView(activity);
        }

        /**
         * The focus area at screen position (x, y); a tap on it runs callback.onGuideClick.
         */
        public Builder focusRectAtPosition(int x, int y, int width, int height, final GuideClickCallback callback) {
            view.setFocus(x, y, width, height, callback == null ? null : new Runnable() {
                @Override
                public void run() {
                    callback.onGuideClick();
                }
            });
            return this;
        }

        /**
         * The guide image and its size in pixels.
         */
        public Builder animationImage(int resId, int width, int height) {
            view.imageRes = resId;
            view.imageWidth = width;
            view.imageHeight = height;
            return this;
        }

        public Builder gravity(int gravity) {
            view.imageGravity = gravity;
            return this;
        }

        public Builder imageMarginStart(int margin) {
            view.imageMarginStart = margin;
            return this;
        }

        public Builder imageMarginTop(int margin) {
            view.imageMarginTop = margin;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            view.shape = shape;
            return this;
        }

        /**
         * Corner radius of a rounded focus, in pixels.
         */
        public Builder roundRectRadius(int radius) {
            view.radius = radius;
            return this;
        }

        /**
         * Fit to system windows: the layer covers the whole window and positions are screen
         * positions, so nothing needs to move; kept for the callers' chains.
         */
        public Builder fitSystemWindows() {
            return this;
        }

        /**
         * Automatic text position: the guide shows an image placed by the margins; kept for the
         * callers' chains.
         */
        public Builder enableAutoTextPosition() {
            return this;
        }

        /**
         * Played on a tap on the focus instead of closing at once; the caller closes the guide
         * when it ends.
         */
        public Builder fadeOutAnimation(Animation animation) {
            view.fadeOutAnimation = animation;
            return this;
        }

        /**
         * Whether a tap outside the focus closes the guide.
         */
        public Builder closeOnTouch(boolean close) {
            view.closeOnTouch = close;
            return this;
        }

        public ImageGuideView build() {
            return view;
        }
    }
}
