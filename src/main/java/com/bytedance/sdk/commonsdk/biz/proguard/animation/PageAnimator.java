package com.bytedance.sdk.commonsdk.biz.proguard.animation;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.IntRangeOption;

/**
 * The page-turn animation the presenter turns pages with; its settings hold the turn speed the
 * presenter's page turn is given.
 */
public class PageAnimator {
    public final Settings settings = new Settings();

    public static class Settings {
        /** The turn speed, 1 (slowest) to 10. */
        public final IntRangeOption speed =
                new IntRangeOption("Options", "AnimationSpeed", 1, 10, 7);

        public int getSpeed() {
            return speed.getValue();
        }
    }
}
