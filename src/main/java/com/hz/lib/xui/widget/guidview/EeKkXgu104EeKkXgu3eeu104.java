package com.hz.lib.xui.widget.guidview;

import android.app.Activity;
import android.view.animation.Animation;

import com.bytedance.sdk.commonsdk.biz.proguard.guide.GuideClickCallback;

/**
 * A guide layer with an animation image beside its focus area, built with its nested builder.
 * Its calls mirror GuideCaseView's: show, hide; focus, image, gravity, margins, shape, radius,
 * window fit, text position, fade-out, close-on-touch and build.
 */
public class EeKkXgu104EeKkXgu3eeu104 extends GuideOverlayView {

    EeKkXgu104EeKkXgu3eeu104(Activity activity) {
        super(activity);
    }

    /**
     * Shows the guide.
     */
    public void yfeM4ŋyfeM4ΰŋ() {
        show();
    }

    /**
     * Closes the guide.
     */
    public void SOuDkŃSOuDkณŃ() {
        hide();
    }

    public static class NJX34u10fNJX34u466u10f {

        private final EeKkXgu104EeKkXgu3eeu104 view;

        public NJX34u10fNJX34u466u10f(Activity activity) {
            view = new EeKkXgu104EeKkXgu3eeu104(activity);
        }

        /**
         * The focus area at screen position (x, y); a tap on it runs callback.onGuideClick.
         */
        public NJX34u10fNJX34u466u10f qF9yRœqF9yRඡœ(int x, int y, int width, int height, final GuideClickCallback callback) {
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
        public NJX34u10fNJX34u466u10f En6tkŖEn6tkۧŖ(int resId, int width, int height) {
            view.imageRes = resId;
            view.imageWidth = width;
            view.imageHeight = height;
            return this;
        }

        public NJX34u10fNJX34u466u10f EQGgCŗEQGgCࡅŗ(int gravity) {
            view.imageGravity = gravity;
            return this;
        }

        public NJX34u10fNJX34u466u10f xNdOpŜxNdOpาŜ(int margin) {
            view.imageMarginStart = margin;
            return this;
        }

        public NJX34u10fNJX34u466u10f tC4J8ŝtC4J8পŝ(int margin) {
            view.imageMarginTop = margin;
            return this;
        }

        public NJX34u10fNJX34u466u10f D6K41ŔD6K41ନŔ(FocusShape shape) {
            view.shape = shape;
            return this;
        }

        /**
         * Corner radius of a rounded focus, in pixels.
         */
        public NJX34u10fNJX34u466u10f B1ZmŞB1ZmͫŞ(int radius) {
            view.radius = radius;
            return this;
        }

        /**
         * Fit to system windows: the layer covers the whole window and positions are screen
         * positions, so nothing needs to move; kept for the callers' chains.
         */
        public NJX34u10fNJX34u466u10f bF6pFňbF6pFഢň() {
            return this;
        }

        /**
         * Automatic text position: the guide shows an image placed by the margins; kept for the
         * callers' chains.
         */
        public NJX34u10fNJX34u466u10f S1PPCłS1PPCƟł() {
            return this;
        }

        /**
         * Played on a tap on the focus instead of closing at once; the caller closes the guide
         * when it ends.
         */
        public NJX34u10fNJX34u466u10f NJDItŅNJDIt෪Ņ(Animation animation) {
            view.fadeOutAnimation = animation;
            return this;
        }

        /**
         * Whether a tap outside the focus closes the guide.
         */
        public NJX34u10fNJX34u466u10f vgyoMŀvgyoMഌŀ(boolean close) {
            view.closeOnTouch = close;
            return this;
        }

        public EeKkXgu104EeKkXgu3eeu104 GLB55ĿGLB55ऎĿ() {
            return view;
        }
    }
}
