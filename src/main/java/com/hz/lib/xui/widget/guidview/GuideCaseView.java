package com.hz.lib.xui.widget.guidview;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.OnClickCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.guide.GuideClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.guide.GuideListener;

/**
 * A guide layer highlighting one area of the screen, built with {@link Builder}.
 */
public class GuideCaseView extends GuideOverlayView {

    GuideCaseView(Activity activity) {
        super(activity);
    }

    public static class Builder {

        private final GuideCaseView view;

        public Builder(Activity activity) {
            view = new GuideCaseView(activity);
        }

        /**
         * The focus area at screen position (x, y); a tap on it runs callback.onClick.
         */
        public Builder focusRectAtPosition(int x, int y, int width, int height, final OnClickCallback callback) {
            view.setFocus(x, y, width, height, callback == null ? null : new Runnable() {
                @Override
                public void run() {
                    callback.onClick();
                }
            });
            return this;
        }

        /**
         * The focus area at screen position (x, y); a tap on it runs listener.onGuideClick.
         */
        public Builder setPositionAndSize(int x, int y, int width, int height, final GuideClickListener listener) {
            view.setFocus(x, y, width, height, listener == null ? null : new Runnable() {
                @Override
                public void run() {
                    listener.onGuideClick();
                }
            });
            return this;
        }

        public Builder animationImage(int resId, int width, int height) {
            view.imageRes = resId;
            view.imageWidth = width;
            view.imageHeight = height;
            return this;
        }

        public Builder setIcon(int resId) {
            view.imageRes = resId;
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

        public Builder setTextMarginTop(int margin) {
            return imageMarginTop(margin);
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
         * Corner radius of the focus, in dp; the focus becomes a rounded rectangle.
         */
        public Builder setRadius(int radiusDp) {
            view.shape = FocusShape.ROUNDED_RECTANGLE;
            view.radius = view.dp(radiusDp);
            return this;
        }

        public Builder closeOnTouch(boolean close) {
            view.closeOnTouch = close;
            return this;
        }

        public Builder setDismissOnTouch() {
            return closeOnTouch(true);
        }

        /**
         * The layer covers the whole window, system bars included, and focus positions are
         * screen positions, so nothing needs to move; kept for the callers' chains.
         */
        public Builder fitSystemWindows() {
            return this;
        }

        /**
         * The guide shows an image instead of text, placed by the margins; kept for the callers'
         * chains.
         */
        public Builder enableAutoTextPosition() {
            return this;
        }

        /**
         * Marks the centre of the focus with a small white point.
         */
        public Builder setNeedPoint() {
            view.needPoint = true;
            return this;
        }

        public Builder setOnDismissListener(final GuideListener listener) {
            if (listener != null) {
                view.showAction = new Runnable() {
                    @Override
                    public void run() {
                        listener.onGuideShow("");
                    }
                };
                view.dismissAction = new Runnable() {
                    @Override
                    public void run() {
                        listener.onGuideDismiss("");
                    }
                };
            }
            return this;
        }

        public GuideCaseView build() {
            return view;
        }
    }
}
