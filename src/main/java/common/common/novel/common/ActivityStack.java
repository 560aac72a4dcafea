package common.common.novel.common;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

/**
 * What a half-screen dialog does to its window's view tree once shown (DanmuInputDialog.show).
 */
public final class ActivityStack {
    private ActivityStack() {
    }

    /** Starts the animated pictures in the tree. */
    public static void startChildAnimation(View view, Object owner) {
        if (view instanceof ViewGroup) {
            NovelUtils.startChildAnimation((ViewGroup) view);
        }
    }

    /** Clears the window's own background, so only the dialog's half-screen panel shows. */
    public static void setHalfScreenBackground(View view, Object owner) {
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /** Plays the lottie animations the tree's views were given. */
    public static void loadLottieDefault(View view, Object owner) {
        if (view instanceof LottieAnimationView) {
            ((LottieAnimationView) view).playAnimation();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadLottieDefault(group.getChildAt(i), owner);
            }
        }
    }
}
